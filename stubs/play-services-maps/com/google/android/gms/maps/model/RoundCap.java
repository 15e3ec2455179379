package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' RoundCap (play-services-maps): a rounded polyline end. */
public final class RoundCap extends Cap {
}
