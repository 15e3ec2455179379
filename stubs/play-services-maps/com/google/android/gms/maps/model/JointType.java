package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' JointType (play-services-maps): how polyline segments meet. */
public final class JointType {
    public static final int ROUND = 2;

    private JointType() {
    }
}
