/*
 * Background service that, when it holds a receiver, listens for the custom notifier broadcast for
 * its whole lifetime.
 */
package connect.locationtracker.phonenumberlookup;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class SMSService extends android.app.Service {
SMSRecevier smsReceiver;
public SMSService() {
}
@Override
public void onCreate() {
super.onCreate();
if(smsReceiver != null)
{
IntentFilter filter = new IntentFilter(
"com.example.sms.notifier");
registerReceiver(smsReceiver, filter);
}
}
@Override
public void onDestroy() {
super.onDestroy();
// Only registered in onCreate when the receiver was set
if(smsReceiver != null)
{
unregisterReceiver(smsReceiver);
}
}
@Override
public IBinder onBind(Intent intent) {
// Returning null means clients cannot bind, so it runs only as a started service.
return null;
}
}
