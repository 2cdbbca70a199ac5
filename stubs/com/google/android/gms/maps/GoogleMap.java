// Stand-in for the map of Google Maps: nothing is drawn; it keeps the markers added to it and
// the camera's current target and zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public final List<MarkerOptions> markers = new ArrayList<>();
    public LatLng target;
    public float zoom;

    public void addMarker(MarkerOptions marker) {
        markers.add(marker);
    }

    public void moveCamera(CameraUpdate update) {
        apply(update);
    }

    /** With nothing drawn, animating the camera just moves it there. */
    public void animateCamera(CameraUpdate update) {
        apply(update);
    }

    private void apply(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
    }
}
