// Stand-in for the marker options of Google Maps: a plain holder of position, title and snippet.
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class cyh {

    public LatLng position;
    public String title;
    public String snippet;

    /** Sets the position. */
    public cyh a(LatLng position) {
        this.position = position;
        return this;
    }

    /** Sets the title. */
    public cyh a(String title) {
        this.title = title;
        return this;
    }

    /** Sets the snippet. */
    public cyh b(String snippet) {
        this.snippet = snippet;
        return this;
    }
}
