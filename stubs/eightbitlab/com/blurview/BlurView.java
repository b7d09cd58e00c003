// Small replacement for the BlurView library (eightbitlab.com.blurview), which the Maven registry does
// not serve; written for this app from its call sites. A FrameLayout that, once set up, draws a
// translucent white frame over its background (stronger for a larger radius) in place of a real blur.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {

    /** What setupWith returns: the settings of the blur, chained. */
    public interface Facade {
        Facade setFrameClearDrawable(Drawable frameClearDrawable);

        Facade setBlurRadius(float radius);
    }

    private boolean setUp;
    private float blurRadius = 16f;

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /** Starts "blurring" what lies behind this view inside rootView. */
    public Facade setupWith(ViewGroup rootView, BlurAlgorithm algorithm) {
        setUp = true;
        invalidate();
        return new Facade() {
            @Override
            public Facade setFrameClearDrawable(Drawable frameClearDrawable) {
                // The frame is translucent over whatever is behind it; nothing to clear.
                return this;
            }

            @Override
            public Facade setBlurRadius(float radius) {
                blurRadius = radius;
                invalidate();
                return this;
            }
        };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (setUp) {
            // 25 is the usual largest radius: it gives the most opaque frame.
            int alpha = (int) (Math.min(Math.max(blurRadius, 0f), 25f) / 25f * 120f);
            canvas.drawColor(Color.argb(alpha, 255, 255, 255));
        }
    }
}
