/*
 * Builds a plain ListView of the states read from CityDatabase. A tap passes the tapped state's id
 * and name to HomeFragment.showCities.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the states; a tap on one shows its cities in HomeFragment.
 */
public class StateListFragment extends Fragment {

    ArrayList<State> states = new ArrayList<State>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView stateList = new ListView(getActivity());
        // The list is read again each time the view is created, and the same list goes to the
        // adapter below.
        states = new CityDatabase(getActivity()).getAllStates(getActivity());
        stateList.setAdapter(new StateAdapter(getActivity(), states));
        stateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This reads the field at tap time, which holds the list the adapter shows, so
                // position picks the tapped row.
                State state = states.get(position);
                HomeFragment.showCities(state.getStateId(), state.getStateName());
            }
        });
        return stateList;
    }
}
