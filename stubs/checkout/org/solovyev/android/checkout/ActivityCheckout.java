package org.solovyev.android.checkout;

import android.app.Activity;
import android.content.Intent;

/** Stand-in for Checkout's ActivityCheckout (org.solovyev.android:checkout): a Checkout that runs purchase flows for an activity. */
public final class ActivityCheckout extends Checkout {
    private PurchaseFlow purchaseFlow;

    ActivityCheckout(Activity activity, Billing billing) {
        super(billing);
    }

    public PurchaseFlow createPurchaseFlow(RequestListener<Purchase> listener) {
        purchaseFlow = new PurchaseFlow(listener);
        return purchaseFlow;
    }

    public PurchaseFlow getPurchaseFlow() {
        if (purchaseFlow == null) {
            throw new IllegalStateException("no purchase flow was created");
        }
        return purchaseFlow;
    }

    /** No purchase screen is ever opened, so no result belongs to this checkout. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
