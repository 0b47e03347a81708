/*
 * Draws a circular progress bar. A full ring is drawn in ringColor, then an arc in progressColor
 * whose sweep is progress / max of 360 degrees, and optionally the rounded percentage at the
 * centre. setStyle and setProgressMax change the look and the scale. setProgress sets the value at
 * once or through a 300 ms ValueAnimator, and every change calls invalidate so that onDraw
 * repaints from the current fields.
 */
package com.bratavik.lottery.core.widgets.progressbars;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ring that fills clockwise with the progress, optionally with the percentage in its centre.
 */
public class RoundProgressBar extends View {
    /**
     * A single paint serves the ring, the arc and the text; onDraw resets its style and colour
     * before each use.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for the ring's bounds, which are set again on each draw, so onDraw allocates no
     * rectangle.
     */
    private final RectF oval = new RectF();
    private int ringColor = Color.LTGRAY;
    private int progressColor = Color.RED;
    private int textColor = Color.DKGRAY;
    /**
     * In pixels; setStyle converts its sp argument.
     */
    private float textSize;
    private float strokeWidth;
    private int max = 100;
    private boolean showText;
    private int startAngle;
    /**
     * Measured in units of max and may fall outside 0..max, since onDraw clamps only the drawn
     * ratio.
     */
    private float progress;
    private ValueAnimator animator;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults are 12 sp text and a 2 px ring until setStyle is called.
        textSize = sp(12);
        strokeWidth = 2;
    }

    /**
     * @param textSizeSp  size of the centre text, in sp
     * @param strokeWidth width of the ring, in pixels
     * @param startAngle  degrees clockwise from the top where the progress starts
     */
    public void setStyle(int ringColor, int progressColor, int textColor, int textSizeSp,
                         int strokeWidth, int max, boolean showText, int startAngle) {
        this.ringColor = ringColor;
        this.progressColor = progressColor;
        this.textColor = textColor;
        this.textSize = sp(textSizeSp);
        this.strokeWidth = strokeWidth;
        this.max = max;
        this.showText = showText;
        this.startAngle = startAngle;
        invalidate();
    }

    public void setProgressMax(int max) {
        this.max = max;
        invalidate();
    }

    /** Sets the progress, moving the ring there over a short animation when animate is true. */
    public void setProgress(float value, boolean animate) {
        // A running animation is stopped first so it cannot keep overwriting progress after the
        // new value is set.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!animate) {
            progress = value;
            invalidate();
            return;
        }
        // Starts from the current progress, which during an animation is its last animated value.
        animator = ValueAnimator.ofFloat(progress, value);
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        // Each animation frame then overwrites progress with the animated value, ending at value.
        progress = value;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so insetting by half its width keeps the whole
        // ring inside the padding. For example, a width of 100, no padding and a stroke of 10 give
        // an oval from 5 to 95.
        float half = strokeWidth / 2f;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(ringColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(progressColor);
        // The ratio is clamped to 0..1, and it is 0 when max is not positive so there is no
        // division by zero. For example, progress 150 with max 100 draws a full ring.
        float ratio = max <= 0 ? 0 : Math.min(1f, Math.max(0f, progress / max));
        // drawArc counts 0 degrees at three o'clock, so subtracting 90 makes startAngle count from
        // the top; a positive sweep runs clockwise.
        canvas.drawArc(oval, startAngle - 90, 360 * ratio, false, paint);
        if (showText) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            // For example, a ratio of 0.456 shows 46%.
            String text = Math.round(ratio * 100) + "%";
            // Ascent is negative, so subtracting (descent + ascent) / 2 moves the baseline until
            // the text's vertical middle sits on the centre.
            float y = oval.centerY() - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, oval.centerX(), y, paint);
        }
    }

    private float sp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                getResources().getDisplayMetrics());
    }
}
