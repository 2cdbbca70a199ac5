/*
 * Robolectric tests that drive call blocking through real phone-state broadcasts. They store
 * entries through BlockDataSource and set the "unknown" rule in the default preferences, then
 * start BlockCallService and send RINGING or IDLE broadcasts. Ended calls are counted by
 * RecordingTelephony, which the shadowed getITelephony hands out. The blocked-call history is read
 * back as the "History" rows. ReceiverofBlockcalls.lastEventTime is static and is shared by all
 * tests, so setUp resets it and some tests reset it again between rings.
 */
package connect.locationtracker.phonenumberlookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.telephony.ITelephony;

import connect.locationtracker.phonenumberlookup.block.BlockCallService;
import connect.locationtracker.phonenumberlookup.block.MainActivity;
import connect.locationtracker.phonenumberlookup.block.ReceiverofBlockcalls;
import connect.locationtracker.phonenumberlookup.block.SettingsActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.shadows.ShadowTelephonyManager;

import unnamed.BlockDataSource;
import unnamed.BlockedContact;

/** Call blocking at work: BlockCallService, ReceiverofBlockcalls and the block settings. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlockReceiverTest.ShadowTelephony.class)
public class BlockReceiverTest {

    /** Gives the host the telephony service that a device has; it records endCall. */
    @Implements(TelephonyManager.class)
    public static class ShadowTelephony extends ShadowTelephonyManager {
        /**
         * Returns whichever recorder setUp made for the running test.
         */
        @Implementation
        protected static ITelephony getITelephony() {
            return telephony;
        }
    }

    /**
     * Only endCall is counted; the other ITelephony methods keep ITelephony.Default's behaviour.
     */
    public static class RecordingTelephony extends ITelephony.Default {
        int endedCalls;

        public void endCall() {
            endedCalls++;
        }
    }

    /**
     * It is static because the shadow's static method cannot reach the test instance. setUp
     * replaces it, so counts never carry over between tests.
     */
    private static RecordingTelephony telephony;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        telephony = new RecordingTelephony();
        allowNextEvent();
    }

    @Test
    public void ringingFromBlockedNumberIsEndedLoggedAndAnnounced() {
        // The stored number is formatted and has no country code, while the ring below has both.
        // The test expects the two to match, and expects the history row to keep the ringing form
        // with the block list's name.
        block("Alice", "(555) 010-0100");
        startBlockingService();

        ring("+15550100100");

        assertEquals(1, telephony.endedCalls);
        List<BlockedContact> history = history();
        assertEquals(1, history.size());
        assertEquals("+15550100100", history.get(0).number);
        assertEquals("Alice", history.get(0).name);
        // Counts broadcasts whose action is the receiver's class name; exactly one is expected per
        // blocked call.
        assertEquals(1, broadcasts(ReceiverofBlockcalls.class.getName()));
    }

    @Test
    public void numberNotOnTheListRingsOn() {
        // Installed with no name–number pairs.
        ContactsStandIn.install();
        block("Alice", "555-0100");
        // Bob's calls were blocked once; he has since been taken off the list.
        new BlockDataSource(app).insert(new BlockedContact("Bob", "555-0200", 1, "History"));
        startBlockingService();

        ring("555-0200");

        assertEquals(0, telephony.endedCalls);
        // The count stays at 1, the row inserted above, because the ring added no row.
        assertEquals("only the earlier blocked call", 1, history().size());
        assertEquals(0, broadcasts(ReceiverofBlockcalls.class.getName()));
    }

    @Test
    public void withUnknownOnNumberNotInContactsIsBlockedAndContactsRingOn() {
        // A stored entry of another number leaves the rule as it is.
        block("Alice", "555-0100");
        // Bob is the only contact; the rule then ends any number that is not his, however his
        // number is written.
        ContactsStandIn.install("Bob", "5550200200");
        setRule("unknown", true);
        startBlockingService();

        ring("5559999");
        assertEquals("a number not in the contacts is ended", 1, telephony.endedCalls);
        assertEquals("5559999", history().get(0).number);

        allowNextEvent();
        ring("5550200200");
        assertEquals("a contact rings on", 1, telephony.endedCalls);

        allowNextEvent();
        // The same digits with a country code and separators must still match the contact's
        // number.
        ring("+1 555-020-0200");
        assertEquals("a contact's number written otherwise rings on", 1, telephony.endedCalls);
    }

    @Test
    public void withUnknownOnAndNothingStoredNumberNotInContactsIsBlocked() {
        ContactsStandIn.install("Bob", "5550200200");
        setRule("unknown", true);
        startBlockingService();

        ring("5559999");

        assertEquals(1, telephony.endedCalls);
        assertEquals("5559999", history().get(0).number);
    }

    @Test
    public void secondEventWithinThreeSecondsIsIgnored() {
        block("Alice", "555-0100");
        startBlockingService();

        // The second ring, moments after the first, is expected to be ignored.
        ring("555-0100");
        ring("555-0100");
        // The clock is simulated by moving the stored time back: 2000 ms is still inside the
        // window, so this ring is ignored too.
        ReceiverofBlockcalls.lastEventTime -= 2000; // as if 2 s had passed since the first ring
        ring("555-0100");
        assertEquals(1, telephony.endedCalls);
        assertEquals(1, history().size());

        // The two shifts add up to 3000 ms only from the first ring. The test therefore expects
        // that ignored rings leave lastEventTime as it was.
        ReceiverofBlockcalls.lastEventTime -= 1000; // 3 s in all
        ring("555-0100");
        assertEquals("three seconds on, events count again", 2, telephony.endedCalls);
    }

    @Test
    public void differentEventsWithinThreeSecondsAllCount() {
        block("Alice", "555-0100");
        startBlockingService();

        // A ring without a number, followed by one with a number: the second is a different event
        // and must still end the call.
        ring(null); // the first broadcast of a call may come without the number
        ring("555-0100");
        assertEquals(1, telephony.endedCalls);

        // An IDLE event right after the rings is also a different event, and it opens the
        // incoming-call screen.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "555-0100");
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(IncomingCallActivity.class.getName(), shown.getComponent().getClassName());
    }

    @Test
    public void serviceStartedTwiceThenStoppedNoLongerBlocks() {
        block("Alice", "555-0100");
        // startCommand(0, 2) delivers a second start with start id 2 before destroy. After the
        // destroy, a ring must not be ended by anything the service set up.
        startBlockingService().startCommand(0, 2).destroy();

        ring("555-0100");

        assertEquals(0, telephony.endedCalls);
    }

    @Test
    public void stoppedServiceNoLongerBlocks() {
        block("Alice", "555-0100");
        startBlockingService().destroy();

        ring("555-0100");

        assertEquals(0, telephony.endedCalls);
        // No history row is written either, since nothing handled the ring.
        assertTrue(history().isEmpty());
    }

    @Test
    public void idlePhoneOpensIncomingCallScreenWithTheNumber() {
        startBlockingService();

        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "5550300");

        // Reads the first activity the app started after the IDLE broadcast.
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(IncomingCallActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("5550300", shown.getStringExtra("Number"));
        IncomingCallActivity screen =
                Robolectric.buildActivity(IncomingCallActivity.class, shown).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The screen's content view has a TextView as its first child, showing the "Number" extra.
        TextView number = (TextView) content.getChildAt(0);
        assertEquals("5550300", number.getText().toString());
    }

    @Test
    public void bootStartsBlockCallService() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The boot broadcast is delivered on the main looper, so it has to be idled before the
        // started service can be seen.
        idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BlockCallService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void drawerEntryOpensRulesScreenWhoseChoicesChangeWhatIsBlocked() {
        ContactsStandIn.install("Alice", "5550100");
        block("Alice", "5550100");
        MainActivity block = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup().get();
        Intent toRules = CallBlockingTest.openFromDrawer(block, R.id.drawer_block_rules);
        assertEquals(SettingsActivity.class.getName(), toRules.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, toRules).setup().get();
        showFrames();
        ListView rules = settings.findViewById(android.R.id.list);
        // There are two rule rows: "Block numbers on the block list" first and "Block numbers not
        // in contacts" second.
        assertEquals(2, rules.getChildCount());
        View blacklist = rules.getChildAt(0);
        View unknown = rules.getChildAt(1);
        assertEquals("Block numbers on the block list", title(blacklist));
        assertEquals("Block numbers not in contacts", title(unknown));
        // In a fresh app the block-list rule starts on and the unknown rule starts off.
        assertTrue(checked(blacklist));
        assertFalse(checked(unknown));

        // Each click toggles its row, so this turns the block-list rule off and the unknown rule
        // on.
        rules.performItemClick(blacklist, 0, rules.getItemIdAtPosition(0));
        rules.performItemClick(unknown, 1, rules.getItemIdAtPosition(1));
        showFrames();
        assertFalse(checked(rules.getChildAt(0)));
        assertTrue(checked(rules.getChildAt(1)));

        startBlockingService();
        ring("5550100");
        // Alice is both a contact and on the block list; with the block-list rule off, her call
        // rings on.
        assertEquals("blocked number that is a contact rings on", 0, telephony.endedCalls);
        allowNextEvent();
        ring("5559999");
        assertEquals("a number not in the contacts is ended", 1, telephony.endedCalls);
    }

    /** Starts the service with the intent the menu sends. */
    private ServiceController<BlockCallService> startBlockingService() {
        // Uses flags 0 and start id 1. The controller is returned so a test can send more starts
        // or destroy the service.
        return Robolectric.buildService(BlockCallService.class,
                new Intent(app, BlockCallService.class)).create().startCommand(0, 1);
    }

    /**
     * Forgets the last event (back to the start value), so the next one is a separate event: the
     * debounce reads the real clock and is shared by all receivers, across tests too.
     */
    private static void allowNextEvent() {
        // Any clock reading is far more than three seconds past 0, so the next event always
        // counts.
        ReceiverofBlockcalls.lastEventTime = 0;
    }

    private void block(String name, String number) {
        // Entries of type "Blacklist" are the ones on the block list; history() reads the
        // "History" ones.
        new BlockDataSource(app).insert(new BlockedContact(name, number, 1, "Blacklist"));
    }

    private void setRule(String key, boolean on) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, on).commit();
    }

    private void ring(String number) {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, number);
    }

    private void phoneState(String state, String number) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        idle();
    }

    private List<BlockedContact> history() {
        List<BlockedContact> rows = new ArrayList<>();
        for (BlockedContact row : new BlockDataSource(app).getAll()) {
            // Keeps only History rows, in the order getAll returns them.
            if (row.type.equals("History")) {
                rows.add(row);
            }
        }
        return rows;
    }

    private int broadcasts(String action) {
        int count = 0;
        // getBroadcastIntents records every broadcast sent, including the test's phone-state ones.
        // Those have a different action, so they are not counted.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(sent.getAction())) {
                count++;
            }
        }
        return count;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(android.R.id.title)).getText().toString();
    }

    private static boolean checked(View row) {
        // android.R.id.checkbox is the check box of a preference row, and android.R.id.title above
        // is its title.
        return ((Checkable) row.findViewById(android.R.id.checkbox)).isChecked();
    }

    private static void idle() {
        // Runs only the tasks already due, without moving the clock; showFrames moves it 100 ms.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper past the next frames, so that lists lay out their rows. */
    private static void showFrames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
