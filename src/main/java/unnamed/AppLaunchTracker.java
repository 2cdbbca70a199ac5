/*
 * Adds one to a stored launch count on each call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the app's launches in its preferences.
 */
public class AppLaunchTracker {

    public static void onAppLaunched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_launches", Context.MODE_PRIVATE);
        // A missing count reads as 0, so the first call stores 1; apply writes in the background.
        prefs.edit().putLong("launch_count", prefs.getLong("launch_count", 0) + 1).apply();
    }
}
