package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' BitmapDescriptor (play-services-maps): names the image of a marker (a drawable resource). */
public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public String toString() {
        return "BitmapDescriptor{resourceId=" + resourceId + "}";
    }
}
