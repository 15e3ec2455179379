package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** Stand-in for Google Maps' CameraUpdateFactory (play-services-maps): the camera moves the code makes. */
public final class CameraUpdateFactory {
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((current, width, height) -> position);
    }

    /** Keeps zoom, tilt and bearing. */
    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((current, width, height) ->
                new CameraPosition(target, current.zoom, current.tilt, current.bearing));
    }

    /** Centres on the bounds at the largest zoom that shows them inside the padding (zoom kept while the map has no size). */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, width, height) -> {
            double across = bounds.northeast.longitude - bounds.southwest.longitude;
            double up = bounds.northeast.latitude - bounds.southwest.latitude;
            float zoom = current.zoom;
            if (width - 2 * padding > 0 && height - 2 * padding > 0) {
                double fit = Math.min((width - 2 * padding) / Math.max(across, 1e-9),
                        (height - 2 * padding) / Math.max(up, 1e-9));
                zoom = (float) (Math.log(fit / Projection.pixelsPerDegree(0)) / Math.log(2));
                zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
            }
            return new CameraPosition(bounds.getCenter(), zoom, 0f, 0f);
        });
    }
}
