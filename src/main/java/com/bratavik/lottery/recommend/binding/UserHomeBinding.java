/*
 * Gives typed access to the views of an expert's home layout: a profile card, a block of two
 * groups that each have a title and three rate texts paired with progress bars under three
 * numbered range titles, and a tab strip over a pager. The generated subclass finds each view and
 * passes it to the protected constructor, which stores it in a final field, so callers read views
 * from these fields instead of looking them up by id. bind(View) is the entry point for a view
 * that is already inflated.
 */
package com.bratavik.lottery.recommend.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.bratavik.lottery.recommend.R;

/**
 * Binding of layout recommend_app_user_main_main: its views (an expert home: his card, win statistics and pages) with no expressions. The mapper builds {@link RecommendAppUserMainMainBinding}.
 */
public abstract class UserHomeBinding extends ViewDataBinding {

    /**
     * The profile card's container; the views up to tagsContainer sit in it and are filled by the
     * code that uses this binding.
     */
    @NonNull
    public final LinearLayout userInfoLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView standingInfoText;
    @NonNull
    public final TextView fansCountText;
    /**
     * The follow control is a plain TextView, not a Button, so its look and clicks are set up by
     * the caller.
     */
    @NonNull
    public final TextView followButton;
    @NonNull
    public final TextView bioText;
    @NonNull
    public final LinearLayout tagsContainer;
    @NonNull
    public final LinearLayout winStatsLayout;
    /**
     * The three range titles are numbered 1 to 3, like the rate and progress views of both groups
     * below.
     */
    @NonNull
    public final TextView rangeTitle1;
    @NonNull
    public final TextView rangeTitle2;
    @NonNull
    public final TextView rangeTitle3;
    /**
     * The first group is a title, then three pairs of a rate text and its progress bar; the second
     * group repeats the same shape.
     */
    @NonNull
    public final TextView firstGroupTitle;
    @NonNull
    public final TextView firstGroupRate1;
    @NonNull
    public final ProgressBar firstGroupProgress1;
    @NonNull
    public final TextView firstGroupRate2;
    @NonNull
    public final ProgressBar firstGroupProgress2;
    @NonNull
    public final TextView firstGroupRate3;
    @NonNull
    public final ProgressBar firstGroupProgress3;
    @NonNull
    public final TextView secondGroupTitle;
    @NonNull
    public final TextView secondGroupRate1;
    @NonNull
    public final ProgressBar secondGroupProgress1;
    @NonNull
    public final TextView secondGroupRate2;
    @NonNull
    public final ProgressBar secondGroupProgress2;
    @NonNull
    public final TextView secondGroupRate3;
    @NonNull
    public final ProgressBar secondGroupProgress3;
    /**
     * The tab strip and the pager are only stored here; nothing in this class links one to the
     * other.
     */
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Every view argument is stored as given, with no null check, so the generated subclass must
     * pass every view the layout holds.
     */
    protected UserHomeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout userInfoLayout,
            ImageView avatarImage,
            TextView nameText,
            TextView standingInfoText,
            TextView fansCountText,
            TextView followButton,
            TextView bioText,
            LinearLayout tagsContainer,
            LinearLayout winStatsLayout,
            TextView rangeTitle1,
            TextView rangeTitle2,
            TextView rangeTitle3,
            TextView firstGroupTitle,
            TextView firstGroupRate1,
            ProgressBar firstGroupProgress1,
            TextView firstGroupRate2,
            ProgressBar firstGroupProgress2,
            TextView firstGroupRate3,
            ProgressBar firstGroupProgress3,
            TextView secondGroupTitle,
            TextView secondGroupRate1,
            ProgressBar secondGroupProgress1,
            TextView secondGroupRate2,
            ProgressBar secondGroupProgress2,
            TextView secondGroupRate3,
            ProgressBar secondGroupProgress3,
            TabLayout tabLayout,
            ViewPager viewPager) {
        // The superclass takes the binding component, root view and local field count first; the
        // view fields are final, so each is assigned exactly once in this constructor.
        super(bindingComponent, root, localFieldCount);
        this.userInfoLayout = userInfoLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.standingInfoText = standingInfoText;
        this.fansCountText = fansCountText;
        this.followButton = followButton;
        this.bioText = bioText;
        this.tagsContainer = tagsContainer;
        this.winStatsLayout = winStatsLayout;
        this.rangeTitle1 = rangeTitle1;
        this.rangeTitle2 = rangeTitle2;
        this.rangeTitle3 = rangeTitle3;
        this.firstGroupTitle = firstGroupTitle;
        this.firstGroupRate1 = firstGroupRate1;
        this.firstGroupProgress1 = firstGroupProgress1;
        this.firstGroupRate2 = firstGroupRate2;
        this.firstGroupProgress2 = firstGroupProgress2;
        this.firstGroupRate3 = firstGroupRate3;
        this.firstGroupProgress3 = firstGroupProgress3;
        this.secondGroupTitle = secondGroupTitle;
        this.secondGroupRate1 = secondGroupRate1;
        this.secondGroupProgress1 = secondGroupProgress1;
        this.secondGroupRate2 = secondGroupRate2;
        this.secondGroupProgress2 = secondGroupProgress2;
        this.secondGroupRate3 = secondGroupRate3;
        this.secondGroupProgress3 = secondGroupProgress3;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Binds a view inflated from recommend_app_user_main_main (root tag "layout/recommend_app_user_main_main_0").
     */
    @NonNull
    public static UserHomeBinding bind(@NonNull View view) {
        // The default binding component and this layout's id go to ViewDataBinding's static bind;
        // the cast holds because the mapper builds a subclass of this type for that layout id.
        return (UserHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_app_user_main_main);
    }
}
