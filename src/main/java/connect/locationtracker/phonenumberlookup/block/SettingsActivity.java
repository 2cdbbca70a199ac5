/*
 * Hosts SettingsFragment in frame_container, committed each time the activity is created; it has
 * no logic of its own.
 */
package connect.locationtracker.phonenumberlookup.block;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;

import connect.locationtracker.phonenumberlookup.R;

import unnamed.SettingsFragment;

public class SettingsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.frame_container, new SettingsFragment()).commit();
    }

}
