/*
 * Stacks a ViewPager of ad images under a row of dots and advances the pager on a main-thread
 * timer. setImageResources copies the ads, rebuilds one dot per ad and swaps in a fresh adapter.
 * startImageCycle and stopImageCycle switch the timer, whose runnable reposts itself only while
 * cycling with more than one ad. Page changes recolour the dots, and the drag state pauses the
 * automatic step.
 */
package com.bratavik.lottery.core.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bratavik.lottery.core.R;
import com.bratavik.lottery.core.helpers.ImageLoader;
import com.bratavik.lottery.core.models.AdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad banner: shows its ads one after another, moving on by itself every interval while
 * cycling, with a dot per ad. Each ad's view carries its AdInfo as tag; a tap on it is reported
 * to the listener with the ad's position.
 */
public class ImageCycleView extends FrameLayout {

    /** Told which ad was tapped; the view's tag is its AdInfo. */
    public interface OnBannerClickListener {
        void onBannerClick(int position, View view);
    }

    private final ViewPager pager;
    private final LinearLayout indicator;
    /**
     * Bound to the main looper, so the advance step runs on the UI thread wherever the cycle is
     * started.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AdInfo> ads = new ArrayList<>();
    private OnBannerClickListener listener;
    /**
     * Milliseconds between steps; kept when setImageResources gets a non-positive interval.
     */
    private int interval = 3000;
    /**
     * Survives setImageResources, which restarts the timer when this is set; detaching stops the
     * timer but leaves this flag on.
     */
    private boolean cycling;
    /**
     * True only in the dragging state; settling and idle both clear it.
     */
    private boolean scrolling;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With one or no ads the runnable stops reposting, so the chain ends until
            // startImageCycle runs again. While dragging it skips the step but keeps the timer
            // going. Example: three ads at position 2 step to (2 + 1) % 3 = 0, the first ad.
            if (cycling && ads.size() > 1) {
                if (!scrolling) {
                    pager.setCurrentItem((pager.getCurrentItem() + 1) % ads.size(), true);
                }
                handler.postDelayed(this, interval);
            }
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(6);
        indicator.setPadding(padding, padding, padding, padding);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrolling = state == ViewPager.SCROLL_STATE_DRAGGING;
            }
        });
    }

    /**
     * Shows the ads.
     *
     * @param intervalMs time each ad stays before the next, in milliseconds
     * @param gravity    horizontal gravity of the dots (17 = centre)
     */
    public void setImageResources(List<AdInfo> list, OnBannerClickListener clickListener, int intervalMs, int gravity) {
        ads.clear();
        if (list != null) {
            ads.addAll(list);
        }
        listener = clickListener;
        // Zero or a negative value leaves the previous interval in place.
        if (intervalMs > 0) {
            interval = intervalMs;
        }
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM
                | (gravity & Gravity.HORIZONTAL_GRAVITY_MASK);
        // One dot per ad; with fewer than two ads the row is hidden below.
        indicator.removeAllViews();
        for (int i = 0; i < ads.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = params.rightMargin = dp(3);
            indicator.addView(dot, params);
        }
        indicator.setVisibility(ads.size() > 1 ? VISIBLE : GONE);
        // A fresh adapter starts the pager at page 0, so the dots are reset to that page too.
        pager.setAdapter(new AdAdapter());
        updateIndicator(0);
        // Restarts the timer, so the first step over the new ads waits a full interval.
        if (cycling) {
            startImageCycle();
        }
    }

    public void startImageCycle() {
        cycling = true;
        // Removing first keeps repeated calls from stacking several timers.
        handler.removeCallbacks(next);
        handler.postDelayed(next, interval);
    }

    public void stopImageCycle() {
        cycling = false;
        handler.removeCallbacks(next);
    }

    /** True while the user drags the banner. */
    public boolean isScrolling() {
        return scrolling;
    }

    /** Position of the ad shown now. */
    public int getCurrentPosition() {
        return pager.getCurrentItem();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops posting while detached; cycling stays true, so the timer resumes only on
        // startImageCycle or setImageResources.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The dot whose index equals the page gets the first colour, the rest the second; with
            // no dots the loop does nothing.
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels, truncated by the cast; at density 2, dp(6) is 12.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private class AdAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return ads.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            AdInfo ad = ads.get(position);
            view.setTag(ad);
            ImageLoader.load(view, ad.getImageUrl(), R.drawable.core_image_placeholder);
            // The position is fixed when the page is made, so a tap reports the ad index of that
            // moment.
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerClick(position, v);
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
