package com.google.android.gms.common;

/** Stand-in for Play services' GooglePlayServicesRepairableException (play-services-basement): Play services need repair. Only caught. */
public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
