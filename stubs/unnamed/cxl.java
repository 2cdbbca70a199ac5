// Stand-in for the camera update factory of Google Maps.
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public final class cxl {

    private cxl() {
    }

    /** Centres the camera on a point, keeping the zoom. */
    public static cxk a(LatLng target) {
        return new cxk(target, null);
    }

    /** Sets the zoom, keeping the target. */
    public static cxk a(float zoom) {
        return new cxk(null, zoom);
    }
}
