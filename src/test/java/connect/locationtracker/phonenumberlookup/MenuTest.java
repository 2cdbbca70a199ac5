/*
 * Exercises Mobile_Number_Menu_Activity along the path a user takes. openMenuController launches
 * SplashFirst with the package's launch intent, taps Start, captures the intent the splash sends
 * and builds the menu from it. Before each test every permission is granted and AppListServer is
 * started, so the menu's two app grids have a list to fetch. goOffline removes the active network
 * for the tests about saved lists, the rate button and the heart thread. Clicks, started
 * activities and services, dialogs and toasts are checked through Robolectric shadows, with idle
 * draining the main looper between steps.
 */
package connect.locationtracker.phonenumberlookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import applist.AppListServer;

import com.google.gson.Gson;

import connect.locationtracker.phonenumberlookup.block.BlockCallService;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppDetail;
import unnamed.HomeFragment;
import unnamed.NumberSearchFragment;
import unnamed.RecentCallsFragment;

/** The menu reached from the app's start: its set-up, its app grids, its buttons and its exit. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * The one application instance that every helper and assertion reads its started activities
     * and services from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A user who has allowed every permission, and the app-list server the menu fetches from. */
    @Before
    public void grantPermissionsAndStartAppList() throws Exception {
        // Granted through the shadow application, so the screens' permission checks pass without
        // any prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.CALL_PHONE);
        AppListServer.start();
    }

    /** Launches the app, taps Start on the splash and opens the menu with the intent it sends. */
    private Mobile_Number_Menu_Activity openMenu() {
        return openMenuController().get();
    }

    private ActivityController<Mobile_Number_Menu_Activity> openMenuController() {
        // The launch intent comes from the package manager, so the splash receives the same intent
        // a launcher would send.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashFirst.class, launch).setup().get();
        splash.findViewById(R.id.start).performClick();
        idle();
        // Pops the splash's start request; the class-name check fails the test if Start led
        // anywhere but the menu.
        Intent toMenu = shadowOf(app).getNextStartedActivity();
        assertEquals(Mobile_Number_Menu_Activity.class.getName(), toMenu.getComponent().getClassName());
        // Building from the captured intent passes along any extras the splash put on it.
        return Robolectric.buildActivity(Mobile_Number_Menu_Activity.class, toMenu).setup();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void goOffline() {
        Context app = RuntimeEnvironment.getApplication();
        // With a null active network, the app's connectivity checks see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The names the grid shows, once its background fetch has bound it (10 s at most). */
    private static List<String> shownNames(GridView grid) throws InterruptedException {
        // The adapter is set by a background fetch, so the loop sleeps and drains the main looper
        // until an adapter appears or 10 s pass. After the loop the grid may still be unbound, and
        // the list then comes back empty.
        long until = System.currentTimeMillis() + 10000;
        while (grid.getAdapter() == null && System.currentTimeMillis() < until) {
            Thread.sleep(50);
            idle();
        }
        // Advancing the looper 100 ms runs the layout work posted after binding. Names are read
        // from laid-out children, so only cells that are actually shown count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.txt_app_1)).getText().toString());
        }
        return names;
    }

    /**
     * Builds the entries that the offline test saves as JSON lists; only the name and the link are
     * set.
     */
    private static AppDetail appDetail(String name, String link) {
        AppDetail detail = new AppDetail();
        detail.setName(name);
        detail.setLink(link);
        return detail;
    }

    @Test
    public void menuCopiesNumberDatabaseAndStartsServices() {
        Mobile_Number_Menu_Activity menu = openMenu();

        // The copied file must exist under the app's database directory and hold rows in
        // mobileNumberfinder, not just be an empty file.
        File db = menu.getDatabasePath("monolocator.db");
        assertTrue(db.isFile());
        SQLiteDatabase numbers = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor rows = numbers.rawQuery("SELECT COUNT(*) FROM mobileNumberfinder", null)) {
            assertTrue(rows.moveToFirst());
            assertTrue("the copied table has rows", rows.getInt(0) > 0);
        } finally {
            // Closed in finally, so a failed assertion does not leave the connection open.
            numbers.close();
        }

        // Started services are popped in start order: Service first, then BlockCallService, so
        // both the set and the order are checked.
        assertEquals(Service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(BlockCallService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void menuFloatsHearts() throws Exception {
        Mobile_Number_Menu_Activity menu = openMenu();
        // A real sleep gives the heart thread time to run before idle executes what it posted to
        // the main thread.
        Thread.sleep(700);
        idle();

        final int[] drawn = {0};
        // This Canvas only counts calls to three drawBitmap overloads, so drawing heartsLayout
        // into it counts the bitmaps it draws without rendering anything.
        Canvas counting = new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                drawn[0]++;
            }

            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                drawn[0]++;
            }

            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
                drawn[0]++;
            }
        };
        menu.findViewById(R.id.heartsLayout).draw(counting);

        assertTrue("hearts drawn: " + drawn[0], drawn[0] > 0);
    }

    @Test
    public void closedMenuStopsItsHeartThread() throws Exception {
        goOffline(); // no app-list fetch running beside the hearts
        // Threads alive before the menu opens are recorded, so the heart thread can be found as a
        // new thread whose stack shows code from a nested class of the menu (the class name
        // followed by $).
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<Mobile_Number_Menu_Activity> menu = openMenuController();
        Thread hearts = null;
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (!before.contains(thread.getKey())
                    && Arrays.toString(thread.getValue()).contains(Mobile_Number_Menu_Activity.class.getName() + "$")) {
                hearts = thread.getKey();
            }
        }
        assertNotNull(hearts);

        // Takes the menu through pause, stop and destroy; the heart thread must end within 1 s of
        // that.
        menu.pause().stop().destroy();

        // join returns after at most 1 s whether or not the thread ended; isAlive then decides the
        // result.
        hearts.join(1000);
        assertFalse(hearts.isAlive());
    }

    @Test
    public void gridsShowFetchedAppsAndATapOpensItsLink() throws Exception {
        Mobile_Number_Menu_Activity menu = openMenu();
        GridView top = menu.findViewById(R.id.griddata1);
        GridView middle = menu.findViewById(R.id.griddata2);

        // The top grid shows three fetched apps and the middle grid four, in fetch order.
        assertEquals(Arrays.asList("Sample App 1", "Sample App 2", "Sample App 3"), shownNames(top));
        assertEquals(Arrays.asList("Sample App 4", "Sample App 5", "Sample App 6", "Sample App 7"),
                shownNames(middle));

        // In the top grid the tap target is the icon inside a cell; in the middle grid it is the
        // whole cell, so the two grids are checked through different click paths.
        top.getChildAt(0).findViewById(R.id.appicon).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.example.sampleapp1", opened.getDataString());

        middle.getChildAt(0).performClick();
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://www.applist.example/apps/sample-app-4", opened.getDataString());
    }

    @Test
    public void offlineGridsComeFromSavedListsAndATapAsksForInternet() throws Exception {
        goOffline();
        Mobile_Number_Menu_Activity neverFetched = openMenu();
        // With no network and no saved lists nothing is bound, so the adapter stays null.
        assertNull(((GridView) neverFetched.findViewById(R.id.griddata1)).getAdapter());

        Gson gson = new Gson();
        // The saved lists are Gson JSON under applistmainapp for the top grid and applistmainapp1
        // for the middle grid. commit writes synchronously, so the next menu sees them at
        // start-up.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("applistmainapp", gson.toJson(Arrays.asList(
                        appDetail("Saved A", "market://details?id=a"), appDetail("Saved B", "market://details?id=b"))))
                .putString("applistmainapp1", gson.toJson(Arrays.asList(
                        appDetail("Saved C", "market://details?id=c"))))
                .commit();
        // A second menu built from the first menu's intent reads the saved lists while it is still
        // offline.
        Mobile_Number_Menu_Activity menu =
                Robolectric.buildActivity(Mobile_Number_Menu_Activity.class, neverFetched.getIntent()).setup().get();
        GridView top = menu.findViewById(R.id.griddata1);
        GridView middle = menu.findViewById(R.id.griddata2);

        assertEquals(Arrays.asList("Saved A", "Saved B"), shownNames(top));
        assertEquals(Arrays.asList("Saved C"), shownNames(middle));

        top.getChildAt(0).findViewById(R.id.appicon).performClick();
        // Offline, a tap on a saved app only toasts.
        assertEquals("Start Internet Connection", ShadowToast.getTextOfLatestToast());
        middle.getChildAt(0).performClick();
        // Each of the two taps showed its own toast, and neither started an activity.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void rateOpensStorePageOrToastsOffline() {
        Mobile_Number_Menu_Activity menu = openMenu();

        // Online, rate opens the store page of the app's own package.
        menu.findViewById(R.id.rate).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());

        goOffline();
        menu.findViewById(R.id.rate).performClick();
        // Offline, rate only toasts and starts nothing.
        assertEquals("No Internet Conection Available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Taps a menu button, checks the wait dialog comes and goes, and answers the intent sent. */
    private Intent press(Mobile_Number_Menu_Activity menu, int button, String expectedActName) {
        // The wait dialog must be showing right after the click, before idle runs the posted work.
        // After idle the dialog is gone and the intent has been sent.
        menu.findViewById(button).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait instanceof ProgressDialog);
        assertTrue(expectedActName + " shows the wait dialog", wait.isShowing());
        idle();
        assertFalse(wait.isShowing());
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(All_Activity.class.getName(), sent.getComponent().getClassName());
        assertEquals(expectedActName, sent.getStringExtra("act_name"));
        return sent;
    }

    /**
     * Builds All_Activity from the sent intent, as the system would, and drains what its set-up
     * posted.
     */
    private static AppCompatActivity show(Intent intent) {
        AppCompatActivity screen = Robolectric.buildActivity(All_Activity.class, intent).setup().get();
        idle();
        return screen;
    }

    private static Object content(AppCompatActivity screen) {
        // The screens other than ISD place one fragment in the content container; that fragment is
        // returned for the type checks.
        return screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void eachButtonShowsWaitDialogThenItsScreen() {
        Mobile_Number_Menu_Activity menu = openMenu();

        // Each button's act_name value decides which fragment All_Activity places.
        assertTrue(content(show(press(menu, R.id.img_search_number, "img_search_number")))
                instanceof NumberSearchFragment);
        assertTrue(content(show(press(menu, R.id.img_std_codes, "img_std_codes"))) instanceof HomeFragment);
        assertTrue(content(show(press(menu, R.id.img_contects, "img_contects"))) instanceof RecentCallsFragment);

        AppCompatActivity isd = show(press(menu, R.id.img_isd_codes, "img_isd_codes"));
        ListView codes = (ListView) ((android.view.ViewGroup) isd.findViewById(android.R.id.content)).getChildAt(0);
        // The ISD list's adapter holds the isd_codes array, checked by its count and its first
        // item.
        String[] expected = app.getResources().getStringArray(R.array.isd_codes);
        assertEquals(expected.length, codes.getAdapter().getCount());
        assertEquals(expected[0], codes.getAdapter().getItem(0));

        // The call-blocks choice hands off to block.MainActivity and finishes All_Activity
        // straight away.
        AppCompatActivity blocks = show(press(menu, R.id.img_call_blocks, "img_call_blocks"));
        assertEquals(connect.locationtracker.phonenumberlookup.block.MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(blocks.isFinishing());
    }

    @Test
    public void backShowsExitDialogWhereNoStaysAndYesCloses() {
        Mobile_Number_Menu_Activity menu = openMenu();

        // Back shows the exit dialog instead of finishing. btn_no dismisses it and keeps the menu,
        // and btn_yes finishes the menu.
        menu.onBackPressed();
        idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertNotNull(exit.findViewById(R.id.btn_yes));
        exit.findViewById(R.id.btn_no).performClick();
        idle();
        assertFalse(exit.isShowing());
        assertFalse(menu.isFinishing());

        menu.onBackPressed();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        idle();
        assertTrue(menu.isFinishing());
    }
}
