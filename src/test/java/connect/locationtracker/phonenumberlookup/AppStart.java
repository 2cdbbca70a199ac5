/*
 * A Robolectric run that starts the activity the manifest marks as the launcher and advances the
 * main looper two seconds. It then draws the window's decor view into a PNG and prints every
 * shown, non-empty text. start() does these steps in that order, and printTexts walks the view
 * tree depth first.
 */
package connect.locationtracker.phonenumberlookup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import applist.AppListServer;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): launches the app as the launcher does, lets the screen settle,
 * writes target/screen.png and prints the texts that show. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        AppListServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent is looked up from the manifest, so the run follows whatever activity
        // is the launcher; it is null when the package has no launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the tasks posted with delays of up to two seconds, so delayed UI shows up in the
        // picture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View screen = activity.getWindow().getDecorView();
        // The size comes from the laid-out decor view; createBitmap throws if either side is zero.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is resolved against the working directory, and FileOutputStream throws if
        // target does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // The quality argument is ignored for PNG, which is lossless.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + ", picture in target/screen.png");
        printTexts(screen);
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
