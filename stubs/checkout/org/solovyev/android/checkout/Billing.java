package org.solovyev.android.checkout;

import android.content.Context;

/**
 * Stand-in for Checkout's Billing (org.solovyev.android:checkout): the app's link to the billing host. No
 * billing host can be reached here, so billing is always unavailable: nothing is ever purchased.
 */
public final class Billing {
    public Billing(Context context) {
    }

    /** What every billing request answers here. */
    BillingException unavailable() {
        return new BillingException(ResponseCodes.BILLING_UNAVAILABLE);
    }
}
