/*
 * Binds recommend_app_user_main_main for its parent UserHomeBinding. mapBindings fills a 29-slot
 * array from sViewsWithIds. The constructor then passes slots 1 to 28 to the parent in slot order,
 * each cast to its view type: user info, win statistics with two groups of rate and progress
 * views, tabs and a pager. With no variables or expressions, invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear bit 1.
 */
package com.bratavik.lottery.recommend.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.bratavik.lottery.recommend.R;

/**
 * The binding the mapper builds for layout recommend_app_user_main_main.
 */
public class RecommendAppUserMainMainBinding extends UserHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers follow the order in which the parent constructor takes its views. For
        // example, first_group_rate_1 at slot 14 is cast to TextView and first_group_progress_1 at
        // slot 15 to ProgressBar. Renumbering one entry without moving its cast shifts views into
        // the wrong fields or fails the cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_info_layout, 1);
        sViewsWithIds.put(R.id.avatar_image, 2);
        sViewsWithIds.put(R.id.name_text, 3);
        sViewsWithIds.put(R.id.standing_info_text, 4);
        sViewsWithIds.put(R.id.fans_count_text, 5);
        sViewsWithIds.put(R.id.follow_button, 6);
        sViewsWithIds.put(R.id.bio_text, 7);
        sViewsWithIds.put(R.id.tags_container, 8);
        sViewsWithIds.put(R.id.win_stats_layout, 9);
        sViewsWithIds.put(R.id.range_title_1, 10);
        sViewsWithIds.put(R.id.range_title_2, 11);
        sViewsWithIds.put(R.id.range_title_3, 12);
        sViewsWithIds.put(R.id.first_group_title, 13);
        sViewsWithIds.put(R.id.first_group_rate_1, 14);
        sViewsWithIds.put(R.id.first_group_progress_1, 15);
        sViewsWithIds.put(R.id.first_group_rate_2, 16);
        sViewsWithIds.put(R.id.first_group_progress_2, 17);
        sViewsWithIds.put(R.id.first_group_rate_3, 18);
        sViewsWithIds.put(R.id.first_group_progress_3, 19);
        sViewsWithIds.put(R.id.second_group_title, 20);
        sViewsWithIds.put(R.id.second_group_rate_1, 21);
        sViewsWithIds.put(R.id.second_group_progress_1, 22);
        sViewsWithIds.put(R.id.second_group_rate_2, 23);
        sViewsWithIds.put(R.id.second_group_progress_2, 24);
        sViewsWithIds.put(R.id.second_group_rate_3, 25);
        sViewsWithIds.put(R.id.second_group_progress_3, 26);
        sViewsWithIds.put(R.id.tab_layout, 27);
        sViewsWithIds.put(R.id.view_pager, 28);
    }

    /**
     * Starts with all bits set; the invalidateAll call in the constructor narrows it to bit 1.
     */
    private long mDirtyFlags = -1L;

    public RecommendAppUserMainMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is root slot 0 plus the 28 mapped views; an id mapped past slot 28 would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private RecommendAppUserMainMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor's parameter order. Most arguments
        // are TextView, so a swap compiles but binds the wrong view.
        super(bindingComponent, root, 0,
              (LinearLayout) bindings[1],
              (ImageView) bindings[2],
              (TextView) bindings[3],
              (TextView) bindings[4],
              (TextView) bindings[5],
              (TextView) bindings[6],
              (TextView) bindings[7],
              (LinearLayout) bindings[8],
              (LinearLayout) bindings[9],
              (TextView) bindings[10],
              (TextView) bindings[11],
              (TextView) bindings[12],
              (TextView) bindings[13],
              (TextView) bindings[14],
              (ProgressBar) bindings[15],
              (TextView) bindings[16],
              (ProgressBar) bindings[17],
              (TextView) bindings[18],
              (ProgressBar) bindings[19],
              (TextView) bindings[20],
              (TextView) bindings[21],
              (ProgressBar) bindings[22],
              (TextView) bindings[23],
              (ProgressBar) bindings[24],
              (TextView) bindings[25],
              (ProgressBar) bindings[26],
              (TabLayout) bindings[27],
              (ViewPager) bindings[28]);
        ((View) bindings[0]).setTag(null);
        // Runs after the root's layout marker tag is cleared, and records this binding on the
        // root.
        setRootTag(root);
        // Schedules one pass, so hasPendingBindings stays true until executeBindings clears the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables: any id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, since no expressions exist to evaluate.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
