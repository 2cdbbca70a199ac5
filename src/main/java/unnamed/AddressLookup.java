/*
 * Turns a latitude and longitude into one line of address text with the platform Geocoder on a new
 * thread. It then posts the result as a message to the caller's handler, so the reply arrives on
 * the handler's thread.
 */
package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Resolves a position to an address off the main thread and reports to a handler: message 1 with
 * the address text under "address" in its data, or message 0 when no address is found.
 */
public class AddressLookup {

    public void lookupAddress(final double latitude, final double longitude, final Context context, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts as message 0, so an IOException, a null answer or an empty answer still
                // sends a reply, just without data.
                Message message = Message.obtain(handler, 0);
                try {
                    List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        StringBuilder text = new StringBuilder();
                        // Joins every address line from index 0 to the maximum, inclusive, with
                        // commas: lines A and B give "A, B". A maximum of -1 skips the loop and
                        // sends an empty string under message 1.
                        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                            if (i > 0) {
                                text.append(", ");
                            }
                            text.append(address.getAddressLine(i));
                        }
                        Bundle data = new Bundle();
                        data.putString("address", text.toString());
                        message.what = 1;
                        message.setData(data);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                message.sendToTarget();
            }
        }).start();
    }
}
