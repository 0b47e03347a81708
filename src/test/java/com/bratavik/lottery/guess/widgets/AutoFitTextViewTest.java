/*
 * Checks how AutoFitTextView picks a text size for a fixed box. Short text keeps 32. Long
 * single-line text shrinks below 32, but not below 20, until it fits the width. Text that has room
 * to wrap keeps 32. layOut measures and lays out a single-line view with an exact width and
 * height, and native graphics mode gives real text widths.
 */
package com.bratavik.lottery.guess.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoFitTextViewTest {

    private AutoFitTextView layOut(String text, int width, int height) {
        AutoFitTextView view = new AutoFitTextView(RuntimeEnvironment.getApplication(), null);
        view.setSingleLine(true);
        view.setText(text);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    @Test
    public void shortTextKeepsTheLargestSize() {
        // One character in a 300 by 40 box fits at the largest size, so no shrinking happens.
        assertEquals(32f, layOut("1", 300, 40).getTextSize(), 0f);
    }

    @Test
    public void longTextShrinksDownToTheMinimum() {
        AutoFitTextView fitted = layOut("1234567890123", 200, 40);
        assertTrue(fitted.getTextSize() < 32f);
        assertTrue(fitted.getTextSize() > 20f);
        // The shrunken size is checked against the real measured width, so the text does fit
        // inside the 200 pixels.
        assertTrue(fitted.getPaint().measureText("1234567890123") < 200);

        // Fifty digits cannot fit in 100 pixels even at 20, so the size stops at that minimum.
        assertEquals(20f, layOut("12345678901234567890123456789012345678901234567890", 100, 40).getTextSize(), 0f);
    }

    @Test
    public void textWrapsWhenTheHeightAllows() {
        AutoFitTextView view = layOut("1234567890 1234567890 1234567890", 200, 200);
        assertEquals(32f, view.getTextSize(), 0f);
        // With 200 pixels of height, the text keeps 32 and wraps onto two or more lines instead of
        // shrinking, even though layOut set single line.
        assertTrue(view.getMaxLines() >= 2);
    }
}
