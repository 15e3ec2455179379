package org.solovyev.android.checkout;

/** Stand-in for Checkout's PurchaseFlow (org.solovyev.android:checkout): carries a purchase request's outcome to its listener. */
public final class PurchaseFlow {
    final RequestListener<Purchase> listener;

    PurchaseFlow(RequestListener<Purchase> listener) {
        this.listener = listener;
    }
}
