/*
 * Drives the recent calls screen of All_Activity, opened with the extra act_name, against two
 * content providers registered under the call log and contacts authorities before each test. setUp
 * fills CallLogStandIn with three calls through the content resolver. It fills ContactsStandIn
 * with two of those numbers, one of them with a photo, so the list can be checked row by row for
 * order, icon, texts and photo. openRecentCalls builds the activity and polls the main looper
 * until the background load has filled the list, and every test that looks at the screen goes
 * through it. The remaining tests act on the loaded screen and read Robolectric's records of
 * started activities, permission requests, dialogs and toasts, or read the provider's table
 * directly.
 */
package connect.locationtracker.phonenumberlookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The recent calls screen (menu button img_contects): the list of calls, calling from it, the
 * dialler button and clearing the log.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentCallsTest {

    private Application app;
    private CallLogStandIn callLog;
    /**
     * Kept to feed contacts in setUp and, once the list is shown, to inspect every cursor the
     * screen's lookups opened.
     */
    private ContactsStandIn contacts;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // setupContentProvider creates the provider, runs onCreate and registers it for the
        // authority, so the screen's resolver calls on CallLog URIs reach this table.
        callLog = Robolectric.setupContentProvider(CallLogStandIn.class, CallLog.AUTHORITY);
        contacts = Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
        // Stored out of order; the screen must show the newest first.
        addCall("01632 960002", "Bob", CallLog.Calls.OUTGOING_TYPE, at(2024, Calendar.MARCH, 4, 18, 30));
        addCall("+441632960001", "Alice", CallLog.Calls.INCOMING_TYPE, at(2024, Calendar.MARCH, 5, 9, 5));
        // Insert order is second newest, newest, oldest, so showing the rows as inserted or by _id
        // fails the order check.
        addCall("07700 900003", "Carol", CallLog.Calls.MISSED_TYPE, at(2024, Calendar.FEBRUARY, 29, 23, 59));
        // png(3, 2) gives a photo whose 3 by 2 size cannot be mistaken for the 48 by 48
        // placeholder that assertPhoto otherwise sees.
        contacts.add("+441632960001", 7, png(3, 2)); // Alice: a contact with a photo
        contacts.add("07700 900003", 9, null);       // Carol: a contact without one; Bob is unknown
    }

    @After
    public void closeCallLog() {
        // Closes the SQLite database opened in onCreate; each test gets a fresh provider from
        // setUp.
        callLog.shutdown();
    }

    @Test
    public void listShowsEachCallNewestFirstWithIconNameNumberDateTimeAndPhoto() {
        RecyclerView list = (RecyclerView) openRecentCalls().findViewById(R.id.fav_list);

        // Exactly three rows: one per call, with no header and no duplicate.
        assertEquals(3, list.getChildCount());
        // Rows are checked by index, so the first must be the newest call; time is a 12-hour
        // clock, so hour 18 minute 30 must show as 06:30 PM and 23:59 as 11:59 PM.
        assertRow(list.getChildAt(0), R.drawable.incoming, "Alice", "+441632960001", "05 Mar 2024", "09:05 AM");
        assertRow(list.getChildAt(1), R.drawable.outgoing, "Bob", "01632 960002", "04 Mar 2024", "06:30 PM");
        assertRow(list.getChildAt(2), R.drawable.missed_call, "Carol", "07700 900003", "29 Feb 2024", "11:59 PM");
        assertPhoto(list.getChildAt(0), 3, 2);   // the contact's own photo
        assertPhoto(list.getChildAt(1), 48, 48); // contact_icon placeholder: not a contact
        assertPhoto(list.getChildAt(2), 48, 48); // contact_icon placeholder: contact has no photo
        // ContactsStandIn records each cursor it hands out, so this fails if any row's number or
        // photo lookup leaves its cursor open.
        for (Cursor cursor : contacts.cursors) {
            assertTrue("a contact lookup left its cursor open", cursor.isClosed());
        }
    }

    @Test
    public void tapOnRowCallsThatRowsNumberOnceCallingIsAllowed() {
        Activity activity = openRecentCalls();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.fav_list);

        // Robolectric records requestPermissions as a started activity with the
        // request-permissions action; it is popped here, so the next pop after the granted tap
        // sees only the call.
        tap(list, list.getChildAt(1)); // CALL_PHONE not granted: it is asked for, nothing is called
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Same row after the grant; the number must reach the tel: URI exactly as stored in the
        // log, spaces included.
        tap(list, list.getChildAt(1));

        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:01632 960002"), call.getData());
    }

    @Test
    public void leavingTheScreenWhileTheLogLoadsCrashesNothing() throws Exception {
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // An exception thrown on any thread without its own handler lands here instead of ending
        // the run, so a crash in the load's background or completion code is seen by the final
        // assert.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        // Holding AsyncTask.SERIAL_EXECUTOR with a blocked task keeps any load started through it
        // from running until after the activity is destroyed.
        CountDownLatch left = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> await(left)); // the load waits its turn
        Intent intent = new Intent(app, All_Activity.class).putExtra("act_name", "img_contects");
        // Runs the activity through its whole life, ending in destroy, while the load is still
        // queued.
        Robolectric.buildActivity(All_Activity.class, intent).setup().pause().stop().destroy();

        // Releasing the latch lets the queued load run against a destroyed activity.
        left.countDown();
        CountDownLatch loaded = new CountDownLatch(1);
        // The serial executor runs tasks in order, so when this one counts down every task queued
        // before it, the load included, has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        assertTrue(loaded.await(5, TimeUnit.SECONDS));
        // Delivers anything the finished load posted back to the main thread, such as
        // onPostExecute, while the catching handler is still installed.
        shadowOf(Looper.getMainLooper()).idle();
        // Puts the previous handler back so later tests keep normal crash reporting.
        Thread.setDefaultUncaughtExceptionHandler(before);

        assertNull(crash.get());
    }

    @Test
    public void dialButtonOpensDialler() {
        Activity activity = openRecentCalls();

        activity.findViewById(R.id.dial_button).performClick();

        // ACTION_DIAL opens the dialler without CALL_PHONE, which this test never grants.
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void clearLogAfterOkWithPermissionEmptiesTheLog() {
        // Granted before the screen opens, unlike the next test, which grants it only after the
        // first answer.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALL_LOG);
        Activity activity = openRecentCalls();

        answerClearLog(activity, DialogInterface.BUTTON_POSITIVE);

        // The log is read back from the provider's table by callCount, not from the list, so all
        // three rows must really be deleted.
        assertEquals(0, callCount());
        assertEquals("call log deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearLogKeepsTheLogWithoutPermissionOrOnCancel() {
        Activity activity = openRecentCalls();

        answerClearLog(activity, DialogInterface.BUTTON_POSITIVE); // WRITE_CALL_LOG not granted
        assertEquals(3, callCount());
        // Null means no toast at all was shown in this test, so a refused clear must stay silent
        // as well as keep the log.
        assertNull(ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALL_LOG);
        // With the permission now granted, only the cancel answer is left to keep the log intact.
        answerClearLog(activity, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, callCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Opens the screen with the intent the menu sends and waits for the background load. */
    private Activity openRecentCalls() {
        Intent intent = new Intent(app, All_Activity.class).putExtra("act_name", "img_contects");
        Activity activity = Robolectric.buildActivity(All_Activity.class, intent).setup().get();
        // Up to 250 rounds of 20 ms looper time plus 20 ms of real sleep: the sleep gives a
        // background thread wall-clock time to finish, and the idle runs whatever it posts back.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.fav_list);
            // Ready only once the list exists, has an adapter and has laid out at least one row;
            // an adapter set before its data arrives is not enough.
            if (list != null && list.getAdapter() != null && list.getChildCount() > 0) {
                return activity;
            }
            sleep(20);
        }
        throw new AssertionError("the call log was not shown within 5 s");
    }

    /**
     * Presses delete_log, answers the confirmation with the given DialogInterface button, and
     * idles after each step.
     */
    private void answerClearLog(Activity activity, int button) {
        activity.findViewById(R.id.delete_log).performClick();
        // Lets the dialog be shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Runs whatever the button's handler posts to the main thread before the caller checks the
        // log and the toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends a down and an up at the row's centre through the list's own dispatch rather than
     * performClick, so a click caught by a touch listener on the list is reached as well as one
     * set on the row.
     */
    private static void tap(RecyclerView list, View row) {
        // getLeft and getTop are relative to the list, the same frame the list's touch coordinates
        // use.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, well under the platform's default long-press timeout,
        // so it reads as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertRow(View row, int icon, String name, String number, String date, String time) {
        ImageView type = (ImageView) row.findViewById(R.id.call_type);
        // getCreatedFromResId is the resource id the drawable was loaded from, so the icon is
        // checked by resource, not by pixels.
        assertEquals(icon, shadowOf(type.getDrawable()).getCreatedFromResId());
        assertEquals(name, ((TextView) row.findViewById(R.id.call_name)).getText().toString());
        assertEquals(number, ((TextView) row.findViewById(R.id.call_number)).getText().toString());
        assertEquals(date, ((TextView) row.findViewById(R.id.call_date)).getText().toString());
        assertEquals(time, ((TextView) row.findViewById(R.id.call_time)).getText().toString());
    }

    private static void assertPhoto(View row, int width, int height) {
        ImageView photo = (ImageView) row.findViewById(R.id.icon_image);
        // A missing drawable becomes null so the next assert fails with its message; a drawable
        // that is not a BitmapDrawable throws ClassCastException instead.
        Bitmap shown = photo.getDrawable() == null ? null : ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertNotNull("row shows no photo", shown);
        // Width and height are compared as one string, so a failure shows both, for example 48x48
        // against 3x2.
        assertEquals(width + "x" + height, shown.getWidth() + "x" + shown.getHeight());
    }

    /**
     * The keys CallLog.Calls NUMBER, CACHED_NAME, TYPE and DATE equal the calls table's column
     * names, which is what lets SQLite accept the row.
     */
    private void addCall(String number, String name, int type, long date) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.CACHED_NAME, name);
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DATE, date);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
    }

    private int callCount() {
        // Counts the rows straight from the provider, whatever the screen shows;
        // try-with-resources closes the cursor.
        try (Cursor cursor = app.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /**
     * month is zero-based like the Calendar constants, and the time is in the JVM's default zone,
     * which the expected clock texts assume the screen formats in as well.
     */
    private static long at(int year, int month, int day, int hour, int minute) {
        return new GregorianCalendar(year, month, day, hour, minute).getTimeInMillis();
    }

    /**
     * Encodes a blank RGB image of the given size as PNG bytes, the byte form ContactsStandIn
     * returns as a photo row; an IOException becomes a test failure.
     */
    private static byte[] png(int width, int height) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Restores the interrupt flag instead of swallowing it, then returns early.
     */
    private static void await(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Restores the interrupt flag instead of swallowing it, then returns early.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The phone's call log, as table "calls" of an in-memory database. */
    public static class CallLogStandIn extends ContentProvider {
        /**
         * Opened in onCreate and closed in shutdown; query, insert, delete and update all work on
         * it.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path makes SQLite keep the database in memory, so each provider instance
            // starts empty.
            db = SQLiteDatabase.create(null);
            db.execSQL("create table calls(_id integer primary key, number text, name text, type integer, date integer)");
            return true;
        }

        @Override
        public void shutdown() {
            db.close();
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri is ignored and every query reads the calls table; sortOrder goes straight to
            // SQLite, so any ordering the screen asks for is applied here.
            return db.query("calls", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Answers the row id SQLite assigned, appended to the given uri; a rejected insert
            // appends -1.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("calls", null, values)));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // A null selection deletes every row, which the clear-log test checks.
            return db.delete("calls", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("calls", values, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** Contacts: phone_lookup/NUMBER answers the contact's _ID, contacts/ID/photo its photo. */
    public static class ContactsStandIn extends ContentProvider {
        /**
         * Several numbers may share an id; a later add for the same number replaces its id.
         */
        private final Map<String, Long> idByNumber = new HashMap<>();
        /**
         * A null photo is stored as it is and makes the photo query return no row.
         */
        private final Map<Long, byte[]> photoById = new HashMap<>();
        /**
         * Every cursor query has handed out, for the list test to check that each was closed.
         */
        final List<Cursor> cursors = new ArrayList<>();

        void add(String number, long id, byte[] photo) {
            idByNumber.put(number, id);
            photoById.put(id, photo);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Columns come from the caller's projection, and addRow needs exactly one value per
            // column, so each lookup must ask for a single column.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursors.add(cursor);
            // For phone_lookup/NUMBER the segments are the path word then the number; for
            // contacts/ID/photo the id is the second segment.
            String first = uri.getPathSegments().get(0);
            // A number never added, like the outgoing call's, gets an empty cursor, which the
            // screen must treat as not a contact.
            if (first.equals("phone_lookup") && idByNumber.containsKey(uri.getLastPathSegment())) {
                cursor.addRow(new Object[]{idByNumber.get(uri.getLastPathSegment())});
            } else if (first.equals("contacts") && uri.getLastPathSegment().equals("photo")) {
                // Long.parseLong throws on an id that is not numeric.
                byte[] photo = photoById.get(Long.parseLong(uri.getPathSegments().get(1)));
                // No row when the contact was added with a null photo, so the screen has to fall
                // back to its placeholder.
                if (photo != null) {
                    cursor.addRow(new Object[]{photo});
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
