// Stand-in for the fade-in text view library (believe.cht.fadeintextview): a plain TextView whose
// text fades in, alpha 0 to 1, each time it is set.
package believe.cht.fadeintextview;

import android.content.Context;
import android.util.AttributeSet;

public class TextView extends android.widget.TextView {

    private static final long FADE_MILLIS = 1000;

    // No initializer, so both stay false while the super constructor sets the layout's text.
    private boolean ready;
    private boolean fading;

    public TextView(Context context) {
        super(context);
        ready = true;
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ready = true;
    }

    /** Whether a fade-in is running. */
    public boolean isAnimating() {
        return fading;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (!ready) {
            return;
        }
        fading = true;
        setAlpha(0f);
        animate().alpha(1f).setDuration(FADE_MILLIS).withEndAction(new Runnable() {
            @Override
            public void run() {
                fading = false;
            }
        });
    }
}
