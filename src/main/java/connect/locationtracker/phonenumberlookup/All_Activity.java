/*
 * Opens the screen named by the launching intent's act_name extra. Call blocking goes to the block
 * package's MainActivity, and this activity then finishes. ISD codes are shown as a plain list
 * built from a string array. Number search, STD codes and every other value, a missing extra
 * included, get a fragment placed in the activity's content view.
 */
package connect.locationtracker.phonenumberlookup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import connect.locationtracker.phonenumberlookup.block.MainActivity;

import unnamed.HomeFragment;
import unnamed.NumberSearchFragment;
import unnamed.RecentCallsFragment;

/**
 * The screen that the menu's buttons open, picked by the extra act_name: number search, STD codes,
 * recent calls or ISD codes. Call blocking has an activity of its own.
 */
public class All_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String screen = getIntent().getStringExtra("act_name");
        // Checked first and returned from, so no content view is set before the activity finishes.
        if ("img_call_blocks".equals(screen)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        if ("img_isd_codes".equals(screen)) {
            ListView codeList = new ListView(this);
            codeList.setAdapter(new ArrayAdapter<String>(this, R.layout.cell_std, R.id.tv_text,
                    getResources().getStringArray(R.array.isd_codes)));
            setContentView(codeList);
            return;
        }
        Fragment fragment;
        if ("img_search_number".equals(screen)) {
            fragment = new NumberSearchFragment();
        } else if ("img_std_codes".equals(screen)) {
            fragment = new HomeFragment();
        } else {
            fragment = new RecentCallsFragment();
        }
        // On recreation the fragment manager restores the fragment already placed, so adding it
        // again would stack a second copy; the fragment made above then goes unused.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
