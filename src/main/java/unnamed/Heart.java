package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

/**
 * One floating heart: a drawable with bounds, moved and faded by its animation when drawn.
 */
public class Heart {
    private final Drawable drawable;
    private final Transformation transformation = new Transformation();
    private Animation animation;

    public Heart(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setBounds(int left, int top, int right, int bottom) {
        drawable.setBounds(left, top, right, bottom);
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * Draws the heart at its animation's current state; the animation's end listener fires from
     * here once its time is up.
     */
    public void draw(Canvas canvas) {
        transformation.clear();
        if (animation != null) {
            animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);
        }
        int saveCount = canvas.save();
        canvas.concat(transformation.getMatrix());
        // The drawable may be shared by several hearts, so its alpha is set on every draw.
        drawable.setAlpha((int) (255 * transformation.getAlpha()));
        drawable.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
