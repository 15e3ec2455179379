package com.google.android.libraries.places.api;

import android.content.Context;

/** Stand-in for the Places SDK's Places (places): remembers that the SDK was initialised with a key. */
public final class Places {
    private static volatile boolean initialized;

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
