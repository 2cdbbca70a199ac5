/*
 * Drives the STD and ISD code screens of All_Activity under Robolectric, opening each with the
 * "act_name" extra that picks the screen, then reading rows back through the list adapters. The
 * helpers share the activity and controller fields that open sets, so every test calls open before
 * it touches a view. After each click, query or menu choice, idle drains the main looper so that
 * posted list updates have landed before the assertions. The STD lists come from the database copy
 * that the setup method prepares, while the ISD list is the first child of the content view.
 */
package connect.locationtracker.phonenumberlookup;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import unnamed.HomeFragment;
import unnamed.NumberDatabaseHelper;

/** The STD codes and ISD codes screens that the menu's buttons open. */
@RunWith(RobolectricTestRunner.class)
public class CodesTest {

    /**
     * The screen under test; the recreation test replaces it with the rebuilt instance so later
     * lookups reach live views.
     */
    private All_Activity activity;
    /**
     * Kept so a test can drive lifecycle steps such as recreate on the same screen.
     */
    private ActivityController<All_Activity> controller;
    /**
     * Its database field gives the first test direct SQL access to the copy that the lists read.
     */
    private NumberDatabaseHelper helper;

    @Before
    public void copyDatabase() throws Exception {
        // The menu makes the copy of res/raw/monofinder when it starts; the STD lists read that copy.
        helper = new NumberDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstCopyOfTheNumberDatabaseIsOpen() {
        // try-with-resources closes the cursor even when the assertion fails. The count of 5
        // matches the five states that the state list shows in the next test.
        try (Cursor states = helper.database.rawQuery("SELECT statename FROM std_states", null)) {
            assertEquals(5, states.getCount());
        }
    }

    @Test
    public void stdCodesShowStatesAndATappedStatesCitiesWithCodes() {
        open("img_std_codes");
        // The state list is the only view added inside ll_state, hence child 0.
        ListView states = (ListView) ((ViewGroup) activity.findViewById(R.id.ll_state)).getChildAt(0);
        assertEquals(asList("Delhi", "Gujarat", "Karnataka", "Maharashtra", "Tamil Nadu"), rows(states));

        // The click goes through the list's item-click listener; idle then lets the screen swap
        // ll_state for ll_city.
        shadowOf(states).clickFirstItemContainingText("Karnataka");
        idle();

        assertEquals(View.GONE, activity.findViewById(R.id.ll_state).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_city).getVisibility());
        TextView selectedState = activity.findViewById(R.id.tv_selected_state);
        assertEquals(View.VISIBLE, selectedState.getVisibility());
        assertEquals("Karnataka", selectedState.getText().toString());
        // Each city row is the name, a newline and the STD code; after the tap only Karnataka's
        // three cities remain.
        assertEquals(asList("Bengaluru\n80", "Mangaluru\n824", "Mysuru\n821"), rows(cities()));

        // Tapping the selected-state label clears the state filter: the label hides and the city
        // list goes back to all 14 cities, with Ahmedabad first.
        selectedState.performClick();
        idle();

        assertEquals(View.GONE, selectedState.getVisibility());
        List<String> all = rows(cities());
        assertEquals(14, all.size());
        assertEquals("Ahmedabad\n79", all.get(0));
    }

    @Test
    public void recreatedStdScreenShowsEachListOnceAndStillOpensCities() {
        open("img_std_codes");
        // recreate destroys and rebuilds the activity as on a configuration change; the returned
        // instance must replace the field or findViewById would read the destroyed one.
        activity = controller.recreate().get();
        idle();

        // One child in each container shows that the rebuilt screen did not add a second copy of a
        // list beside the restored one.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ll_state)).getChildCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ll_city)).getChildCount());
        // Ties the visible city list to the static HomeFragment.cityFragment, so the tap below
        // updates the list that is actually shown.
        assertSame("the city list is its fragment's own view", HomeFragment.cityFragment.getView(),
                ((ViewGroup) activity.findViewById(R.id.ll_city)).getChildAt(0));
        ListView states = (ListView) ((ViewGroup) activity.findViewById(R.id.ll_state)).getChildAt(0);
        shadowOf(states).clickFirstItemContainingText("Karnataka");
        idle();
        assertEquals(asList("Bengaluru\n80", "Mangaluru\n824", "Mysuru\n821"), rows(cities()));
    }

