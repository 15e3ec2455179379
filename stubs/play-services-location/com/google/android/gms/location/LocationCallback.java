package com.google.android.gms.location;

/**
 * Stand-in for Play services' LocationCallback (play-services-location): receives location updates. The
 * parameter carries no nullability annotation, so Kotlin overrides may take {@code LocationResult?}.
 */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
