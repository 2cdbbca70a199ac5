/*
 * Records address history for the device position. Each start reads the last network-provider fix
 * and asks AddressLookup to resolve it. A LookupHandler receives the result and writes a dated row
 * to the LocationDatabase. The database field is opened in onCreate, replaced with a freshly
 * opened one by each handler result, and closed in onDestroy, so whichever object it holds last is
 * the one closed. Location updates take the same lookup path with the GPS provider's fix.
 */
package connect.locationtracker.phonenumberlookup;

import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.AddressLookup;
import unnamed.LocationDatabase;
import unnamed.LocationHelper;

public class Service extends android.app.Service implements LocationListener {
    LocationHelper locationHelper;
    Double latitude;
    Double longitude;
    Calendar calendar = Calendar.getInstance();
    LocationDatabase historyDb;

    public Service() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // An open failure is only printed, and the service keeps running with this object.
        historyDb = new LocationDatabase(getApplicationContext());
        try {
            historyDb.open();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        locationHelper = new LocationHelper(getApplicationContext());
        // A null fix, such as no network location yet, skips the lookup, and nothing is stored for
        // this start.
        Location networkLocation = locationHelper.getLocation(LocationManager.NETWORK_PROVIDER);

        if(networkLocation != null) {
             latitude = networkLocation.getLatitude();
            longitude = networkLocation.getLongitude();
            final AddressLookup addressLookup = new AddressLookup();
            addressLookup.lookupAddress(latitude, longitude, getApplicationContext(), new LookupHandler());

        }

        return super.onStartCommand(intent, flags, startId);
    }

    public class LookupHandler extends Handler {
        // The position that was looked up, kept apart from a later start's.
        final Double latitude = Service.this.latitude, longitude = Service.this.longitude;

        @Override
        public void handleMessage(Message msg) {
            String resAddress = null;
            switch (msg.what) {
                // Only what == 1 carries an address, under the "address" key; any other code still
                // stores a row with a null address.
                case 1:
                    Bundle b = msg.getData();
                    resAddress = b.getString("address");
                    break;
                default:
                    break;
            }
            // A new database object is opened for every result and replaces the field that
            // onDestroy closes; the one it replaces is closed here.
            historyDb.close();
            historyDb = new LocationDatabase(getApplicationContext());
            try {
                historyDb.open();
                // The row is dated the day the result arrives. The coordinates are those set in
                // onStartCommand when this lookup began.
                calendar = Calendar.getInstance();
                // The "dd-MMM-yyyy" pattern gives a two-digit day, an abbreviated month name and a
                // four-digit year, so the row keeps the day but no time of day.
                historyDb.insertLocation(new SimpleDateFormat("dd-MMM-yyyy").format(calendar.getTime()), latitude, longitude, resAddress);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The fix comes from the helper created earlier, and the helper is replaced only
        // afterwards. The lookup gets these GPS coordinates, but the LookupHandler stores the
        // latitude and longitude fields it copied when created.
        Location gpsLocation = locationHelper.getLocation(LocationManager.GPS_PROVIDER);
        locationHelper = new LocationHelper(getApplicationContext());
        double lat = gpsLocation.getLatitude();
        double lng = gpsLocation.getLongitude();

        final AddressLookup addressLookup = new AddressLookup();
        addressLookup.lookupAddress(lat, lng, getApplicationContext(), new LookupHandler());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onDestroy() {
        historyDb.close();
        super.onDestroy();
    }
}
