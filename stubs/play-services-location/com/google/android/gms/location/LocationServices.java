package com.google.android.gms.location;

import android.content.Context;

/** Stand-in for Play services' LocationServices (play-services-location): hands out the fused location and settings clients. */
public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
