package connect.locationtracker.phonenumberlookup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver for the SMS notifier action that SettingBlock and SMSService register it for.
 */
public class SMSRecevier extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
