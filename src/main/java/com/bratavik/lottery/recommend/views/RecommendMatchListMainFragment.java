/*
 * Shows match lists in a two-page pager, football first and basketball second, under tabs that are
 * styled in code. It also has a back button that finishes the fragment and a filter button. The
 * sports type is optional: when absent it stays null and the pager opens on the football page. The
 * filter button posts a RecommendFilterEvent on the event bus carrying the id of the sport on the
 * current page. SPORTS_TYPES fixes the page order, and both the click handler and the start index
 * rely on it.
 */
package com.bratavik.lottery.recommend.views;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.ui.interfaces.ActivityCallbacks;
import com.bratavik.lottery.core.defines.SportType;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.events.RecommendFilterEvent;

public class RecommendMatchListMainFragment extends BaseFragment implements ActivityCallbacks {

    private static final String SPORTS_TYPE_KEY = "SPORTS_TYPE";

    /**
     * A null sports type leaves the key out entirely, and restoreState then reads that absence
     * back as null.
     */
    public static Bundle newArguments(Integer sportsType) {
        Bundle bundle = new Bundle();
        if (sportsType != null) {
            bundle.putInt(SPORTS_TYPE_KEY, sportsType);
        }
        return bundle;
    }

    /**
     * Kept as an Integer so that "no sport given" can be told apart from any real id.
     */
    private Integer sportsType;

    public RecommendMatchListMainFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the argument key only when set, so a null value survives recreation as a
        // missing key.
        if (sportsType != null) {
            outState.putInt(SPORTS_TYPE_KEY, sportsType);
        }
    }

    @Override
    protected void restoreState(Bundle savedState, Bundle defaultState) {
        super.restoreState(savedState, defaultState);
        Bundle bundle = savedState == null ? defaultState : savedState;
        // If both bundles are null, the field keeps whatever value it already had.
        if (bundle != null) {
            if (bundle.containsKey(SPORTS_TYPE_KEY)) {
                this.sportsType = bundle.getInt(SPORTS_TYPE_KEY);
            } else {
                this.sportsType = null;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recommend_match_list_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View back = view.findViewById(R.id.recommend_match_list_main_back);
        View filter = view.findViewById(R.id.recommend_match_list_main_filter);
        final TabLayout tabLayout = (TabLayout) view.findViewById(R.id.recommend_match_list_main_tab_layout);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.recommend_match_list_main_pager);
        back.setOnClickListener(v -> onBackClick(v));
        MatchPagerAdapter pagerAdapter = new MatchPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Each tab's text colour, size and background are set here because every tab gets a
        // freshly inflated custom view.
        for (int i = 0, count = tabLayout.getTabCount(); i < count; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.recommend_app_tab_item, tabLayout, false);
                TextView text = (TextView) tabView.findViewById(R.id.recommend_app_tab_item_text);
                text.setText(pagerAdapter.getPageTitle(i));
                text.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.core_page_header_tab_text));
                // getDimension returns pixels, so the size is given in COMPLEX_UNIT_PX to avoid
                // scaling it a second time.
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.core_text_large));
                text.setBackgroundResource(R.drawable.core_page_header_tab_bg);
                tab.setCustomView(tabView);
            }
        }
        // Runs after the adapter is set, so the index refers to an existing page: 0 is football
        // and 1 is basketball.
        viewPager.setCurrentItem(getSportsTypeIndex());
        // With only two pages, a limit of 2 keeps both list fragments alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(2);
        // The listener captures the pager, so the sport is read from the page current at click
        // time, not at setup.
        filter.setOnClickListener(v -> onFilterClick(viewPager, v));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onFilterClick(ViewPager viewPager, View view) {
        // When there is no event bus, the click does nothing.
        if (getEventBus() != null) {
            getEventBus().onNext(RecommendFilterEvent.create(MatchPagerAdapter.SPORTS_TYPES.get(viewPager.getCurrentItem()).getId()));
        }
    }

    /**
     * Example: a null sportsType or the football id gives 0. Any other id, basketball or not,
     * gives 1.
     */
    private int getSportsTypeIndex() {
        return this.sportsType == null || this.sportsType == SportType.Football.getId() ? 0 : 1;
    }

    private static class MatchPagerAdapter extends FragmentPagerAdapter {

        /**
         * The order of this list sets the page order. It also sets the index-to-sport mapping used
         * by onFilterClick and assumed by getSportsTypeIndex.
         */
        static final ItemList<SportType> SPORTS_TYPES = ItemList.of(new SportType[]{SportType.Football, SportType.Basketball});

        private MatchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return RecommendMatchListFragment.newInstance(SPORTS_TYPES.get(position).getId());
        }

        @Override
        public int getCount() {
            return SPORTS_TYPES.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return SPORTS_TYPES.get(position).getName();
        }
    }
}
