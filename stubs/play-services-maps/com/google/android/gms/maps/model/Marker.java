package com.google.android.gms.maps.model;

import java.util.List;

/** Stand-in for Google Maps' Marker (play-services-maps): a marker on a map, made from its options. */
public final class Marker extends MapObject {
    private final MarkerOptions options;
    private LatLng position;

    /** Made by the map, which keeps its markers in {@code owner}. */
    public Marker(List<Marker> owner, MarkerOptions options) {
        super(owner);
        this.options = options;
        position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }
}
