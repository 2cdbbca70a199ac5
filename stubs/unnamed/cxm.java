// Stand-in for the map of Google Maps: nothing is drawn; it keeps the markers added to it and
// the camera's current target and zoom.
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class cxm {

    public final List<cyh> markers = new ArrayList<>();
    public LatLng target;
    public float zoom;

    /** Adds a marker. */
    public void a(cyh marker) {
        markers.add(marker);
    }

    /** Moves the camera. */
    public void a(cxk update) {
        apply(update);
    }

    /** Animates the camera; with nothing drawn it just moves there. */
    public void b(cxk update) {
        apply(update);
    }

    private void apply(cxk update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
    }
}
