/*
 * Hosts the state list and the city list in two containers, switches which one is visible from a
 * popup menu, and sends search text to the city list's adapter. Both lists are child fragments of
 * this fragment. The containers and the city list fragment are kept in static fields so that the
 * static showCities can reach them. Those fields are set in onCreateView, which must have run
 * before showCities is called or a search is handled.
 */
package unnamed;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import connect.locationtracker.phonenumberlookup.R;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

    /**
     * These are static, so they point at the views of the last view created and hold them until
     * replaced.
     */
    public static LinearLayout stateContainer;
    public static LinearLayout cityContainer;
    ArrayList<City> cities = new ArrayList<City>();

  

    public static CityListFragment cityFragment;
    StateListFragment stateFragment;

    FragmentManager fragmentManager;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View v = inflater.inflate(R.layout.stdhome, container, false);

        stateContainer = (LinearLayout) v.findViewById(R.id.ll_state);
        cityContainer = (LinearLayout) v.findViewById(R.id.ll_city);

        menuButton = (ImageView) v.findViewById(R.id.menu);

        //setup fragments
        stateFragment = new StateListFragment();
        cityFragment = new CityListFragment();
        fragmentManager=getChildFragmentManager();

        // Two separate commits, each applied later, not at once. They use this fragment's own
        // manager, so the lists live in ll_city and ll_state of this view and go with it. A
        // recreated view gets back the lists that manager kept, so they are added only once.
        if (fragmentManager.findFragmentById(R.id.ll_city) != null) {
            // On a recreated view, the manager's existing city list is reused, so the static field
            // and searches go to the list that is on screen.
            cityFragment = (CityListFragment) fragmentManager.findFragmentById(R.id.ll_city);
        } else {
            fragmentManager.beginTransaction().add(R.id.ll_city, cityFragment).commit();
            fragmentManager.beginTransaction().add(R.id.ll_state, stateFragment).commit();
        }

        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                PopupMenu popupMenu = new PopupMenu(getActivity(), menuButton);
                popupMenu.getMenuInflater().inflate(R.menu.std_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick( MenuItem menuItem ) {
                        int index = menuItem.getItemId();
                        // The city item shows the city list and hides the state list, and the
                        // state item does the reverse; other ids change nothing but still count as
                        // handled.
                        switch (index) {
                            case R.id.city:
                                cityContainer.setVisibility(View.VISIBLE);
                                stateContainer.setVisibility(View.GONE);
                                break;
                            case R.id.state:

                                cityContainer.setVisibility(View.GONE);
                                stateContainer.setVisibility(View.VISIBLE);
                                break;
                        }
                        return true;
                    }
                });

                popupMenu.show();
            }
        });
        SearchView searchView = (SearchView) v.findViewById(R.id.search);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo( getActivity().getComponentName()) );

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit( String s ) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange( String newText ) {
                // Text is filtered only while the city list is visible, and this relies on the
                // city fragment having created its adapter.
                if (HomeFragment.cityContainer.getVisibility() == View.VISIBLE) {
                    //City searching
                    HomeFragment.cityFragment.adapter.applyFilter(newText);
                }
                return true;
            }
        });


        return v;
    }

    private ImageView menuButton;

    public HomeFragment() {

    }

    public static void showCities( int state,String stateName) {

        // Narrows the city list to one state and switches the visible container to it, the same as
        // picking the city menu item.
        cityFragment.showCitiesForState(state,stateName);
            cityContainer.setVisibility(View.VISIBLE);
            stateContainer.setVisibility(View.GONE);

    }
}
