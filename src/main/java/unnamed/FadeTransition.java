/*
 * Fades views in and out as a support-library Visibility transition. captureStartValues records
 * each view's transition alpha, and onAppear and onDisappear read it back through getStartAlpha.
 * createFade then builds an ObjectAnimator on TransitionUtils.ALPHA. A FadeListener puts the view
 * on a hardware layer while its fade runs, and a transition listener sets alpha 1 and calls
 * clearNonTransitionAlpha once the whole transition ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.support.transition.Transition;
import android.support.transition.TransitionListenerAdapter;
import android.support.transition.TransitionValues;
import android.support.transition.Visibility;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

public class FadeTransition extends Visibility {

  /**
   * fadingMode goes to Visibility.setMode, so it selects whether this transition handles appearing
   * views, disappearing views or both.
   */
  public FadeTransition(int fadingMode) {
    setMode(fadingMode);
  }

  public FadeTransition() {
  }

  @Override
  public void captureStartValues(TransitionValues transitionValues) {
    super.captureStartValues(transitionValues);
    transitionValues.values.put("android:fade:transitionAlpha",
        TransitionUtils.getTransitionAlpha(transitionValues.view));
  }

  private Animator createFade(final View view, float startAlpha, float endAlpha) {
    // Equal alphas need no animation; a null Animator tells the transition framework to skip this
    // view.
    if (startAlpha == endAlpha) {
      return null;
    }
    TransitionUtils.setTransitionAlpha(view, startAlpha);
    ObjectAnimator anim =
        ObjectAnimator.ofFloat(view, TransitionUtils.ALPHA, endAlpha);
    anim.addListener(new FadeListener(view));
    // Registered on the transition rather than the animator, so the reset runs when the transition
    // ends; the listener then removes itself, so repeated runs don't pile up listeners.
    addListener(new TransitionListenerAdapter() {
      @Override
      public void onTransitionEnd(Transition transition) {
        TransitionUtils.setTransitionAlpha(view, 1);
        TransitionUtils.clearNonTransitionAlpha(view);
        transition.removeListener(this);
      }
    });
    return anim;
  }

  @Override
  public Animator onAppear(final ViewGroup sceneRoot, final View view,
      final TransitionValues startValues, TransitionValues endValues) {
    float startAlpha = getStartAlpha(startValues, 0);
    // A captured alpha of 1 would make createFade go from 1 to 1 and return null, so the fade
    // restarts from 0 to give a visible fade in.
    if (startAlpha == 1) {
      startAlpha = 0;
    }
    return createFade(view, startAlpha, 1);
  }

  @Override
  public Animator onDisappear(final ViewGroup sceneRoot, final View view, TransitionValues startValues,
      TransitionValues endValues) {
    // Runs before the fade changes alpha, so the view's own value is stored through
    // TransitionUtils first.
    TransitionUtils.saveNonTransitionAlpha(view);
    return createFade(view, getStartAlpha(startValues, 1), 0);
  }

  private static float getStartAlpha(TransitionValues startValues, float fallbackAlpha) {
    if (startValues != null) {
      Float startAlpha = (Float) startValues.values.get("android:fade:transitionAlpha");
      if (startAlpha != null) {
        fallbackAlpha = startAlpha;
      }
    }
    return fallbackAlpha;
  }

  static class FadeListener extends AnimatorListenerAdapter {
    private final View view;
    private boolean layerChanged = false;

    FadeListener(View view) {
      this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
      // A hardware layer is added only if the view draws overlapping content and has no layer yet;
      // layerChanged makes onAnimationEnd undo just that change.
      if (ViewCompat.hasOverlappingRendering(view)
          && view.getLayerType() == View.LAYER_TYPE_NONE) {
        layerChanged = true;
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
      }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      TransitionUtils.setTransitionAlpha(view, 1);
      if (layerChanged) {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
      }
    }
  }
}
