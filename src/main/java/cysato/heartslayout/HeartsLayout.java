/*
 * A view that draws animated Heart drawables. addHeart sizes a heart, attaches an animation from
 * HeartAnimator and adds the heart to a list. onDraw copies that list into a separate queue under
 * a lock, draws each heart, then schedules the next frame about sixty times a second. The
 * animation listener removes a heart from the list when its animation ends and counts running
 * animations. Sizes and duration come from layout attributes, with resource values as defaults.
 */
package cysato.heartslayout;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import connect.locationtracker.phonenumberlookup.R;

import unnamed.HeartAnimator;
import unnamed.Heart;

public class HeartsLayout extends View {

    private final int frameRate = 60;
    /**
     * 1000 / 60 is integer division, giving 16 ms between redraws.
     */
    private final long frameDelay = 1000 / frameRate;

    private HeartAnimator animationFactory;
    private List<Heart> hearts;
    private List<Heart> drawQueue;
    /**
     * Passed to HeartAnimator, raised on each animation start and lowered on each end.
     */
    private final AtomicInteger runningAnimations = new AtomicInteger(0);

    public int heartWidth = -1;
    public int heartHeight = -1;
    public long animDuration = -1;

    private final Object lock = new Object();

    public HeartsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The lists are created here because readAttributes is the only setup step the constructor
        // runs.
        this.hearts = new LinkedList<Heart>();
        this.drawQueue = new LinkedList<Heart>();

        // resources
        Resources res = context.getResources();
        final int defaultHeartWidth = res.getDimensionPixelOffset(R.dimen.heart_size_width);
        final int defaultHeartHeight = res.getDimensionPixelOffset(R.dimen.heart_size_height);
        final int defaultAnimDuration = res.getInteger(R.integer.anim_duration);

        this.heartWidth = defaultHeartWidth;
        this.heartHeight = defaultHeartHeight;
        this.animDuration = defaultAnimDuration;

        // attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeartLayout);
        try {
            this.animationFactory = new HeartAnimator(res, a);
            this.heartWidth = (int) a.getDimension(R.styleable.HeartLayout_heart_width, defaultHeartWidth);
            this.heartHeight = (int) a.getDimension(R.styleable.HeartLayout_heart_height, defaultHeartHeight);
            this.animDuration = a.getInteger(R.styleable.HeartLayout_anim_duration, defaultAnimDuration);
        } finally {
            a.recycle();
        }
    }

    public void addHeart(final Heart heart) {
        if (heart != null) {
            // Bounds sit at the origin with the size from the attributes.
            heart.setBounds(0, 0, heartWidth, heartHeight);

            Animation anim = animationFactory.createAnimation(runningAnimations, this);
            anim.setDuration(animDuration);
            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    runningAnimations.incrementAndGet();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    runningAnimations.decrementAndGet();
                    // Adding and removing take the same lock onDraw holds while copying the list.
                    synchronized (lock) {
                        hearts.remove(heart);
                    }
                }
            });
            heart.setAnimation(anim);
            // The animation is started before the heart joins the list, so the heart is first
            // drawn on the next frame after it is added.
            anim.startNow();
            synchronized (lock) {
                hearts.add(heart);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // save canvas
        int saveCount = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        synchronized (lock) {
            if (hearts != null) {
                // Copying under the lock and drawing outside it keeps the lock short, so hearts
                // can be added or removed while the copy is drawn. Clearing the queue afterwards
                // stops a heart from being drawn twice next frame.
                drawQueue.addAll(hearts);
            }
        }
        if (drawQueue != null) {
            for (Heart heart : drawQueue) {
                heart.draw(canvas);
            }
            drawQueue.clear();
        }
        canvas.restoreToCount(saveCount);
        // A redraw is asked for every frame even when no hearts remain, so the view keeps
        // redrawing about every 16 ms.
        postInvalidateDelayed(frameDelay);

    }

}
