package org.solovyev.android.checkout;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Checkout's Inventory (org.solovyev.android:checkout): what is on sale and what was bought.
 * Billing is unavailable here, so every product type loads as unsupported, with no skus and no purchases.
 */
public final class Inventory {
    Inventory() {
    }

    public void load(Request request, Callback callback) {
        Map<String, Product> products = new HashMap<>();
        for (String type : ProductTypes.ALL) {
            products.put(type, new Product(type, false));
        }
        callback.onLoaded(new Products(products));
    }

    public interface Callback {
        void onLoaded(Products products);
    }

    /** What to load; as nothing can be loaded here, what is asked for changes nothing. */
    public static final class Request {
        private Request() {
        }

        public static Request create() {
            return new Request();
        }

        public Request loadAllPurchases() {
            return this;
        }

        public Request loadSkus(String product, String... skus) {
            return this;
        }
    }

    public static final class Products {
        private final Map<String, Product> products;

        Products(Map<String, Product> products) {
            this.products = products;
        }

        public Product get(String productType) {
            Product product = products.get(productType);
            if (product == null) {
                throw new IllegalArgumentException("unknown product type " + productType);
            }
            return product;
        }
    }

    public static final class Product {
        public final String id;
        public final boolean supported;

        Product(String id, boolean supported) {
            this.id = id;
            this.supported = supported;
        }

        public List<Sku> getSkus() {
            return Collections.emptyList();
        }
    }
}
