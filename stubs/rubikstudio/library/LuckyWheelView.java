// Small replacement for the LuckyWheel library (rubikstudio.library), which the Maven registry does
// not serve; written for this app from its call sites. A view that draws the items as coloured
// segments (text and icon on each) under a pointer at the top; startLuckyWheelWithTargetIndex turns
// it some full rounds and stops with the target segment under the pointer, then tells the listener.
package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

public class LuckyWheelView extends View {

    /** Told which segment the wheel stopped on. */
    public interface LuckyRoundItemSelectedListener {
        void onLuckyRoundItemSelected(int index);
    }

    private static final long SPIN_MILLIS = 4000;

    private final Paint segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path pointer = new Path();

    private List<LuckyItem> items = new ArrayList<>();
    private final List<Drawable> icons = new ArrayList<>();
    private int rounds = 3;
    /** Clockwise turn of the wheel in degrees; 0 puts the start of item 0 under the pointer. */
    private float wheelAngle;
    private ValueAnimator spinner;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context) {
        this(context, null);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        pointerPaint.setColor(Color.WHITE);
    }

    public void setData(List<LuckyItem> data) {
        items = new ArrayList<>(data);
        icons.clear();
        for (LuckyItem item : items) {
            icons.add(item.icon != 0 ? getContext().getDrawable(item.icon) : null);
        }
        invalidate();
    }

    /** Number of full turns before the wheel settles on its target. */
    public void setRound(int round) {
        rounds = Math.max(round, 1);
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Turns the wheel to items[index]; ignored while turning or for an index out of range. */
    public void startLuckyWheelWithTargetIndex(final int index) {
        if (index < 0 || index >= items.size() || (spinner != null && spinner.isRunning())) {
            return;
        }
        float sweep = 360f / items.size();
        // The wheel stops when the middle of the target segment is at the top.
        float rest = -(index + 0.5f) * sweep;
        float delta = ((rest - wheelAngle) % 360f + 360f) % 360f;
        spinner = ValueAnimator.ofFloat(wheelAngle, wheelAngle + rounds * 360f + delta);
        spinner.setDuration(SPIN_MILLIS);
        spinner.setInterpolator(new DecelerateInterpolator());
        spinner.addUpdateListener(animation -> {
            wheelAngle = (Float) animation.getAnimatedValue();
            invalidate();
        });
        spinner.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                wheelAngle %= 360f;
                invalidate();
                // Read now: the app sets the listener right after starting the spin.
                if (listener != null) {
                    listener.onLuckyRoundItemSelected(index);
                }
            }
        });
        spinner.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = (int) (300 * getResources().getDisplayMetrics().density);
        int size = Math.min(resolveSize(preferred, widthMeasureSpec), resolveSize(preferred, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (spinner != null) {
            spinner.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (items.isEmpty() || size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2f;
        float sweep = 360f / items.size();
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        textPaint.setTextSize(radius / 9f);
        int iconSize = (int) (radius / 4f);

        for (int i = 0; i < items.size(); i++) {
            LuckyItem item = items.get(i);
            // Canvas angles start at 3 o'clock; -90 starts at the top.
            segmentPaint.setColor(item.color);
            canvas.drawArc(oval, wheelAngle + i * sweep - 90f, sweep, true, segmentPaint);

            // Draw text and icon with the segment's middle pointing up.
            canvas.save();
            canvas.rotate(wheelAngle + (i + 0.5f) * sweep, cx, cy);
            textPaint.setColor(isLight(item.color) ? Color.BLACK : Color.WHITE);
            if (item.topText != null) {
                canvas.drawText(item.topText, cx, cy - radius * 0.75f, textPaint);
            }
            Drawable icon = icons.get(i);
            if (icon != null) {
                int top = (int) (cy - radius * 0.65f);
                icon.setBounds((int) cx - iconSize / 2, top, (int) cx + iconSize / 2, top + iconSize);
                icon.draw(canvas);
            }
            canvas.restore();
        }

        // The pointer: a small triangle at the top, pointing into the wheel.
        float half = radius / 12f;
        pointer.reset();
        pointer.moveTo(cx - half, cy - radius);
        pointer.lineTo(cx + half, cy - radius);
        pointer.lineTo(cx, cy - radius + 2 * half);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);
    }

    private static boolean isLight(int color) {
        return Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 160000;
    }
}
