package com.google.android.gms.common;

/** Stand-in for Play services' GooglePlayServicesNotAvailableException (play-services-basement): Play services are missing. Only caught. */
public class GooglePlayServicesNotAvailableException extends Exception {
    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Google Play services not available: " + errorCode);
    }
}
