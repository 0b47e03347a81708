/*
 * Exercises SlideView, a row that slides sideways, using synthetic touch events on a fixed 320x48
 * layout. A listener records every state callback, in order, in states. drag() sends down, move
 * and up at y 10, and settle() advances the main looper two seconds and then calls computeScroll
 * so the scroller reaches its final offset. The tests expect an open row to rest at scrollX 120
 * and a closed row at 0.
 */
package com.bratavik.lottery.member.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class SlideViewTest {
    private SlideView view;
    /**
     * JUnit creates a new test instance per test, so this list starts empty in each test.
     */
    private final List<Integer> states = new ArrayList<>();

    @Before
    public void setUp() {
        view = new SlideView(RuntimeEnvironment.getApplication());
        view.setContentView(new View(view.getContext()));
        view.setOnSlideListener((v, state) -> states.add(state));
        // Exact measure and layout give the view a known 320 px width before any touch arrives.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 48);
    }

    private void drag(int fromX, int toX) {
        touch(MotionEvent.ACTION_DOWN, fromX);
        touch(MotionEvent.ACTION_MOVE, toX);
        touch(MotionEvent.ACTION_UP, toX);
    }

    private void touch(int action, int x) {
        long now = SystemClock.uptimeMillis();
        // Uses downTime equal to eventTime and metaState 0, and calls onTouchEvent directly rather
        // than going through touch dispatch.
        view.onTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
    }

    private void settle() {
        // Two seconds of looper time covers the animation; the extra computeScroll call applies
        // the scroller's last position.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.computeScroll();
    }

    @Test
    public void dragLeftPastHalfOpensAndStaysOpen() {
        // A 200 px drag to the left must open the row: scrollX ends at 120, and the listener sees
        // MOVING and then SHOWN.
        drag(300, 100);
        settle();
        assertTrue(view.isOpened());
        assertEquals(120, view.getScrollX());
        assertEquals(Integer.valueOf(SlideView.STATE_MOVING), states.get(0));
        assertEquals(Integer.valueOf(SlideView.STATE_SHOWN), states.get(1));

        // A second drag on the open row leaves it open.
        drag(300, 250);
        settle();
        assertTrue(view.isOpened());
        assertEquals(120, view.getScrollX());
    }

    @Test
    public void shortDragOrDragBackCloses() {
        // A 40 px drag is too short, so the row springs back to 0 and the last state reported is
        // HIDDEN.
        drag(300, 260);
        settle();
        assertFalse(view.isOpened());
        assertEquals(0, view.getScrollX());
        assertEquals(Integer.valueOf(SlideView.STATE_HIDDEN), states.get(states.size() - 1));

        // The row opens on the first drag and then closes when dragged 200 px back to the right.
        drag(300, 100);
        drag(100, 300);
        settle();
        assertFalse(view.isOpened());
        assertEquals(0, view.getScrollX());
    }

    @Test
    public void cancelledDragSettles() {
        touch(MotionEvent.ACTION_DOWN, 300);
        touch(MotionEvent.ACTION_MOVE, 270);
        // A cancelled drag must still settle closed and report HIDDEN.
        touch(MotionEvent.ACTION_CANCEL, 270);
        settle();
        assertEquals(0, view.getScrollX());
        assertEquals(Integer.valueOf(SlideView.STATE_HIDDEN), states.get(states.size() - 1));
    }

    @Test
    public void closingReturnsToZeroAndClearsOpened() {
        drag(300, 100);
        settle();
        // close() clears isOpened at once, but scrollX reaches 0 only after settling; smoothClose
        // on an already closed row returns true.
        view.close();
        assertFalse(view.isOpened());
        settle();
        assertEquals(0, view.getScrollX());
        assertTrue(view.smoothClose());

        drag(300, 100);
        settle();
        // On an open row, smoothClose returns false, and the row still ends up closed once it
        // settles.
        assertFalse(view.smoothClose());
        assertFalse(view.isOpened());
        settle();
        assertEquals(0, view.getScrollX());

        drag(300, 100);
        settle();
        // closeImmediately must leave the same closed state and a scrollX of 0.
        view.closeImmediately();
        assertFalse(view.isOpened());
        settle();
        assertEquals(0, view.getScrollX());
    }
}
