package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import connect.locationtracker.phonenumberlookup.R;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the animation that floats one heart from the bottom centre of a view to its top, swaying
 * to one side and fading out.
 */
public class HeartAnimator {
    private final Random random = new Random();
    private final float heartWidth;
    private final float heartHeight;

    public HeartAnimator(Resources res, TypedArray attrs) {
        heartWidth = attrs.getDimension(R.styleable.HeartLayout_heart_width,
                res.getDimension(R.dimen.heart_size_width));
        heartHeight = attrs.getDimension(R.styleable.HeartLayout_heart_height,
                res.getDimension(R.dimen.heart_size_height));
    }

    /**
     * The number of hearts in flight picks the side each new heart sways to, so that hearts in a
     * row alternate.
     */
    public Animation createAnimation(AtomicInteger running, View parent) {
        final float startX = (parent.getWidth() - heartWidth) / 2;
        final float startY = parent.getHeight() - heartHeight;
        final float sway = (running.get() % 2 == 0 ? 1 : -1) * (0.2f + random.nextFloat()) * startX / 2;
        return new Animation() {
            @Override
            protected void applyTransformation(float progress, Transformation t) {
                t.getMatrix().setTranslate(startX + sway * (float) Math.sin(progress * Math.PI),
                        startY * (1 - progress));
                t.setAlpha(1 - progress);
            }
        };
    }
}
