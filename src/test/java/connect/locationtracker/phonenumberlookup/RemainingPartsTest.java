/*
 * Checks three separate pieces, one per test, with no shared state: FadeTransition run by the
 * support TransitionManager on a hand-built layout, RotateImageView's animation read through its
 * Transformation matrix, and SMSService's create, start and destroy. The transition test pauses
 * the Choreographer and steps the main looper in 10 ms slices so alpha can be sampled frame by
 * frame. assertRamp then checks that each list of samples moves one way from its start value to
 * its end value.
 */
package connect.locationtracker.phonenumberlookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Matrix;
import android.os.Looper;
import android.support.transition.TransitionManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import unnamed.FadeTransition;

/** The fade transition, the spinning image view and the SMS service. */
@RunWith(RobolectricTestRunner.class)
public class RemainingPartsTest {

    @Test
    public void fadeTransitionFadesAppearingViewInAndDisappearingViewOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout scene = new FrameLayout(activity);
        View appearing = new View(activity);
        View disappearing = new View(activity);
        // Starts GONE so making it VISIBLE inside the transition counts as appearing.
        appearing.setVisibility(View.GONE);
        scene.addView(appearing, new FrameLayout.LayoutParams(100, 100));
        scene.addView(disappearing, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(scene);
        // Lays the scene out first so the transition's start values come from a drawn state.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowChoreographer.setPaused(true); // from here on a frame runs only as the clock advances
        // Start values are captured now; the end values come from the visibility changes below, on
        // the next frame.
        TransitionManager.beginDelayedTransition(scene, new FadeTransition());
        appearing.setVisibility(View.VISIBLE);
        disappearing.setVisibility(View.INVISIBLE);
        List<Float> in = new ArrayList<>();
        List<Float> out = new ArrayList<>();
        // Fifty 10 ms steps cover 500 ms of looper time.
        for (int millis = 0; millis < 500; millis += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (disappearing.getVisibility() == View.VISIBLE) { // kept shown while the fade runs
                in.add(appearing.getAlpha());
                out.add(disappearing.getAlpha());
            }
        }

        // Empty means the disappearing view was never seen VISIBLE, so no frame of the fade was
        // sampled.
        assertFalse("no fade ran", in.isEmpty());
        assertRamp(in, 0f, 1f);
        // After the loop the appearing view must end fully opaque, not at a partial alpha.
        assertEquals(1f, appearing.getAlpha(), 0f);
        assertEquals(View.VISIBLE, appearing.getVisibility());
        assertRamp(out, 1f, 0f);
        // Only once its fade has ended does the disappearing view take its INVISIBLE state.
        assertEquals(View.INVISIBLE, disappearing.getVisibility());
    }

    @Test
    public void rotateImageViewSpinsAroundItsCentreWhileShownAndStopsWhenHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        RotateImageView spinner = new RotateImageView(activity);
        // Fixed 40 by 60 size, so the view's centre is at 20, 30.
        root.addView(spinner, new FrameLayout.LayoutParams(40, 60));
        activity.setContentView(root);
        // The spin must already be set once the view is attached and laid out.
        shadowOf(Looper.getMainLooper()).idle();

        Animation spin = spinner.getAnimation();
        assertTrue(spin instanceof RotateAnimation);
        assertEquals(Animation.INFINITE, spin.getRepeatCount());
        // initialize resolves any size-relative pivot against the 40 by 60 view.
        spin.initialize(40, 60, root.getWidth(), root.getHeight());
        Transformation turn = new Transformation();
        spin.getTransformation(10_000, turn); // first frame: the start
        spin.getTransformation(10_500, turn); // a quarter of a turn later
        Matrix matrix = turn.getMatrix();
        // Two x, y pairs: the centre, which a rotation about itself leaves fixed, and the top-left
        // corner, which a turn must move.
        float[] centreAndCorner = {20, 30, 0, 0};
        matrix.mapPoints(centreAndCorner);
        assertEquals(20, centreAndCorner[0], 0.01);
        assertEquals(30, centreAndCorner[1], 0.01);
        // The corner's x must differ from 0 by more than 1, ruling out a zero turn or a pivot at
        // the corner.
        assertNotEquals(0, centreAndCorner[2], 1);
        assertTrue(spin.getTransformation(60_000, turn)); // infinite: still running later on

        spinner.setVisibility(View.INVISIBLE);
        // Hiding the view must clear its animation, not just stop drawing it.
        assertNull(spinner.getAnimation());
    }

    @Test
    public void smsServiceStartsAndStops() {
        // Passes if onCreate, onStartCommand with flags 0 and start id 1, and onDestroy all return
        // without throwing.
        Robolectric.buildService(SMSService.class).create().startCommand(0, 1).destroy();
    }

    /** The alphas run monotonically from first to last, which they reach within 0.05. */
    private static void assertRamp(List<Float> alphas, float first, float last) {
        // Both ends are checked within 0.05, so the first sample may come a frame after the fade
        // began.
        assertEquals(first, alphas.get(0), 0.05);
        assertEquals(last, alphas.get(alphas.size() - 1), 0.05);
        for (int i = 1; i < alphas.size(); i++) {
            float step = alphas.get(i) - alphas.get(i - 1);
            // Each step must share the sign of last minus first, or be zero; on a 0 to 1 ramp a
            // step of -0.1 gives -0.1 times 1, below zero, and fails.
            assertTrue("not monotonic: " + alphas, step * (last - first) >= 0);
        }
    }
}
