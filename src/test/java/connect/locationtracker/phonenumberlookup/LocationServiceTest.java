/*
 * Checks the location-history Service under Robolectric. Each test plants a network last-known fix
 * in the shadow LocationManager and an address list in OneAddressGeocoder, starts or re-commands
 * the service through a ServiceController, and reads table locations back through its own
 * read-only connection. The service writes off the main thread, so waitFor alternates draining the
 * main looper with short sleeps until the expected rows appear. setUp empties the geocoder answer
 * and stopService destroys the controller after each test, so every test must call startService,
 * which sets the service field.
 */
package connect.locationtracker.phonenumberlookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

/**
 * Location history: the Service that the menu starts writes the network fix and its address to
 * table locations of database "locationdata".
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationServiceTest.OneAddressGeocoder.class)
public class LocationServiceTest {

    /**
     * The application whose database directory holds "locationdata" and whose LocationManager is
     * shadowed.
     */
    private Application app;
    /**
     * Set by startService; later startCommand calls reuse the same service instance.
     */
    private ServiceController<Service> service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The field is static and shared by every test in the run, so resetting it keeps an
        // address set by one test from reaching the next.
        OneAddressGeocoder.addresses = Collections.emptyList();
    }

    @After
    public void stopService() {
        // Runs after every test, so each test must have called startService, since service is
        // unset until then.
        service.destroy();
    }

    @Test
    public void serviceWritesTodaysFixAndAddress() {
        setNetworkFix(51.5007, -0.1246);
        Address address = new Address(Locale.UK);
        address.setAddressLine(0, "Westminster, London SW1A 0AA");
        OneAddressGeocoder.addresses = Collections.singletonList(address);

        startService();

        // The row arrives asynchronously, so it is polled for rather than read once.
        assertTrue("no row written", waitFor(() -> !rows().isEmpty()));
        // The expected date uses the same dd-MMM-yyyy pattern in the default locale. rows() joins
        // the doubles by string concatenation, so 51.5007 reads back as "51.5007".
        String today = new SimpleDateFormat("dd-MMM-yyyy").format(new Date());
        assertEquals(Collections.singletonList(today + " | 51.5007 | -0.1246 | Westminster, London SW1A 0AA"), rows());
    }

    @Test
    public void serviceWritesNothingWithoutFixOrWithoutAddress() {
        // Read immediately after the start: with no fix, no row is expected at all.
        startService(); // no network fix
        assertEquals(Collections.emptyList(), rows());

        setNetworkFix(51.5007, -0.1246); // a fix, but the geocoder knows no address
        // Start id 2 repeats the work on the same service instance, now with a fix but an empty
        // geocoder list.
        service.startCommand(0, 2);
        // The handler's insert of a null address is refused and logged.
        waitFor(() -> !ShadowLog.getLogsForTag("SQLiteDatabase").isEmpty());
        // The table is read only after the failed insert has been logged, so an empty table here
        // is not just a row still on its way.
        assertEquals(Collections.emptyList(), rows());
    }

    @Test
    public void serviceCreatedOnAnEarlierDayDatesTheRowToday() {
        startService(); // no network fix yet
        // The service's calendar field is moved back a day before any fix exists; the assertion
        // below still requires the written date to be today's.
        service.get().calendar.add(Calendar.DAY_OF_MONTH, -1); // as if created yesterday
        setNetworkFix(51.5007, -0.1246);
        setAddress("Westminster, London SW1A 0AA");

        service.startCommand(0, 2);

        assertTrue("no row written", waitFor(() -> !rows().isEmpty()));
        String today = new SimpleDateFormat("dd-MMM-yyyy").format(new Date());
        // The row itself is the failure message, so a mismatch shows the date it carried.
        assertTrue(rows().get(0), rows().get(0).startsWith(today + " | "));
    }

    @Test
    public void writtenAddressesLeaveOnlyTheServicesDatabaseOpen() throws Exception {
        setNetworkFix(51.5007, -0.1246);
        setAddress("Westminster, London SW1A 0AA");
        startService();
        // The test waits for exactly one row before the second command, so the second write is
        // counted on its own.
        assertTrue("no row written", waitFor(() -> rows().size() == 1));
        service.startCommand(0, 2);
        assertTrue("no second row", waitFor(() -> rows().size() == 2));

        // After two writes only one open connection to locationdata may remain. rows() closes its
        // own connection, so it never adds to this count.
        assertEquals(1, openDatabases("locationdata"));
    }

    /** Starts the service with the intent the menu sends. */
    private void startService() {
        // The intent carries no extras, the same plain intent the menu sends.
        service = Robolectric.buildService(Service.class, new Intent(app, Service.class));
        // create then startCommand with id 1 runs onCreate and onStartCommand; idle drains
        // anything they posted to the main thread.
        service.create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setNetworkFix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The shadow returns this fix from getLastKnownLocation for the network provider only.
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    private void setAddress(String line) {
        Address address = new Address(Locale.UK);
        address.setAddressLine(0, line);
        OneAddressGeocoder.addresses = Collections.singletonList(address);
    }

    /** How many open connections to the named database the platform's own list holds. */
    @SuppressWarnings("unchecked")
    private static long openDatabases(String name) throws Exception {
        // getActiveDatabases is a private static method of SQLiteDatabase, reached by reflection.
        // The filter keeps open connections whose path ends in "/" plus the name, so a file that
        // merely shares the suffix without the slash is not counted.
        Method active = SQLiteDatabase.class.getDeclaredMethod("getActiveDatabases");
        active.setAccessible(true);
        return ((List<SQLiteDatabase>) active.invoke(null)).stream()
                .filter(db -> db.isOpen() && db.getPath().endsWith("/" + name)).count();
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // The connection is opened read-only on each call and closed with the cursor when the
        // block ends.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("locationdata").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("select date, lat, lon, address from locations", null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + " | " + cursor.getDouble(1) + " | " + cursor.getDouble(2)
                        + " | " + cursor.getString(3));
            }
        }
        return rows;
    }

    /** Runs the main looper while the lookup thread works, up to 3 s; answers whether done came true. */
    private static boolean waitFor(BooleanSupplier done) {
        // 60 rounds of 50 ms give the 3 s ceiling. done is checked right after each idle, so a
        // condition that is already true returns in the first round without sleeping.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling instead of giving up early.
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** A geocoder that answers the addresses the test sets, for any position. */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        /**
         * volatile because getFromLocation is called from the service's lookup thread while the
         * tests write the field from the test thread.
         */
        static volatile List<Address> addresses;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }
}
