package connect.locationtracker.phonenumberlookup;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Opened by ReceiverofBlockcalls when the phone goes idle; shows the number of the last call.
 */
public class IncomingCallActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView numberView = new TextView(this);
        numberView.setText(getIntent().getStringExtra("Number"));
        setContentView(numberView);
    }
}
