/*
 * A horizontal row whose content can be dragged sideways to reveal a holder area up to holderWidth
 * pixels wide, then animates open or closed on release. Touch moves set the scroll offset
 * directly, while a Scroller drives the settle and close animations, which computeScroll replays
 * frame by frame. The opened flag is set on release and by the close methods. Only touch events
 * tell the listener the slide state (hidden, moving, shown); the close methods change the offset
 * without notifying it.
 */
package com.bratavik.lottery.member.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.bratavik.lottery.phone.app.R;

public class SlideView extends LinearLayout {

    public static final int STATE_HIDDEN = 0;
    public static final int STATE_MOVING = 1;
    public static final int STATE_SHOWN = 2;

    /**
     * A move counts as a swipe only when its horizontal step is at least twice its vertical one:
     * dx 10 with dy 6 is skipped, since 10 < 12.
     */
    private static final int MIN_HORIZONTAL_RATIO = 2;

    private boolean opened = false;
    /**
     * Given in dp here; initView converts it to pixels, and setHolderWidth also takes dp and
     * converts it, so all scroll math works in pixels.
     */
    private int holderWidth = 120;

    private Scroller scroller;
    private int totalDeltaX = 0;
    private int lastX = 0;
    private int lastY = 0;

    private LinearLayout contentLayout;

    private int slideState = STATE_HIDDEN;
    private OnSlideListener slideListener;

    public interface OnSlideListener {
        /**
         * 抽屉移动状态发生变化事件
         *
         * @param view         滑动View
         * @param slideState   0：隐藏 1：滑动中 2：展开
         */
        void onSlideStateChanged(View view, int slideState);
    }

    public SlideView(Context context) {
        super(context);
        initView();
    }

    public SlideView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    private void initView() {
        Context context = getContext();
        scroller = new Scroller(context);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.member_slide_view, this);
        contentLayout = findViewById(R.id.view_content);
        holderWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, holderWidth, getResources().getDisplayMetrics()));
    }

    public void setHolderWidth(int holderWidth) {
        this.holderWidth = Math
                .round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, holderWidth, getResources().getDisplayMetrics()));
    }

    public void setContentView(View view) {
        // Content goes into the inner view_content layout from member_slide_view, not straight
        // into this row.
        contentLayout.addView(view);
    }

    public void setOnSlideListener(OnSlideListener slideListener) {
        this.slideListener = slideListener;
    }

    /**
     * Animates back to offset 0 over a time based on the distance; unlike a release, it does not
     * notify the listener.
     */
    public void close() {
        if (getScrollX() != 0) {
            this.smoothScrollTo(0);
        }
        opened = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int scrollX = getScrollX();
        switch (event.getAction()) {
            // A new touch stops any running settle animation, so the finger takes over from the
            // current offset.
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                totalDeltaX = 0;
                slideState = STATE_MOVING;
                if (slideListener != null) {
                    slideListener.onSlideStateChanged(this, slideState);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - lastX;
                int deltaY = y - lastY;
                totalDeltaX = totalDeltaX + Math.abs(deltaX);
                // 以竖直方向为主的滑动不处理
                if (Math.abs(deltaX) < Math.abs(deltaY) * MIN_HORIZONTAL_RATIO)
                    break;
                // Dragging left gives a negative deltaX and so a larger offset, which is clamped
                // to 0..holderWidth: offset 100 with deltaX -30 and holderWidth 120 gives 130,
                // then 120.
                int toScroll = scrollX - deltaX;
                if (deltaX != 0) {
                    if (toScroll < 0) {
                        toScroll = 0;
                    } else if (toScroll > holderWidth) {
                        toScroll = holderWidth;
                    }
                    this.scrollTo(toScroll, 0);
                }
                break;
            // A cancel (a parent took the gesture) settles the row as a release does.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                int toOpen = 0;
                // Settles open when released past half the holder: with holderWidth 240, scrollX
                // 121 opens and 120 closes.
                if (scrollX - holderWidth * 0.5 > 0) {
                    opened = true;
                    toOpen = holderWidth;
                } else if (-scrollX - holderWidth * 0.5 > 0) {
                    opened = true;
                    toOpen = -holderWidth;
                } else {
                    // Released at or under half: the row settles closed, whether tapped or dragged.
                    opened = false;
                }
                totalDeltaX = 0;
                this.smoothScrollTo(toOpen);
                // The listener hears shown for an open row and hidden when the row settles at 0.
                slideState = toOpen == 0 ? STATE_HIDDEN : STATE_SHOWN;
                if (slideListener != null) {
                    slideListener.onSlideStateChanged(this, slideState);
                }
                break;
            default:
                break;
        }
        // Updated after every event, skipped moves included, so the next delta is measured from
        // this event.
        lastX = x;
        lastY = y;
        // Later events of a gesture reach this view only if super consumes ACTION_DOWN, which View
        // does when the view is clickable.
        return super.onTouchEvent(event);
    }

    private void smoothScrollTo(int destX) {
        int scrollX = getScrollX();
        int delta = destX - scrollX;
        // The animation takes three ms per pixel of distance, so closing from 120 px takes 360 ms.
        scroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta) * 3);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Called while drawing: each frame moves to the Scroller's current point and asks for
        // another frame until the animation ends.
        if (scroller.computeScrollOffset()) {
            this.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * Returns true only when already at offset 0. Otherwise it starts animating back and returns
     * false. Either way the row counts as closed.
     */
    public boolean smoothClose() {
        opened = false;
        if (getScrollX() != 0) {
            // The duration comes from holderWidth, not from the distance left, so a partly open
            // row closes at the full-width pace.
            scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, Math.abs(holderWidth) * 3);
            invalidate();
            return false;
        } else {
            return true;
        }
    }

    public void closeImmediately() {
        // A zero-length animation: the next computeScroll jumps straight to offset 0.
        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 0);
        invalidate();
        opened = false;
    }

    public boolean isOpened() {
        return opened;
    }
}
