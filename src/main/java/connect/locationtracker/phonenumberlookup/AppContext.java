package connect.locationtracker.phonenumberlookup;

import android.app.Application;
import android.content.Context;

/**
 * The application; keeps its context for classes that have none of their own.
 */
public class AppContext extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
