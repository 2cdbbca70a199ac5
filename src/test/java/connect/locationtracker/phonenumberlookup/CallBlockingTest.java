/*
 * Robolectric tests of the block screen, MainActivity, and what it leads to. They cover opening it
 * from the menu, the permission requests, blocking a contact, removing a number, rotation with
 * MainPresenter, and SettingBlock from the drawer. Most tests open MainActivity with
 * openBlockScreen and find the current page as the only child of frame_container. After each
 * action they idle the main looper 100 ms, so rows are laid out before they are read.
 * openFromDrawer is also used by BlockReceiverTest.
 */
package connect.locationtracker.phonenumberlookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import applist.AppListServer;

import connect.locationtracker.phonenumberlookup.block.BlockCallService;
import connect.locationtracker.phonenumberlookup.block.MainActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.BlockDataSource;
import unnamed.BlockedContact;
import unnamed.Contact;
import unnamed.ContactAdapter;
import unnamed.MainPresenter;

/**
 * The block screen: opening it, blocking a contact, unblocking a number, rotation; SettingBlock
 * from its drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class CallBlockingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void menuCallBlocksButtonOpensBlockScreenAndMenuStartsBlockingService() throws Exception {
        // Called first, as in AppStart, before any activity is built.
        AppListServer.start();
        Mobile_Number_Menu_Activity menu =
                Robolectric.buildActivity(Mobile_Number_Menu_Activity.class).setup().get();
        menu.findViewById(R.id.img_call_blocks).performClick();
        idle();

        // The menu button starts All_Activity with act_name "img_call_blocks", and All_Activity in
        // turn starts MainActivity.
        Intent toAll = shadowOf(menu).getNextStartedActivity();
        assertEquals("img_call_blocks", toAll.getStringExtra("act_name"));
        All_Activity all = Robolectric.buildActivity(All_Activity.class, toAll).setup().get();
        MainActivity block = Robolectric.buildActivity(MainActivity.class,
                shadowOf(all).getNextStartedActivity()).setup().get();
        idle();

        assertEquals("Block Contacts", actionTitle(block));
        View blockList = screen(block);
        assertTrue(blockList instanceof ListView);
        // A height above zero shows the list was laid out with space rather than collapsed.
        assertTrue("the list gets room on the screen", blockList.getHeight() > 0);
        assertTrue(block.findViewById(R.id.menu_contact).isShown());
        // Reads the services the app started so far, which includes the one the block screen's
        // path starts.
        assertTrue(startedServices().contains(BlockCallService.class.getName()));
    }

    @Test
    public void firstOpeningAsksForTheThreeMissingPermissions() {
        MainActivity block = openBlockScreen().get();

        Set<String> asked = new HashSet<>();
        // Each permission request starts the system's request activity with the names in
        // EXTRA_REQUEST_PERMISSIONS_NAMES. Draining all started intents merges several requests
        // into one set.
        for (Intent i = shadowOf(block).getNextStartedActivity(); i != null; i = shadowOf(block).getNextStartedActivity()) {
            String[] names = i.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            if (names != null) {
                asked.addAll(Arrays.asList(names));
            }
        }
        // Exactly these three permissions must be asked for, no more and no fewer.
        assertEquals(new HashSet<>(Arrays.asList(Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)), asked);
    }

    @Test
    public void tappedContactIsPutOnBlockList() {
        // The arguments are name–number pairs, so this installs two contacts.
        ContactsStandIn.install("Alice", "555-0100", "Bob", "555-0200");
        MainActivity block = openBlockScreen().get();

        // The contact button swaps the page for a RecyclerView of contacts, where Bob is the
        // second row.
        block.findViewById(R.id.menu_contact).performClick();
        idle();
        RecyclerView contacts = (RecyclerView) screen(block);
        assertEquals("Bob", text(contacts.getChildAt(1), R.id.contact_name));

        // The tap reaches RecyclerItemClickListener. The screen is expected to return to the block
        // list with Bob on it.
        tap(contacts, contacts.getChildAt(1));

        ListView blockList = (ListView) screen(block);
        assertEquals(1, blockList.getChildCount());
        assertEquals("Bob", text(blockList.getChildAt(0), R.id.et_name));
        // The number is shown in the view with id tv_time.
        assertEquals("555-0200", text(blockList.getChildAt(0), R.id.tv_time));
    }

    @Test
    public void contactRowReboundBeforeItsPhotoLoadsKeepsTheNewContactsPicture() throws Exception {
        Uri photo = Uri.parse("content://com.android.contacts/contacts/1/photo");
        // The photo URI resolves to a bundled drawable, so Alice has a loadable picture and Bob
        // has none.
        shadowOf(app.getContentResolver()).registerInputStream(photo,
                app.getResources().openRawResource(R.drawable.contact_icon));
        ContactAdapter adapter = new ContactAdapter(Arrays.asList(new Contact("Alice", "555-0100", photo),
                new Contact("Bob", "555-0200", null)), app);
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        // One holder is bound twice to mimic a recycled row.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);

        adapter.bindViewHolder(row, 0); // Alice's photo starts loading
        adapter.bindViewHolder(row, 1); // scrolled on before it loaded: the row is Bob's now
        CountDownLatch loaded = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this one runs only after a photo
        // load queued there has finished. idle() then delivers the results posted to the main
        // thread.
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        assertTrue(loaded.await(5, TimeUnit.SECONDS));
        idle();

        ImageView thumbnail = row.itemView.findViewById(R.id.contact_thumbnail);
        // The row now belongs to Bob, so it must show circle_icon and not Alice's late photo.
        assertEquals(R.drawable.circle_icon, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void blockedNumberIsRemovedOnlyWhenTheQuestionIsConfirmed() {
        BlockDataSource store = new BlockDataSource(app);
        store.insert(new BlockedContact("Alice", "555-0100", 1, "Blacklist"));
        // The same number stored as a History row, which the block list must not show.
        store.insert(new BlockedContact("Alice", "555-0100", 2, "History"));
        MainActivity block = openBlockScreen().get();
        ListView blockList = (ListView) screen(block);
        assertEquals("History rows are not on the block list", 1, blockList.getChildCount());

        AlertDialog question = tapRow(blockList);
        assertEquals("Remove this number from the block list?", shadowOf(question).getMessage());
        // The negative button must leave the row in place.
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("555-0100", text(blockList.getChildAt(0), R.id.tv_time));

        // The positive button removes the block-list row but keeps the History row, as the checks
        // below show.
        tapRow(blockList).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, blockList.getChildCount());
        List<BlockedContact> left = new BlockDataSource(app).getAll();
        assertEquals("the blocked-call history stays", 1, left.size());
        assertEquals("History", left.get(0).type);
    }

    @Test
    public void presenterSurvivesRotationAndServesTheNewScreen() throws Exception {
        ActivityController<MainActivity> controller = openBlockScreen();
        // Read by reflection; getDeclaredField looks only at the class itself, so the field must
        // be declared on MainActivity.
        Object presenter = field(controller.get(), "presenter");
        assertTrue(presenter instanceof MainPresenter);

        // recreate runs a configuration change: the old activity is destroyed and a new one is
        // created.
        controller.recreate();
        idle();
        MainActivity rotated = controller.get();

        assertSame(presenter, field(rotated, "presenter"));
        // MainPresenter.setView must have been given the new activity, since onDestroy sets the
        // reference to null.
        assertSame(rotated, ((WeakReference<?>) field(presenter, "view")).get());
        assertEquals("Block Contacts", actionTitle(rotated));
        assertTrue(screen(rotated) instanceof ListView);
    }

    @Test
    public void drawerEntryOpensSettingBlockWithTitleAdSpotAndBothSwitches() {
        // The drawer entry is reached by the same swipe and click a user would make.
        Intent toSettings = openFromDrawer(openBlockScreen().get(), R.id.drawer_block_setting);
        assertEquals(SettingBlock.class.getName(), toSettings.getComponent().getClassName());
        SettingBlock settings = Robolectric.buildActivity(SettingBlock.class, toSettings).setup().get();
        idle();

        assertEquals("Block Setting", ((TextView) settings.getSupportActionBar().getCustomView()
                .findViewById(R.id.action_title)).getText().toString());
        assertTrue(settings.findViewById(R.id.fl_adplaceholder).isShown());
        SwitchCompat sms = settings.findViewById(R.id.block_sms);
        SwitchCompat calls = settings.findViewById(R.id.incoming_block);
        assertTrue(sms.isShown());
        assertEquals("Block SMS", sms.getText().toString());
        assertTrue(calls.isShown());
        assertEquals("Block Incoming Calls", calls.getText().toString());
        // performClick toggles a switch, so both must start unchecked for both to end up checked.
        calls.performClick();
        sms.performClick();
        idle();
        assertTrue(calls.isChecked() && sms.isChecked());
    }

    /** Swipes the block screen's drawer open from the start edge, taps an entry; the intent it sends. */
    static Intent openFromDrawer(MainActivity block, int entry) {
        // The swipe starts 1 px from the start edge at mid-height. It moves 20 px per step over 10
        // steps, 10 ms apart, to x = 201, and lifts at 110 ms.
        DrawerLayout drawer = block.findViewById(R.id.drawer_layout);
        long start = SystemClock.uptimeMillis();
        float y = drawer.getHeight() / 2f;
        drawer.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 1, y, 0));
        for (int step = 1; step <= 10; step++) {
            drawer.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10,
                    MotionEvent.ACTION_MOVE, 1 + step * 20, y, 0));
        }
        drawer.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, 201, y, 0));
        // Robolectric draws no frames, so the drawer's per-frame settling step is run here.
        for (int frame = 0; frame < 60; frame++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // The method fails here if the swipe did not open the drawer.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        block.findViewById(entry).performClick();
        // Returns null if the entry started no activity.
        return shadowOf(block).getNextStartedActivity();
    }

    /** Opens the block screen with the intent All_Activity sends for img_call_blocks. */
    private ActivityController<MainActivity> openBlockScreen() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        idle();
        return controller;
    }

    private static AlertDialog tapRow(ListView list) {
        // Clicks the first row, which is expected to raise a confirmation dialog that is showing.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** A finger tap (down, up) in the middle of a row, as the RecyclerView receives it. */
    private static void tap(RecyclerView list, View row) {
        // getX and getY are relative to the RecyclerView, which is the coordinate space
        // dispatchTouchEvent expects.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The release comes 50 ms after the press at the same point, far below the long-press
        // timeout, so the GestureDetector sees a single tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static View screen(MainActivity block) {
        ViewGroup frame = block.findViewById(R.id.frame_container);
        // Exactly one child is required, so a page swap must replace the old page rather than
        // stack on it.
        assertEquals(1, frame.getChildCount());
        return frame.getChildAt(0);
    }

    private static String actionTitle(MainActivity block) {
        return ((TextView) block.getSupportActionBar().getCustomView()
                .findViewById(R.id.action_title)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private List<String> startedServices() {
        List<String> names = new ArrayList<>();
        // Each call consumes the queue, so a later call sees only services started after it.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null;
                i = shadowOf(app).getNextStartedService()) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Runs the main looper past the next frames, so that lists lay out their rows. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
