// Small replacement for the auto image slider library (com.smarteist.autoimageslider), which the
// Maven registry does not serve; written for this app from its call sites. A FrameLayout that shows
// the adapter's current page, draws a row of indicator dots, and with auto-cycle on moves to the
// next page every setScrollTimeInSec seconds (to the right, to the left, or back and forth).
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {

    public static final int AUTO_CYCLE_DIRECTION_RIGHT = 0;
    public static final int AUTO_CYCLE_DIRECTION_LEFT = 1;
    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            showPage(nextPosition());
            scheduleNext();
        }
    };
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private SliderViewAdapter<?> adapter;
    private int position;
    private boolean autoCycle;
    private int scrollTimeInSec = 2;
    private int autoCycleDirection = AUTO_CYCLE_DIRECTION_RIGHT;
    private boolean forward = true;
    private boolean indicatorVisible = true;
    private int indicatorSelectedColor = Color.WHITE;
    private int indicatorUnselectedColor = Color.GRAY;

    public SliderView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setSliderAdapter(SliderViewAdapter<?> sliderAdapter) {
        if (adapter != null) {
            adapter.attachTo(null);
        }
        adapter = sliderAdapter;
        adapter.attachTo(this);
        position = 0;
        forward = true;
        onDataSetChanged();
    }

    public void setIndicatorAnimation(IndicatorAnimationType type) {
        // Plain dots: nothing to animate.
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
        // Pages change at once: nothing to animate.
    }

    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        indicatorSelectedColor = color;
        invalidate();
    }

    public void setIndicatorUnselectedColor(int color) {
        indicatorUnselectedColor = color;
        invalidate();
    }

    public void setIndicatorVisibility(boolean visible) {
        indicatorVisible = visible;
        invalidate();
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = Math.max(seconds, 1);
        scheduleNext();
    }

    public void setAutoCycle(boolean on) {
        autoCycle = on;
        scheduleNext();
    }

    public void startAutoCycle() {
        setAutoCycle(true);
    }

    /** Called by the adapter's notifyDataSetChanged. */
    void onDataSetChanged() {
        int count = adapter.getCount();
        if (count == 0) {
            removeAllViews();
        } else {
            showPage(Math.min(position, count - 1));
        }
        scheduleNext();
    }

    /**
     * Replaces the shown page with a fresh view from the adapter and keeps no neighbouring pages,
     * so the user cannot swipe between pages here, unlike the library's pager-based slider.
     */
    private void showPage(int page) {
        position = page;
        removeAllViews();
        addView(adapter.createPage(this, page),
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        invalidate();
    }

    private int nextPosition() {
        int count = adapter.getCount();
        if (autoCycleDirection == AUTO_CYCLE_DIRECTION_LEFT) {
            return (position - 1 + count) % count;
        }
        if (autoCycleDirection == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH) {
            if (position >= count - 1) {
                forward = false;
            } else if (position <= 0) {
                forward = true;
            }
            return forward ? position + 1 : position - 1;
        }
        return (position + 1) % count;
    }

    /** Posts the next page turn when cycling makes sense now, and cancels a pending one otherwise. */
    private void scheduleNext() {
        handler.removeCallbacks(advance);
        if (autoCycle && isAttachedToWindow() && adapter != null && adapter.getCount() > 1) {
            handler.postDelayed(advance, scrollTimeInSec * 1000L);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = adapter == null ? 0 : adapter.getCount();
        if (!indicatorVisible || count < 2) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float gap = 10 * density;
        float x = (getWidth() - (count - 1) * gap) / 2f;
        float y = getHeight() - 12 * density;
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == position ? indicatorSelectedColor : indicatorUnselectedColor);
            canvas.drawCircle(x + i * gap, y, radius, dotPaint);
        }
    }
}
