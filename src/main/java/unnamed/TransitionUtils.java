package unnamed;

import android.util.Property;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The view alpha helpers that FadeTransition uses. A transition's alpha is applied on top of the
 * alpha that the view had outside the transition, once that alpha has been saved.
 */
class TransitionUtils {

    private static final Map<View, Float> nonTransitionAlpha = new WeakHashMap<View, Float>();

    static final Property<View, Float> ALPHA = new Property<View, Float>(Float.class, "transitionAlpha") {
        @Override
        public Float get(View view) {
            return getTransitionAlpha(view);
        }

        @Override
        public void set(View view, Float alpha) {
            setTransitionAlpha(view, alpha);
        }
    };

    static float getTransitionAlpha(View view) {
        Float saved = nonTransitionAlpha.get(view);
        return saved != null && saved != 0 ? view.getAlpha() / saved : view.getAlpha();
    }

    static void setTransitionAlpha(View view, float alpha) {
        Float saved = nonTransitionAlpha.get(view);
        view.setAlpha(saved != null ? saved * alpha : alpha);
    }

    static void saveNonTransitionAlpha(View view) {
        if (!nonTransitionAlpha.containsKey(view)) {
            nonTransitionAlpha.put(view, view.getAlpha());
        }
    }

    static void clearNonTransitionAlpha(View view) {
        nonTransitionAlpha.remove(view);
    }
}
