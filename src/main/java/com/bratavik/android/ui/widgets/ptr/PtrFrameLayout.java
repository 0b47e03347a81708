/*
 * Lets the user drag one content view down to reveal a header or up to reveal a footer, and starts
 * a refresh when the drag is released past that view's height. onInterceptTouchEvent decides when
 * a vertical drag begins, asking the PullHandler through canPull, and onTouchEvent turns finger
 * travel into the shared offset. setOffset stores offset and requests layout, and onLayout places
 * the content at offset, the header just above it and the footer just below it. startRefresh pins
 * the offset at the header or footer height until refreshComplete sets it back to zero.
 */
package com.bratavik.android.ui.widgets.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh frame around one content view. Pulling the content down past the header's
 * height (pulling it up past the footer's, for load-more) and releasing starts a refresh: the
 * handler's onRefreshBegin runs and the header (footer) stays shown until refreshComplete().
 */
public class PtrFrameLayout extends ViewGroup {
    /**
     * Measured and placed on its own in onMeasure and onLayout; while null, pulls down are refused
     * and positive offsets are clamped to zero.
     */
    private View headerView;
    private View footerView;
    /**
     * Picked in onFinishInflate; the only child that is measured to the frame's full size and
     * moved by offset.
     */
    private View contentView;
    private PullHandler handler;

    /**
     * Vertical shift of the content in pixels: positive shows the header, negative shows the
     * footer, zero shows neither.
     */
    private int offset;
    /**
     * Y of the previous move event, so each move adds only the step since then.
     */
    private float lastY;
    /**
     * Y where the gesture began; the touch-slop test measures from here, not from lastY.
     */
    private float downY;
    private boolean dragging;
    private boolean refreshing;
    private boolean pullDown = true;
    /**
     * Least travel, from the system configuration, before a vertical move counts as a pull.
     */
    private final int touchSlop;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPtrHandler(PullHandler handler) {
        this.handler = handler;
    }

    /**
     * Replaces any earlier header; the header is added as a child at full width and its own
     * height.
     */
    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFooterView(View footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getFooterView() {
        return footerView;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * True when the running (or last) refresh came from pulling down, false for a pull up.
     */
    public boolean isPullDown() {
        return pullDown;
    }

    /**
     * Starts a pull-down refresh without a gesture.
     */
    public void autoRefresh() {
        startRefresh(true);
    }

    /**
     * Ends the running refresh and hides the header or footer.
     */
    public void refreshComplete() {
        // Clearing refreshing first lets the next gesture start a pull again, since
        // onInterceptTouchEvent refuses while it is set.
        refreshing = false;
        setOffset(0);
        onRefreshStateChanged(false);
    }

    /** Subclasses update their header (text, time) here. */
    protected void onRefreshStateChanged(boolean refreshing) {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Takes the last child that is neither header nor footer, so a layout should declare a
        // single content child.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                contentView = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == contentView) {
                // The content gets exactly the frame's size, so pulling only shifts it and never
                // resizes it.
                child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            } else {
                // Header and footer get the full width but an unspecified height, so their
                // measured height is their natural one, which sets the pull distance needed to
                // refresh.
                child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (contentView != null) {
            // Example: header 120 px tall and offset 120 give the header 0..120 and the content
            // 120..height+120.
            contentView.layout(0, offset, width, offset + height);
        }
        if (headerView != null) {
            int h = headerView.getMeasuredHeight();
            headerView.layout(0, offset - h, width, offset);
        }
        if (footerView != null) {
            int h = footerView.getMeasuredHeight();
            footerView.layout(0, height + offset, width, height + offset + h);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on down leaves the gesture with the children until a move proves
                // to be a pull.
                downY = lastY = event.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // The pull direction comes from the sign of the travel since down: a positive dy
                // asks for a pull down (header), a negative one for a pull up (footer).
                if (!refreshing && Math.abs(dy) > touchSlop && canPull(dy > 0)) {
                    dragging = true;
                    // Resetting lastY here makes the content start moving from this point, not
                    // jump by the slop already travelled.
                    lastY = event.getY();
                }
                return dragging;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                // Claiming the down keeps later move and up events coming here when no child took
                // the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    // Events come straight here when no child consumed the down, so the same slop
                    // test starts the drag.
                    return onInterceptTouchEvent(event);
                }
                // The content moves half the finger travel; a 40 px move adds 20 px.
                setOffset(offset + (int) ((event.getY() - lastY) / 2));
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // The sign of the offset picks which edge view must be fully revealed.
                    View edge = offset > 0 ? headerView : footerView;
                    // A missing edge view makes the threshold unreachable, and a zero-height one
                    // still needs at least 1 px.
                    int needed = edge == null ? Integer.MAX_VALUE : Math.max(edge.getMeasuredHeight(), 1);
                    // A cancelled gesture always snaps back; only a real release past the
                    // threshold refreshes.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) >= needed) {
                        startRefresh(offset > 0);
                    } else {
                        setOffset(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean canPull(boolean down) {
        if (handler == null) {
            return false;
        }
        // The handler is asked only when the matching header or footer exists.
        return down ? headerView != null && handler.checkCanDoRefresh(this, contentView, headerView)
                : footerView != null && handler.checkCanDoLoadMore(this, contentView, footerView);
    }

    private void startRefresh(boolean down) {
        // Set before onRefreshBegin runs, so the handler can read isPullDown to tell refresh from
        // load more.
        pullDown = down;
        refreshing = true;
        View edge = down ? headerView : footerView;
        int h = edge == null ? 0 : edge.getMeasuredHeight();
        // Pins the content so the header (or footer) is shown in full while the refresh runs.
        setOffset(down ? h : -h);
        onRefreshStateChanged(true);
        if (handler != null) {
            handler.onRefreshBegin(this);
        }
    }

    private void setOffset(int value) {
        // Offsets towards a missing header or footer are forced to zero.
        if (value > 0 && headerView == null || value < 0 && footerView == null) {
            value = 0;
        }
        offset = value;
        requestLayout();
    }
}
