package org.solovyev.android.checkout;

/** Stand-in for Checkout's Purchase (org.solovyev.android:checkout): a purchase of a sku. The stand-in never makes one. */
public final class Purchase {
    public final String sku;
    public final String orderId;

    Purchase(String sku, String orderId) {
        this.sku = sku;
        this.orderId = orderId;
    }
}
