package com.bratavik.lottery.match.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colouring shared by the state text helpers.
 */
final class StateTexts {

    private StateTexts() {
    }

    /**
     * The text in the colour for its state (progress or other) when colored is set and that colour
     * is given; the plain text otherwise.
     */
    static CharSequence color(String text, boolean progress, boolean colored, Integer progressColor, Integer otherColor) {
        Integer color = progress ? progressColor : otherColor;
        if (text == null || !colored || color == null) {
            return text;
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
