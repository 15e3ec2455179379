package org.solovyev.android.checkout;

/** Stand-in for Checkout's RequestListener (org.solovyev.android:checkout): told the outcome of a billing request. */
public interface RequestListener<R> {
    void onSuccess(R result);

    void onError(int response, Exception e);
}
