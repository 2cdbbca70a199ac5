/*
 * Drives the number search screen of All_Activity. Before each test NumberDatabaseHelper is
 * constructed, then the screen is built with act_name "img_search_number". search selects a
 * spinner country, types into the number box, taps Search and polls until the progress dialog
 * closes. Afterwards the tests read the result views, the number box's error or the map's last
 * marker. Country positions follow the spinner order given by the constants, and the hint, the
 * minimum length and the lookup all depend on the selected position.
 */
package connect.locationtracker.phonenumberlookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.NumberDatabaseHelper;

/** The number search screen that the menu's search button opens. */
@RunWith(RobolectricTestRunner.class)
public class NumberSearchTest {

    /**
     * Spinner positions of the four countries, in the order the country list shows them.
     */
    private static final int INDIA = 0, USA = 1, CANADA = 2, PAKISTAN = 3;

    private All_Activity activity;

    @Before
    public void openSearchScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The menu makes the copy of res/raw/monofinder when it starts; the search reads that copy.
        new NumberDatabaseHelper(app);
        Intent intent = new Intent(app, All_Activity.class).putExtra("act_name", "img_search_number");
        // setup runs the full start-up, and the following idle lets the fragment and its views
        // settle.
        activity = Robolectric.buildActivity(All_Activity.class, intent).setup().get();
        idle();
    }

    @Test
    public void screenShowsTitleCountriesAndAHintThatFollowsTheCountry() {
        // The title lives in the action bar's custom view, not in the activity's own layout.
        TextView title = activity.getSupportActionBar().getCustomView().findViewById(R.id.action_title);
        assertEquals("Mobile Number Tracker", title.getText().toString());
        Spinner countries = activity.findViewById(R.id.callsearch_spiner_country);
        // The spinner holds exactly four countries, and position 3 is Pakistan.
        assertEquals(4, countries.getCount());
        assertEquals("PAKISTAN", countries.getItemAtPosition(PAKISTAN));
        assertEquals("First 4 or 10 digits.", numberBox().getHint().toString());

        // USA, Canada and Pakistan take 3 leading digits and India takes 4. Switching back to
        // India checks that the hint is recomputed, not just left over from the start.
        for (int threeDigits : new int[] {USA, CANADA, PAKISTAN}) {
            selectCountry(threeDigits);
            assertEquals("First 3 or 10 digits.", numberBox().getHint().toString());
        }
        selectCountry(INDIA);
        assertEquals("First 4 or 10 digits.", numberBox().getHint().toString());
    }

    @Test
    public void indianNumberShowsOperatorStateCountryIconAndMapMarker() {
        // A ten-digit Indian number passes validation and runs the background search.
        search(INDIA, "9810123456");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.callsearch_deatails).getVisibility());
        assertEquals("Airtel", text(R.id.callsearch_txt_operator_name));
        assertEquals("Delhi", text(R.id.callsearch_txt_state_name));
        assertEquals("INDIA", text(R.id.callsearch_txt_country_name));
        // The icon is compared by the resource id its bitmap was decoded from.
        assertEquals(R.drawable.airtel, operatorIconResource());
        assertMarker(28.6139, 77.2090, "Delhi");
    }

    @Test
    public void usaNumberIsLookedUpByItsFirstThreeDigits() {
        search(USA, "2125551234");

        assertEquals("Verizon", text(R.id.callsearch_txt_operator_name));
        assertEquals("New York", text(R.id.callsearch_txt_state_name));
        assertEquals("USA", text(R.id.callsearch_txt_country_name));
        // An operator without its own icon shows default_operator.
        assertEquals(R.drawable.default_operator, operatorIconResource());
        assertMarker(40.7128, -74.0060, "New York");
    }

    @Test
    public void pakistaniOperatorIsNamedByTheFirstTwoDigits() {
        search(PAKISTAN, "3001234567");

        // The operator name comes from the first two digits, while the state comes from the row of
        // the three-digit prefix.
        assertEquals("Mobilink", text(R.id.callsearch_txt_operator_name));
        assertEquals("Pakistan", text(R.id.callsearch_txt_state_name));
        assertEquals("PAKISTAN", text(R.id.callsearch_txt_country_name));
        assertEquals(R.drawable.moblink, operatorIconResource());
        // The row of prefix 300 is in Punjab, at its coordinates; the label is the shown state.
        assertMarker(31.5204, 74.3587, "Pakistan");
    }

    @Test
    public void inputErrorsAreShownInTheNumberBox() {
        // An empty box is rejected before any search runs.
        search(INDIA, "");
        assertEquals("Please enter any number.", numberBox().getError().toString());

        // "981" has 3 digits, one short of India's 4.
        search(INDIA, "981");
        assertEquals("Please enter atleast 4 numbers.", numberBox().getError().toString());

        // "21" has 2 digits, one short of the 3 needed for USA.
        search(USA, "21");
        assertEquals("Please enter atleast 3 numbers.", numberBox().getError().toString());

        // No rejected input shows the details panel.
        assertEquals(View.GONE, activity.findViewById(R.id.callsearch_deatails).getVisibility());
    }

    @Test
    public void unknownPrefixHidesTheDetailsOfTheLastHitAndSaysNotFound() {
        search(INDIA, "9810123456");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.callsearch_deatails).getVisibility());

        // The second search misses, so the details of the earlier hit are hidden and the box is
        // cleared.
        search(INDIA, "1234567890");

        assertEquals(View.GONE, activity.findViewById(R.id.callsearch_deatails).getVisibility());
        assertEquals("Phone number not found.", numberBox().getError().toString());
        assertEquals("", numberBox().getText().toString());
    }

    @Test
    public void numberTypedWithASpaceIsSearchedAndNotFound() {
        // With the space the input passes the length checks and reaches the search, which finds no
        // row.
        search(INDIA, "98 10123456");

        assertEquals("Phone number not found.", numberBox().getError().toString());
    }

    @Test
    public void numberInTheContactsShowsTheContactsName() {
        // Installs a contacts provider whose phone lookup for this number answers the saved name,
        // so the search can show it.
        ContactsStandIn.install("Asha Rao", "9810123456");

        search(INDIA, "9810123456");

        TextView name = activity.findViewById(R.id.callsearch_txt_contact_name);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("Asha Rao", name.getText().toString());
    }

    /** Picks the country, types the number, taps Search and waits for the search to end. */
    private void search(int country, String number) {
        selectCountry(country);
        numberBox().setText(number);
        activity.findViewById(R.id.callsearch_btn_search).performClick();
        idle();
        // When the input is valid, the search runs in the background behind a progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        // Polls for up to 10 s with 20 ms sleeps and looper drains, because the background search
        // posts its result and dismisses the dialog on the main thread.
        long deadline = System.currentTimeMillis() + 10_000;
        while (progress.isShowing() && System.currentTimeMillis() < deadline) {
            sleep();
            idle();
        }
        assertFalse("the search did not end", progress.isShowing());
    }

    private void selectCountry(int position) {
        ((Spinner) activity.findViewById(R.id.callsearch_spiner_country)).setSelection(position);
        idle();
    }

    private void assertMarker(double lat, double lng, String snippet) {
        // The search fragment sits in the content container and holds the map as a child fragment.
        Fragment search = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        SupportMapFragment mapFragment =
                (SupportMapFragment) search.getChildFragmentManager().findFragmentById(R.id.google_map);
        GoogleMap map = mapFragment.map;
        // The last marker added is the one for the latest search; its position must also be the
        // camera target, at zoom 5 exactly.
        MarkerOptions marker = map.markers.get(map.markers.size() - 1);
        assertEquals(lat, marker.position.latitude, 1e-6);
        assertEquals(lng, marker.position.longitude, 1e-6);
        assertEquals(snippet, marker.snippet);
        assertEquals(marker.position, map.target);
        assertEquals(5f, map.zoom, 0f);
    }

    private int operatorIconResource() {
        ImageView icon = activity.findViewById(R.id.callsearch_operator_icon);
        // The shadow bitmap records which drawable resource it was created from, which lets the
        // test compare it with R.drawable ids.
        return shadowOf(((BitmapDrawable) icon.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    private EditText numberBox() {
        return activity.findViewById(R.id.callsearch_et_number);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupted wait fails the test instead of continuing to poll.
            throw new AssertionError(e);
        }
    }
}
