/*
 * Reacts to phone-state and boot broadcasts. On boot it starts BlockCallService. On a ringing call
 * it tests the number against the stored entries and the unknown-number setting and ends the call
 * if a rule matches. When the phone goes idle it opens IncomingCallActivity with the number. A
 * blocked call is saved as a "History" entry in BlockDataSource and announced by a broadcast named
 * after this class. A repeat of an event within three seconds is dropped through static fields
 * shared by every instance.
 */
package connect.locationtracker.phonenumberlookup.block;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import unnamed.BlockedContact;
import unnamed.BlockDataSource;

public class ReceiverofBlockcalls extends BroadcastReceiver {

    /**
     * Static, so the repeat window holds across separate receiver instances.
     */
    public static long lastEventTime;

    /** The action, state and number of the last event that passed; only a repeat of it is ignored. */
    private static String lastEvent;

    private TelephonyManager telephonyManager;

    public ReceiverofBlockcalls() {
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // Ignore a repeat of the previous event arriving within 3 seconds of it
        String event = intent.getAction() + intent.getStringExtra(TelephonyManager.EXTRA_STATE)
                + intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        // Example: a RINGING event for one number at t=1000 ms and the same event at t=2500 is
        // dropped. At t=4200 it passes again, as does a different state or number at any time.
        if (event.equals(lastEvent) && System.currentTimeMillis() - lastEventTime < 3000)
            return;

        lastEvent = event;
        lastEventTime = System.currentTimeMillis();

        // The manager is kept in a field because endCall reads it later in the same onReceive.
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            Intent serviceIntent = new Intent(context, BlockCallService.class);
            serviceIntent.setAction("com.example.foregroundservice.action.startforeground");
            context.startService(serviceIntent);
        }


        if (intent.getAction().equals("android.intent.action.PHONE_STATE")) {
            // Get the current Phone State
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            Log.d("PhoneStateReceiver", "Call State = " + state);

            if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                // Phone is Idle.
                String phoneNumber = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
                Log.d("PhoneStateReceiver", "Idle");

                Intent i = new Intent();
                i.setClassName("connect.locationtracker.phonenumberlookup",
                        "connect.locationtracker.phonenumberlookup.IncomingCallActivity");
                i.putExtra("Number", phoneNumber);
                // NEW_TASK is needed because a receiver's context is not an activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);

            } else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                // Phone is Ringing.
                String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                handleIncomingCall(context, phoneNumber);

            } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                // Phone is Off-hook.
                Log.d("PhoneStateReceiver", "Off-hook");


            }


        }
    }

    // Ends the current call through the hidden ITelephony interface via reflection; answers
    // whether it did
    private boolean endCall(Context context) {
        try {
            // getITelephony is a hidden TelephonyManager method, so it is made accessible and
            // invoked to get the telephony service, whose endCall is then invoked by name. Any
            // lookup or invocation failure is printed and reported as false.
            Class c = Class.forName(telephonyManager.getClass().getName());
            Method m = c.getDeclaredMethod("getITelephony");
            m.setAccessible(true);
            Object telephonyService = m.invoke(telephonyManager);
            Class.forName(telephonyService.getClass().getName()).getDeclaredMethod("endCall").invoke(telephonyService);
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void handleIncomingCall(final Context context, final String phoneNumber) {
        Log.i("checkBlocked", System.currentTimeMillis() + "");
        BlockDataSource dataSource = new BlockDataSource(context);

        // Only the first matching entry acts, so each blocked call ends once and adds one history
        // row. The last entry, with no type, lets the unknown-number rule act on an empty store.
        ArrayList<BlockedContact> entries = dataSource.getAll();
        // Example: with an empty store and "unknown" on, the extra entry's empty type fails the
        // blacklist test, but a non-contact number still matches through isContact. The call then
        // ends and the history row gets a null name.
        entries.add(new BlockedContact(null, "", 0, ""));
        for (BlockedContact account : entries) {
            if (isBlocked(context, account, phoneNumber)) {
                // If the call couldn't be ended, nothing is recorded and no later entry is tried.
                if (!endCall(context))
                    return;
                long accountId = dataSource.insert(new BlockedContact(account.name, phoneNumber, System.currentTimeMillis(), "History"));
                // Only an insert id above zero counts as saved, and only then is the broadcast
                // sent.
                if (accountId > 0)
                    sendBlockedBroadcast(context);
                return;
            }
        }
    }

    private void sendBlockedBroadcast(Context context) {
        // The action is this class's full name, so a receiver filtering on it can react to each
        // saved block.
        context.sendBroadcast(new Intent(ReceiverofBlockcalls.class.getName()));
    }

    private boolean isBlocked(Context context, BlockedContact account, String phoneNumber) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // "blacklist" defaults on and "unknown" off when never set. PhoneNumberUtils.compare
        // ignores formatting such as spaces or dashes. The unknown-number test doesn't use the
        // entry, so with it on, the first entry of any type already blocks a non-contact.
        if (prefs.getBoolean("blacklist", true) && account.type.equals("Blacklist") && PhoneNumberUtils.compare(account.number, phoneNumber)) {
            return true;
        }
        if (prefs.getBoolean("unknown", false) && !isContact(context, phoneNumber)) {
            return true;
        }
        return false;
    }

    private boolean isContact(Context context, String phoneNumber) {
        // Every phone row is read and compared in Java, because formatted numbers can't be matched
        // by plain equality in the query. The name sort only changes the order rows are tried, and
        // finally closes the cursor on either return.
        Cursor localCursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE NOCASE ASC");
        try {
            while (localCursor.moveToNext()) {
                String contactNumber = localCursor.getString(localCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // Compared as phone numbers, like the block list above, so formatting is ignored.
                if (PhoneNumberUtils.compare(contactNumber, phoneNumber)) {
                    return true;
                }
            }
            return false;
        } finally {
            localCursor.close();
        }
    }
}
