// Stand-in for the marker options of Google Maps: a plain holder of position, title and snippet.
package com.google.android.gms.maps.model;

public class MarkerOptions {

    public LatLng position;
    public String title;
    public String snippet;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }
}
