/*
 * Shrinks the view's text size one pixel at a time until the text fits inside the padded box, and
 * lets it wrap onto as many lines as the height can hold. initPaint keeps a private TextPaint copy
 * for measuring and sets the size range. fitText runs whenever the text or the view size changes,
 * and it finishes by applying the chosen size in pixels with setTextSize.
 */
package com.bratavik.lottery.guess.widgets;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 文本自适应控件
 */
public class AutoFitTextView extends AppCompatTextView {

    /**
     * Smallest size the fitting loop will reach, in pixels. A declared text size at or below this
     * value is not used as the starting size.
     */
    private static float minFitSize = 20.0f;
    /**
     * Starting size in pixels, used when the view's own text size is 20px or less.
     */
    private static float maxFitSize = 32.0f;

    /**
     * Copy of the view's paint, so trial sizes can be measured without changing what the view
     * draws until the final setTextSize call.
     */
    private TextPaint paint;

    private float minTextSize;
    private float maxTextSize;

    /**
     * 创建视图
     *
     * @param context -
     * @param attrs   -
     */
    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        paint = new TextPaint();
        paint.set(getPaint());
        maxTextSize = getTextSize();
        // Example: a view declared at 14px starts fitting at 32px, while a view declared at 40px
        // starts at 40px.
        if (maxTextSize <= minFitSize) {
            maxTextSize = maxFitSize;
        }
        minTextSize = minFitSize;
    }

    /**
     * 自适应文本
     *
     * @param text   -
     * @param width  -
     * @param height -
     */
    private void fitText(String text, int width, int height) {

        // Before layout, getWidth and getHeight return 0. So when onTextChanged fires during
        // construction, the method returns here before paint is ever used.
        if (width > 0 && height > 0) {
            int childWidth = width - this.getPaddingLeft() - this.getPaddingRight();
            int childHeight = height - this.getPaddingBottom() - this.getPaddingTop();
            float lineSpacingMultiplier = 1.0f;
            float lineSpacingExtra = 0.0f;

            // The view's configured line spacing is read only on API levels above JELLY_BEAN.
            // Below that, a multiplier of 1 and no extra spacing are assumed.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                lineSpacingMultiplier = getLineSpacingMultiplier();
                lineSpacingExtra = getLineSpacingExtra();
            }

            float targetTextSize = maxTextSize;
            paint.setTextSize(targetTextSize);
            // adjustedLine is the total width available across every line that fits so far. It
            // starts as a single line of childWidth.
            int lineHeight, countLines = 1, oldLines = 1, adjustedLine = childWidth;
            while (targetTextSize > minTextSize) {
                // 测量行宽
                int textWidth = (int) paint.measureText(text);

                // 测量行高
                lineHeight = roundFixed(paint.getFontMetricsInt(null) * lineSpacingMultiplier + lineSpacingExtra);

                if (textWidth < adjustedLine) { // 当前文本宽度小于，可以正常显示未处理宽度
                    break;
                }

                // 根据宽度和高度计算最终宽度
                countLines = childHeight / lineHeight;

                // Example: childWidth 200, childHeight 100, text 500px wide, line height 38. Then
                // 100/38 gives 2 lines, so the budget becomes 400 and the same size is measured
                // again. When no further line fits, each pass lowers the size by 1.
                if (countLines > oldLines) {
                    oldLines = countLines;
                    adjustedLine = childWidth * countLines;
                } else {
                    targetTextSize = targetTextSize - 1;

                    // 限定追大小
                    if (targetTextSize <= minTextSize) {
                        targetTextSize = minTextSize;
                        break;
                    }
                    paint.setTextSize(targetTextSize);
                }
            }

            // Wrapping is turned on only when at least two lines were counted. Text that fit on
            // the first measurement keeps its existing line settings.
            if (countLines >= 2) {
                this.setSingleLine(false);
                this.setMaxLines(countLines);
            }

            setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize);
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        fitText(text.toString(), getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Text is refitted against the new dimensions only when the width or height actually
        // changed.
        if (w != oldw || h != oldh) {
            fitText(getText().toString(), w, h);
        }
    }

    /**
     * Rounds the given value to the nearest integer.
     *
     * @param value        value to round
     */
    public static int roundFixed(float value) {
        // Scales the value by 2^24 into fixed point, adds half a unit (0x800000) and shifts back,
        // which rounds halves upward: 37.5 gives 38 and 37.4 gives 37.
        long lx = (long) (value * (1 << 24));
        return (int) ((lx + 0x800000) >> 24);
    }
}
