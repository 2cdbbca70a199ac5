/*
 * Spins the image endlessly about its centre while it is attached, sized and visible, and drops
 * the animation when it is hidden or detached. The animation is built lazily by setupAnimation,
 * which several callbacks may trigger, and animationStarted keeps that to one build until
 * teardownAnimation clears it.
 */
package connect.locationtracker.phonenumberlookup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class RotateImageView extends ImageView {
private RotateAnimation rotateAnimation;
/**
 * True from a successful setup until teardown, which stops a second animation from being built.
 */
private boolean animationStarted;
public RotateImageView(Context context) {
super(context);
}
public RotateImageView(Context context, AttributeSet attrs) {
super(context, attrs);
}
public RotateImageView(Context context, AttributeSet attrs, int defStyle) {
super(context, attrs, defStyle);
}
@Override
protected void onAttachedToWindow() {
super.onAttachedToWindow();
setupAnimation();
// If width was still zero, setup was skipped and this call does nothing; onSizeChanged builds the
// animation later.
startRotation();
}
@Override
protected void onDetachedFromWindow() {
super.onDetachedFromWindow();
teardownAnimation();
}
private void setupAnimation() {
if (!animationStarted && getWidth() > 0 && getVisibility() == VISIBLE) {
animationStarted = true;
// Sweeps 0 to 359 degrees about the pivot at half width and half height, one sweep per 2000 ms at
// constant speed, restarting forever.
rotateAnimation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
rotateAnimation.setDuration(2000);
rotateAnimation.setInterpolator(new LinearInterpolator());
rotateAnimation.setRepeatCount(Animation.INFINITE);
rotateAnimation.setRepeatMode(Animation.RESTART);
setAnimation(rotateAnimation);
}
}
private void teardownAnimation() {
if (animationStarted) {
animationStarted = false;
setAnimation(null);
rotateAnimation = null;
}
}
public void startRotation() {
if (animationStarted) {
super.startAnimation(rotateAnimation);
}
}
@Override
protected void onSizeChanged(int w, int h, int oldw, int oldh) {
super.onSizeChanged(w, h, oldw, oldh);
if (w > 0) setupAnimation();
}
@Override
@SuppressLint("NewApi")
protected void onVisibilityChanged(View changedView, int visibility) {
super.onVisibilityChanged(changedView, visibility);
if (visibility == INVISIBLE || visibility == GONE) {
teardownAnimation();
} else {
setupAnimation();
}
}
}
