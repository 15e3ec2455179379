package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Google Maps' Polyline (play-services-maps): a line on a map, made from its options. */
public final class Polyline extends MapObject {
    private final PolylineOptions options;

    /** Made by the map, which keeps its lines in {@code owner}. */
    public Polyline(List<Polyline> owner, PolylineOptions options) {
        super(owner);
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.points);
    }

    public int getColor() {
        return options.color;
    }

    public boolean isClickable() {
        return options.clickable;
    }
}
