/*
 * Keeps a ReceiverofBlockcalls registered for phone-state and boot broadcasts while the service
 * runs, and asks the system to restart the service after it is killed. When destroyed, it drops
 * that receiver and sends a "YouWillNeverKillMe" broadcast.
 */
package connect.locationtracker.phonenumberlookup.block;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class BlockCallService extends Service{
    private BroadcastReceiver callReceiver;

    public BlockCallService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding isn't supported, so the service is only used through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId){

        // A repeated start replaces the receiver of the earlier one.
        if (callReceiver != null)
            unregisterReceiver(callReceiver);
        callReceiver = new ReceiverofBlockcalls();
        // The receiver blocks calls when this action reports the RINGING state.
        IntentFilter filter = new IntentFilter("android.intent.action.PHONE_STATE");
        filter.addAction(Intent.ACTION_BOOT_COMPLETED);

        registerReceiver(callReceiver, filter);
        // START_STICKY asks the system to recreate the service after it is killed, so calls keep
        // being screened.
        return START_STICKY;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        unregisterReceiver(callReceiver);

        Intent e = new Intent("YouWillNeverKillMe");
        sendBroadcast(e);
    }
}
