package org.solovyev.android.checkout;

import android.app.Activity;

/**
 * Stand-in for Checkout's Checkout (org.solovyev.android:checkout): a screen's session with the billing
 * host. Billing is unavailable here: whenReady tells the listener that no product type is supported.
 */
public class Checkout {
    final Billing billing;

    Checkout(Billing billing) {
        this.billing = billing;
    }

    public static ActivityCheckout forActivity(Activity activity, Billing billing) {
        return new ActivityCheckout(activity, billing);
    }

    /** There is no billing service to connect to, so starting and stopping change nothing. */
    public void start() {
    }

    public void stop() {
    }

    public Inventory makeInventory() {
        return new Inventory();
    }

    /** Tells the listener, at once, of each product type (none supported) and then that requests can be made. */
    public void whenReady(Listener listener) {
        BillingRequests requests = new BillingRequests(billing);
        for (String product : ProductTypes.ALL) {
            listener.onReady(requests, product, false);
        }
        listener.onReady(requests);
    }

    public interface Listener {
        void onReady(BillingRequests requests);

        void onReady(BillingRequests requests, String product, boolean billingSupported);
    }
}
