package unnamed;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import connect.locationtracker.phonenumberlookup.R;

/**
 * Preference screen with the block rules that ReceiverofBlockcalls reads.
 */
public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.block_preferences);
    }
}