    @Test
    public void popupMenuSwitchesBetweenCityAndStateLists() {
        open("img_std_codes");

        // chooseFromMenu feeds the item to the popup's own listener, as a user's tap on that item
        // would.
        chooseFromMenu(R.id.city);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_city).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_state).getVisibility());
        // Choosing City from the menu shows every city, not one state's subset.
        assertEquals(14, rows(cities()).size());

        chooseFromMenu(R.id.state);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_city).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_state).getVisibility());
    }

    @Test
    public void searchFiltersCitiesByNameAndCodeAndHighlightsTheMatch() {
        open("img_std_codes");
        chooseFromMenu(R.id.city);
        SearchView search = activity.findViewById(R.id.search);

        // Passing false for submit fires only the text-change path; idle lets the filtered list
        // post.
        search.setQuery("MUM", false);
        idle();
        assertEquals(asList("Mumbai\n22"), rows(cities()));
        // "MUM" matches "Mumbai" regardless of case, and the span covers characters 0 to 3, the
        // "Mum" prefix.
        assertHighlighted(0, 0, 3);

        search.setQuery("22", false);
        idle();
        // The query matches codes as well as names. In "Coimbatore\n422" the code starts at index
        // 11, so "22" spans 12 to 14. In "Mumbai\n22" the code starts at index 7, so "22" spans 7
        // to 9.
        assertEquals(asList("Coimbatore\n422", "Mumbai\n22"), rows(cities()));
        assertHighlighted(0, 12, 14);
        assertHighlighted(1, 7, 9);

        // An empty query restores all 14 cities.
        search.setQuery("", false);
        idle();
        assertEquals(14, rows(cities()).size());
    }

    @Test
    public void isdCodesListCountriesWithTheirCodes() {
        open("img_isd_codes");
        // The ISD screen puts its ListView directly as the first child of the content view.
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        List<String> rows = rows(list);
        // Rows read "country +code"; checking the first and last rows pins the order, and checking
        // India confirms a middle entry.
        assertEquals(20, rows.size());
        assertEquals("Afghanistan +93", rows.get(0));
        assertTrue(rows.contains("India +91"));
        assertEquals("United States +1", rows.get(19));
    }

    /**
     * setup runs create, start, resume and visible; the following idle runs whatever those steps
     * posted.
     */
    private void open(String screen) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, All_Activity.class).putExtra("act_name", screen);
        controller = Robolectric.buildActivity(All_Activity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    /**
     * Taps the menu button, fetches the popup that it showed and hands the chosen item straight to
     * the popup's listener. The isShowing check fails the test if the tap showed no popup.
     */
    private void chooseFromMenu(int item) {
        activity.findViewById(R.id.menu).performClick();
        idle();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).isShowing());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        idle();
    }

    /**
     * The city ListView is reached by id because it lives inside the city fragment's view.
     */
    private ListView cities() {
        return activity.findViewById(R.id.listview);
    }

    /**
     * Requires exactly one TextAppearanceSpan, from start to end with end exclusive, coloured
     * orange_highligh. For example, for row 1 of the "22" search the span runs from 7 to 9.
     */
    private void assertHighlighted(int row, int start, int end) {
        Spanned text = (Spanned) rowText(cities(), row);
        TextAppearanceSpan[] spans = text.getSpans(0, text.length(), TextAppearanceSpan.class);
        assertEquals(1, spans.length);
        assertEquals(start, text.getSpanStart(spans[0]));
        assertEquals(end, text.getSpanEnd(spans[0]));
        assertEquals(activity.getResources().getColor(R.color.orange_highligh),
                spans[0].getTextColor().getDefaultColor());
    }

    /** The text of every row as the list's adapter draws it. */
    private static List<String> rows(ListView list) {
        // Counts come from the adapter, not from laid-out children, so rows that are off screen
        // are included.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(rowText(list, i).toString());
        }
        return rows;
    }

    private static CharSequence rowText(ListView list, int position) {
        // A fresh view with no recycled view is built for the row, and its tv_text is returned as
        // a CharSequence so that any spans survive for assertHighlighted.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_text)).getText();
    }

    private static void idle() {
        // Tasks posted by clicks, queries and lifecycle steps run only when the test drains the
        // main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
