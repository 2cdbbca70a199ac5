package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Answers the last fix that a location provider knows.
 */
public class LocationHelper {
    private final LocationManager locationManager;

    public LocationHelper(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Returns null when the provider has no fix.
     */
    @SuppressLint("MissingPermission")
    public Location getLocation(String provider) {
        return locationManager.getLastKnownLocation(provider);
    }
}
