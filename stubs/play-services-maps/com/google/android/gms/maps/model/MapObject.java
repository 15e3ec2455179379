package com.google.android.gms.maps.model;

import java.util.List;

/** The maps stand-in's own base of Marker and Polyline: a tag, and the list of the map that holds the object. */
public abstract class MapObject {
    private final List<?> owner;
    private Object tag;

    MapObject(List<?> owner) {
        this.owner = owner;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** Takes the object off its map. */
    public void remove() {
        owner.remove(this);
    }
}
