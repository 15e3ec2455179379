package org.solovyev.android.checkout;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Stand-in for Checkout's ProductTypes (org.solovyev.android:checkout): the kinds of products sold. */
public final class ProductTypes {
    public static final String IN_APP = "inapp";
    public static final String SUBSCRIPTION = "subs";
    public static final List<String> ALL = Collections.unmodifiableList(Arrays.asList(IN_APP, SUBSCRIPTION));

    private ProductTypes() {
    }
}
