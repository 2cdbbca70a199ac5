/*
 * Shows the city list inside its own layout, loading cities through CityDatabase and wrapping them
 * in a new CityAdapter each time the set changes. onCreateView must run before showCitiesForState,
 * because it creates the database helper and finds the list and label views that method uses.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import connect.locationtracker.phonenumberlookup.R;

import java.util.ArrayList;

public class CityListFragment extends Fragment {


    ArrayList<City> cities = new ArrayList<City>();

    CityAdapter adapter;
    ListView cityList;
    TextView selectedStateText;
    
    CityDatabase dataSource;

    public CityListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach( Activity activity ) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View v = inflater.inflate(connect.locationtracker.phonenumberlookup.R.layout.fragment_city, container, false);
        cityList = (ListView) v.findViewById(R.id.listview);
        selectedStateText = (TextView) v.findViewById(R.id.tv_selected_state);
        dataSource = new CityDatabase(getActivity());
        cities = dataSource.getAllCities(getActivity());
        adapter = new CityAdapter(getActivity(), cities);
        cityList.setAdapter(adapter);
        // Tapping the state label drops the state filter: all cities are reloaded into a fresh
        // adapter and the label is hidden.
        selectedStateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                cities.clear();
                cities = dataSource.getAllCities(getActivity());
                adapter = new CityAdapter(getActivity(), cities);
                cityList.setAdapter(adapter);
                selectedStateText.setVisibility(View.GONE);
            }
        });
        return v;
    }

    public void showCitiesForState( int state, String stateName ) {
        // Clearing the old list leaves the old adapter untouched, because CityAdapter copied its
        // items. A new adapter is built, so its filter also starts empty.
        cities.clear();
        cities = dataSource.getCitiesForState(getActivity(), state);
        adapter = new CityAdapter(getActivity(), cities);
        cityList.setAdapter(adapter);
        selectedStateText.setText(stateName);
        selectedStateText.setVisibility(View.VISIBLE);
    }
}
