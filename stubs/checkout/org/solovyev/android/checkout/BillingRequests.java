package org.solovyev.android.checkout;

/** Stand-in for Checkout's BillingRequests (org.solovyev.android:checkout): requests to the billing host, which is unavailable here. */
public final class BillingRequests {
    private final Billing billing;

    BillingRequests(Billing billing) {
        this.billing = billing;
    }

    /** Never completes a purchase: the flow's listener gets onError with BILLING_UNAVAILABLE. */
    public void purchase(String product, String sku, String payload, PurchaseFlow purchaseFlow) {
        BillingException e = billing.unavailable();
        purchaseFlow.listener.onError(e.getResponse(), e);
    }
}
