package org.solovyev.android.checkout;

/** Stand-in for Checkout's Sku (org.solovyev.android:checkout): a product on sale and its price. The stand-in lists none. */
public final class Sku {
    public final Id id;
    public final Price detailedPrice;

    Sku(Id id, Price detailedPrice) {
        this.id = id;
        this.detailedPrice = detailedPrice;
    }

    public static final class Id {
        public final String product;
        public final String code;

        Id(String product, String code) {
            this.product = product;
            this.code = code;
        }
    }

    public static final class Price {
        /** In micro-units of the currency. */
        public final long amount;
        public final String currency;

        Price(long amount, String currency) {
            this.amount = amount;
            this.currency = currency;
        }
    }
}
