/*
 * Loads a user's recommendation statistics for one sport and shows the win records in a ViewPager,
 * three records per page, with a TabLayout used as a page indicator. Sport type and user id come
 * from the saved state or the arguments in restoreState. onViewCreated then starts the request,
 * whose result passes through showStatistics into showWinData. showWinData builds a
 * WinDataPagerAdapter, which slices its own copy of the list into pages and creates one
 * RecommendUserDataFragment per page.
 */
package com.bratavik.lottery.recommend.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.core.utils.ListUtil;
import com.bratavik.android.ui.errors.ErrorToastHelper;
import com.bratavik.android.ui.utils.DensityUtil;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.core.widgets.adapters.FragmentPagerAdapterBase;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.binding.RecommendUserDataMainBinding;
import com.bratavik.lottery.recommend.events.HomeLoadedEvent;
import com.bratavik.lottery.recommend.models.RecommendStatistics;
import com.bratavik.lottery.recommend.models.WinData;
import com.bratavik.lottery.recommend.requests.RecommendStatisticsRequest;

import java.util.ArrayList;

import rx.Subscription;
import rx.subscriptions.SerialSubscription;

public class UserDataFragment extends BaseFragment {

    private static final String SPORTS_TYPE_KEY = "SPORTS_TYPE";

    private RecommendUserDataMainBinding binding;

    /**
     * Both values go into the arguments under the same keys that onSaveInstanceState writes, so
     * restoreState can read either bundle the same way.
     */
    public static UserDataFragment newInstance(int sportsType, int userId) {
        UserDataFragment fragment = new UserDataFragment();
        fragment.setArguments(createArguments(sportsType, userId));
        return fragment;
    }

    public static Bundle createArguments(int sportsType, int userId) {
        Bundle arguments = new Bundle();
        arguments.putInt(SPORTS_TYPE_KEY, sportsType);
        arguments.putInt("USER_ID", userId);
        return arguments;
    }

    private int sportsType;
    private int userId;
    private WinDataPagerAdapter pagerAdapter;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SPORTS_TYPE_KEY, sportsType);
        outState.putInt("USER_ID", userId);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        super.restoreState(savedInstanceState, arguments);
        // Saved state is preferred over the arguments; when neither bundle exists, the fields keep
        // their current values.
        Bundle restoreState = savedInstanceState == null ? arguments : savedInstanceState;
        if (restoreState != null) {
            sportsType = restoreState.getInt(SPORTS_TYPE_KEY);
            userId = restoreState.getInt("USER_ID");
        }
        if (userId == -1 || sportsType == -1) {
            showToast("参数错误");
            finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recommend_user_data_main, container, false);
        binding = RecommendUserDataMainBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (userId == -1 || sportsType == -1) {
            return;
        }
        // The serial subscription is registered with the base class before the request is set into
        // it; a later requestStatistics call would unsubscribe the previous request, as
        // SerialSubscription.set does.
        addSubscriptions(new Subscription[]{statisticsSubscription});
        requestStatistics();
    }

    private void showWinData(ItemList<WinData> winInfo) {
        // With no records, both the pager and the indicator are hidden and no HomeLoadedEvent is
        // sent.
        if (ItemList.isEmpty(winInfo)) {
            binding.viewPager.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.GONE);
            return;
        }
        getEventBus().onNext(HomeLoadedEvent.create());
        // Rounds up: 7 records give 7 / 3 = 2 plus 1 for the remainder, so 3 pages, while 6
        // records give exactly 2.
        int pageCount = winInfo.size() / PAGE_SIZE + (winInfo.size() % PAGE_SIZE == 0 ? 0 : 1);
        pagerAdapter = new WinDataPagerAdapter(getChildFragmentManager(), winInfo.toArrayList());
        binding.viewPager.setAdapter(pagerAdapter);
        // Tabs are built from the adapter set just above, so this must follow setAdapter; the loop
        // below then gives each tab a blank indicator view, since the adapter supplies no titles.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // A single page needs no indicator, so the tab strip shows only from two pages up.
        binding.tabLayout.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.createTabIndicator());
            }
        }
        // Resets to the first page without animation, since a new adapter replaces any earlier
        // one.
        binding.viewPager.setCurrentItem(0, false);
    }

    private static final int PAGE_SIZE = 3;

    private SerialSubscription statisticsSubscription = new SerialSubscription();

    private void requestStatistics() {
        statisticsSubscription.set(RecommendStatisticsRequest.create(sportsType).setFrom(2).setUserId(userId).asBodyObservable()
                .subscribe(this::showStatistics, ErrorToastHelper.create(getActivity(), "获取统计数据失败")));
    }

    private void showStatistics(RecommendStatistics recommendStatistics) {
        showWinData(recommendStatistics.getWinInfo());
    }

    public class WinDataPagerAdapter extends FragmentPagerAdapterBase {

        /**
         * Own copy of the records, filled once in the constructor; a null or empty input leaves it
         * empty, and getCount then returns 0.
         */
        private final ArrayList<WinData> wins = new ArrayList<>();

        public WinDataPagerAdapter(FragmentManager fm, ArrayList<WinData> wins) {
            super(fm);
            if (!ListUtil.isEmpty(wins)) {
                this.wins.addAll(wins);
            }
        }

        /**
         * Returns records from pageIndex*3 up to, but not including, (pageIndex+1)*3, clamped to
         * the list size; with 7 records, page 2 covers index 6 only. Returns null for a null or
         * empty list, and an empty list for a page past the end.
         */
        private ArrayList<WinData> pageItems(ArrayList<WinData> items, int pageIndex) {
            if (items == null || items.isEmpty()) {
                return null;
            }
            ArrayList<WinData> result = new ArrayList<>();
            int max = (pageIndex + 1) * PAGE_SIZE;
            if (items.size() < max) {
                max = items.size();
            }
            int min = pageIndex * PAGE_SIZE;
            for (int i = min; i < max; i++) {
                result.add(items.get(i));
            }
            return result;
        }

        @Override
        public Fragment createFragment(int position) {
            ArrayList<WinData> pageItems = pageItems(wins, position);
            // A null or empty page yields null instead of a fragment.
            if (ListUtil.isEmpty(pageItems)) {
                return null;
            }
            return RecommendUserDataFragment.newInstance(pageItems, position);
        }

        @Override
        public int getCount() {
            return wins.size() / PAGE_SIZE + (wins.size() % PAGE_SIZE == 0 ? 0 : 1);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }

        /**
         * A plain View whose width is DensityUtil.dip2px of 40 and whose height wraps content; it
         * uses the host fragment's activity, so it is called while attached.
         */
        public View createTabIndicator() {
            View tabIndicator = new View(getActivity());
            tabIndicator.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.dip2px(getActivity(), 40), ViewGroup.LayoutParams.WRAP_CONTENT));
            return tabIndicator;
        }
    }

}
