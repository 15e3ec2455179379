package org.solovyev.android.checkout;

/** Stand-in for Checkout's BillingException (org.solovyev.android:checkout): a billing request failed with a response code. */
public final class BillingException extends Exception {
    private final int response;

    public BillingException(int response) {
        super("Billing request failed, response code " + response);
        this.response = response;
    }

    public int getResponse() {
        return response;
    }
}
