package com.google.maps.android;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Stand-in for maps-utils' MarkerManager (android-maps-utils): the map's info-window adapter on behalf of
 * a cluster manager. It has no custom windows, so the map shows its default one.
 */
public class MarkerManager implements GoogleMap.InfoWindowAdapter {
    public MarkerManager(GoogleMap map) {
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
