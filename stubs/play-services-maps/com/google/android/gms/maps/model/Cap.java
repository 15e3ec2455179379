package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' Cap (play-services-maps): the shape of a polyline's end. */
public class Cap {
}
