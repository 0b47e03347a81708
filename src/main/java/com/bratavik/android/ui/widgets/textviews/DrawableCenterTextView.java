/*
 * Keeps the left compound drawable beside the text and centres the pair horizontally, or the top
 * drawable above the text and centres the pair vertically, by shifting the canvas before the
 * framework draws them.
 */
package com.bratavik.android.ui.widgets.textviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose left (or top) compound drawable stays next to the text, the pair centred in
 * the view.
 */
public class DrawableCenterTextView extends TextView {
    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = drawables[0];
        Drawable top = drawables[1];
        if (left != null) {
            // The text width plus the drawable and its gap. Example: text 100 px, icon 24, gap 8
            // gives content 132, so a 300 px view with no left padding shifts by (300 - 132) / 2 =
            // 84.
            float content = getPaint().measureText(getText().toString()) + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            canvas.save();
            // Clamped at 0, so content wider than the view is never shifted left into the padding.
            canvas.translate(Math.max((getWidth() - content) / 2 - getPaddingLeft(), 0), 0);
            super.onDraw(canvas);
            // Restoring undoes the shift, so later drawing on this canvas is not offset.
            canvas.restore();
        } else if (top != null) {
            // The height of all text lines plus the top drawable and its gap, centred the same way
            // as the left case but on the vertical axis.
            float content = getLineHeight() * getLineCount() + top.getIntrinsicHeight() + getCompoundDrawablePadding();
            canvas.save();
            canvas.translate(0, Math.max((getHeight() - content) / 2 - getPaddingTop(), 0));
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
