package org.solovyev.android.checkout;

/** Stand-in for Checkout's ResponseCodes (org.solovyev.android:checkout): billing response codes. */
public final class ResponseCodes {
    public static final int BILLING_UNAVAILABLE = 3;

    private ResponseCodes() {
    }
}
