package unnamed;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * Preference screen; onCreate adds nothing and only calls the superclass.
 */
public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
