// Stand-in for the camera update of Google Maps: a new target, a new zoom, or either left null
// to keep the camera's current one. Made by cxl.
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public final class cxk {

    final LatLng target;
    final Float zoom;

    cxk(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
