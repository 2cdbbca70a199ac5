/*
 * Launches the app's launcher activity from the package's launch intent and checks both launch
 * paths. A first run with no stored flag shows the title, the privacy and start choices and the
 * permission request. A run whose MyPrefs file already holds the flag shows the second layout and
 * opens Mobile_Number_Menu_Activity after a delay. Each test starts with all seven permissions in
 * ASKED granted, and the permission tests deny some again. created stops after onCreate and launch
 * drives the full lifecycle; results are read from Robolectric's started-activity queue,
 * permission records, shared preferences and toasts.
 */
package connect.locationtracker.phonenumberlookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;

/** The launch: the first-run choices, the stored flag, and the delayed menu of a later run. */
@RunWith(RobolectricTestRunner.class)
public class SplashFirstTest {

    /**
     * The seven permissions the splash is expected to request together, compared as a set so their
     * order does not matter.
     */
    private static final String[] ASKED = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECEIVE_SMS,
            Manifest.permission.CALL_PHONE};

    /**
     * Permissions, prefs and the started-activity queue are all set and read through this one
     * Application, which the activity also sees.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A user who has allowed everything; the permission tests take permissions away. */
    @Before
    public void grantPermissions() {
        shadowOf(app).grantPermissions(ASKED);
    }

    /** Creates the app's first screen the way the launcher does. */
    private ActivityController<? extends Activity> created() throws Exception {
        // Takes the class from the manifest's launcher entry, so the test follows whichever
        // activity is declared as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Stops after onCreate so a test can look at the screen before onStart.
        return Robolectric.buildActivity(launcher, launch).create();
    }

    private Activity launch() throws Exception {
        // postCreate(null) and visible() complete the steps a real launch goes through before the
        // screen can be clicked.
        return created().start().postCreate(null).resume().visible().get();
    }

    private SharedPreferences flagPrefs() {
        // The flag's store: file MyPrefs, string entry "key", which Start sets to "true".
        return app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    private void goOffline() {
        // With no active network info, any check of the active network sees the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void firstRunShowsFadingTitleAndChoicesAndAsksForPermissions() throws Exception {
        // Denied before create, so the request made during launch has to cover all seven.
        shadowOf(app).denyPermissions(ASKED);
        ActivityController<? extends Activity> controller = created();
        Activity splash = controller.get();
        TextView title = splash.findViewById(R.id.textView);
        // Read right after onCreate, before onStart.
        assertEquals("fades in from transparent", 0f, title.getAlpha(), 0.01f);

        controller.start().postCreate(null).resume().visible();
        assertEquals("Mobile Number Tracker", title.getText().toString());
        // By the time the screen is visible the title must have reached full opacity.
        assertEquals(1f, title.getAlpha(), 0.01f);

        assertTrue(splash.findViewById(R.id.privacy).isShown());
        assertTrue(splash.findViewById(R.id.start).isShown());
        assertFalse(splash.findViewById(R.id.secondlayout).isShown());

        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // Request code 1, the same code the last test answers through onRequestPermissionsResult.
        assertEquals(1, asked.requestCode);
        assertEquals(new HashSet<>(Arrays.asList(ASKED)), new HashSet<>(Arrays.asList(asked.requestedPermissions)));
    }

    @Test
    public void startStoresFlagAndOpensMenu() throws Exception {
        Activity splash = launch();

        splash.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Stored as the string "true", not a boolean; the later-run test writes the same form.
        assertEquals("true", flagPrefs().getString("key", null));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Mobile_Number_Menu_Activity.class.getName(), next.getComponent().getClassName());
        // The splash must finish as it opens the menu.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void privacyOpensSiteAndClosesSplashOnlineAndDoesNothingOffline() throws Exception {
        Activity online = launch();
        online.findViewById(R.id.privacy).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent site = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(AppConfig.siteUrl, site.getDataString());
        assertTrue(online.isFinishing());
        // Only Start writes the flag; privacy leaves the prefs untouched.
        assertFalse("privacy must not store the start flag", flagPrefs().contains("key"));

        goOffline();
        // A fresh splash after going offline: the privacy press must start nothing and keep the
        // splash open.
        Activity offline = launch();
        offline.findViewById(R.id.privacy).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Null because the queue was emptied above and nothing new was started.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(offline.isFinishing());
    }

    @Test
    public void laterRunOpensMenuAfterFiveSeconds() throws Exception {
        // commit writes synchronously, so the flag is in place before the splash is created.
        flagPrefs().edit().putString("key", "true").commit();
        Activity splash = launch();
        long started = System.currentTimeMillis();

        // With the flag set, the first-run layout is hidden and the second is shown.
        assertFalse(splash.findViewById(R.id.firstlayout).isShown());
        assertTrue(splash.findViewById(R.id.secondlayout).isShown());

        Intent next = null;
        // Waits on the wall clock for up to 15 s, idling the main looper every 100 ms so a posted
        // start can run, and stops at the first started activity.
        while (next == null && System.currentTimeMillis() - started < 15000) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        long waited = System.currentTimeMillis() - started;

        assertEquals(Mobile_Number_Menu_Activity.class.getName(), next.getComponent().getClassName());
        // 4500 ms leaves half a second of slack below the five-second delay.
        assertTrue("opened after " + waited + " ms", waited >= 4500);
    }

    @Test
    public void permissionsAreAskedOnlyWhileOneIsMissingAndADenialIsToasted() throws Exception {
        Activity allGranted = launch();
        // With all seven granted no request is made at all.
        assertNull(shadowOf(allGranted).getLastRequestedPermission());

        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        Activity oneMissing = launch();
        // One missing permission is enough for the request to be made, with code 1.
        assertEquals(1, shadowOf(oneMissing).getLastRequestedPermission().requestCode);

        int[] results = new int[ASKED.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // Answers request 1 as if the user had denied all seven.
        oneMissing.onRequestPermissionsResult(1, ASKED, results);
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
    }
}
