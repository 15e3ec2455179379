package org.solovyev.android.checkout;

/** Stand-in for Checkout's EmptyRequestListener (org.solovyev.android:checkout): a RequestListener that does nothing. */
public class EmptyRequestListener<R> implements RequestListener<R> {
    @Override
    public void onSuccess(R result) {
    }

    @Override
    public void onError(int response, Exception e) {
    }
}
