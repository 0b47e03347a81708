/*
 * Builds the home screen from several parts: four shortcut buttons, a football/basketball tab row,
 * a rotating ad banner and a header of paged entrance icons. The buttons open the chart, analysis,
 * Jczq info and betting results. sportType is the hub: tab selection sets it, and its subscriber
 * replaces recommendFragment. RecommendEvents from the event bus supply entrances and ads;
 * updateAds fills the banner once, then hands a newly built entrance header to the current
 * recommendFragment, whose pages come from HomePagerAdapter slicing entrances into groups of four.
 * Each onResume requests home data and may show an ad dialog, recording when it was shown so the
 * next request carries that time.
 */
package com.bratavik.lottery.main.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.core.reactive.ObservableValue;
import com.bratavik.android.core.utils.DateTimeUtil;
import com.bratavik.android.core.utils.ListUtil;
import com.bratavik.android.ui.interfaces.ActivityCallbacks;
import com.bratavik.android.ui.utils.DensityUtil;
import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.CoreConstants;
import com.bratavik.lottery.core.LotteryType;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.defines.SportType;
import com.bratavik.lottery.core.helpers.Router;
import com.bratavik.lottery.core.interfaces.HeaderExpansionProvider;
import com.bratavik.lottery.core.models.AdInfo;
import com.bratavik.lottery.core.models.Entrances;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.core.widgets.ImageCycleView;
import com.bratavik.lottery.core.widgets.adapters.FragmentPagerAdapterBase;
import com.bratavik.lottery.core.widgets.dialogs.AdWebDialogFragment;
import com.bratavik.lottery.main.R;
import com.bratavik.lottery.main.binding.MainHomeFragmentBinding;
import com.bratavik.lottery.main.models.HomeData;
import com.bratavik.lottery.main.requests.HomeDataRequest;
import com.bratavik.lottery.recommend.events.RecommendEvent;
import com.bratavik.lottery.recommend.views.RecommendRecordListFragment;
import com.bratavik.lottery.results.views.BettingResultFragment;

import java.util.ArrayList;
import java.util.Calendar;

public class HomeFragment extends BaseFragment implements ActivityCallbacks, HeaderExpansionProvider, ImageCycleView.OnBannerClickListener {

    private final static String HOME_DATA_TAG = "Home_DATA";
    private final static String AD_LAST_SHOW_TIME_KEY = "KEY_AD_LAST_SHOW_TIME";

    /**
     * Created once at class load from the app context, so AppConfig.getContext must already be
     * available when HomeFragment is first loaded; it only holds the last ad display time.
     */
    private static final SharedPreferences preferences = AppConfig.getContext().getSharedPreferences(HOME_DATA_TAG, Context.MODE_PRIVATE);

    private MainHomeFragmentBinding binding;

    /**
     * Replaced by updateAds only while it is null or empty, so it keeps the first non-empty list
     * that arrives.
     */
    private ItemList<AdInfo> adInfos;

    /**
     * Read by createEntrancesView and HomePagerAdapter, and overwritten by each RecommendEvent.
     */
    private ItemList<Entrances> entrances;

    /**
     * Created in onViewCreated and reused by every header that createEntrancesView builds.
     */
    HomePagerAdapter pagerAdapter;

    /**
     * Points at the latest list shown by showRecommendList; updateAds sets the entrance header on
     * this instance.
     */
    RecommendRecordListFragment recommendFragment;

    private ObservableValue<SportType> sportType = ObservableValue.create(SportType.Football);
    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.main_home_fragment, container, false);
        binding = MainHomeFragmentBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        binding.chart.setOnClickListener(this::openBettingChart);
        binding.analysis.setOnClickListener(this::openBettingAnalysis);
        binding.probability.setOnClickListener(this::openJczqBetting);
        binding.result.setOnClickListener(this::openBettingResult);
        // Both subscriptions end with the view's lifecycle through bindToLifecycle, so later
        // events do not reach a detached binding.
        getEventBus().ofType(RecommendEvent.class).compose(bindToLifecycle()).subscribe(this::onRecommendData);
        sportType.compose(bindToLifecycle()).subscribe(this::showRecommendList);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 is football and every other position is basketball; setting the value
                // drives showRecommendList through the subscription above.
                sportType.setValue(tab.getPosition() == 0 ? SportType.Football : SportType.Basketball);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void openBettingChart(View view){
        startActivity(IntentBuilder.of(LoginActivity.class).createWebIntent(getString(R.string.betting_chart), CoreConstants.Pages.BETTING_CHART));
    }

    private void openBettingAnalysis(View view) {
        startActivity(IntentBuilder.of(LoginActivity.class).createAnalysisIntent(getString(R.string.main_betting_analysis)));
    }

    private void openJczqBetting(View view){
        // Opens the Jczq lottery info screen, passing the 0 argument as given.
        startActivity(IntentBuilder.of(LoginActivity.class).createLotteryInfoIntent(LotteryType.Jczq.getId(), 0));
    }

    private void openBettingResult(View view) {
        // Unlike the other three buttons, this one opens a fragment through startFragment rather
        // than an activity intent.
        startFragment(getString(R.string.main_betting_result_title), BettingResultFragment.class);
    }

    private void onRecommendData(RecommendEvent event) {
        // Stored before updateAds is called, because updateAds ends by building the header from
        // this field.
        entrances = event.getEntrances();
        updateAds(event.getAdInfos());
    }

    private void showRecommendList(SportType type){
        // Each sport gets a new list fragment that replaces the old one in the container, so the
        // previous list and its header are dropped; commitAllowingStateLoss keeps a change made
        // after state saving from throwing.
        recommendFragment = HomeRecommendFragment.newInstance(type.getId(),1, 6);
        getChildFragmentManager().beginTransaction().replace(R.id.home_main_container, recommendFragment).commitAllowingStateLoss();
    }

    /** The home page's recommendation list may always load and refresh. */
    @Override
    public boolean isHeaderExpanded() {
        return true;
    }

    @Override
    public void onBannerClick(int position, View imageView) {
        // The AdInfo comes from the clicked view's tag; a missing view or a view without a tag
        // leads nowhere.
        if (imageView != null) {
            AdInfo adInfo = (AdInfo) imageView.getTag();
            if (adInfo != null) {
                Router.navigate(getActivity(), adInfo.getRouteTarget());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.advertisement.startImageCycle();
        // Null on first use, before any ad dialog has been shown.
        String adLastShowTime = preferences.getString(AD_LAST_SHOW_TIME_KEY, null);
        // A request goes out on every resume; failures are only printed, so no dialog appears.
        HomeDataRequest.create().setAdLastShowTime(adLastShowTime).asBodyObservable().compose(bindToLifecycle())
                .subscribe(this::showAdDialog, Throwable::printStackTrace);
    }

    private void showAdDialog(HomeData homeData){
        if(homeData == null){
            return;
        }
        // An empty or null ad URL means there is nothing to show, and the stored time is left
        // unchanged.
        if(!TextUtils.isEmpty(homeData.getAdUrl())){
            AdWebDialogFragment dialogFragment = AdWebDialogFragment.newInstance(homeData.getAdUrl());
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(dialogFragment, "AdWebDialogFragment");
            transaction.commitAllowingStateLoss();
            // Saved as "yyyy-MM-dd HH:mm:ss" after the dialog is queued, and sent with the next
            // request from onResume.
            preferences.edit().putString(AD_LAST_SHOW_TIME_KEY, DateTimeUtil.toString(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss")).apply();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with startImageCycle in onResume, so the banner does not rotate while the
        // fragment is stopped.
        binding.advertisement.stopImageCycle();
    }

    private void updateAds(ItemList<AdInfo> adInfos) {
        // Only the first non-empty list is shown: once adInfos holds items, later events skip the
        // banner update, while an empty or null arrival keeps the slot open for the next one.
        if (ItemList.isEmpty(this.adInfos)) {
            this.adInfos = adInfos;
            boolean isNullAds = ItemList.isEmpty(adInfos);
            binding.advertisement.setVisibility(isNullAds ? View.GONE : View.VISIBLE);
            binding.advertisementSeparator.setVisibility(isNullAds ? View.GONE : View.VISIBLE);
            if (!isNullAds) {
                binding.advertisement.setImageResources(adInfos.toList(), this, 3000, Gravity.CENTER);
            }
        }
        // The header is rebuilt on every event, even when the banner update was skipped; a null
        // view is passed when there are no entrances.
        recommendFragment.setHeaderView(createEntrancesView());
    }

    private View createEntrancesView() {
        // Returning early also keeps HomePagerAdapter from being attached while entrances is
        // empty, since its getCount reads entrances.size().
        if (ItemList.isEmpty(entrances)){
            return null;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View parent = layoutInflater.inflate(R.layout.recommend_entrances, null, false);
        ViewPager pager = (ViewPager)parent.findViewById(R.id.recommend_entrances_pager);
        TabLayout circles = (TabLayout)parent.findViewById(R.id.recommend_entrances_tab_layout);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0, false);
        // Notified after attaching, so the pager picks up a page count that may have changed since
        // the adapter was last used.
        pagerAdapter.notifyDataSetChanged();
        circles.setupWithViewPager(pager);
        // A single page needs no dots: 1 to 4 entrances give one page and hide the row, while 5 or
        // more show it.
        if (circles.getTabCount() < 2) {
            circles.setVisibility(View.GONE);
        } else {
            circles.setVisibility(View.VISIBLE);
            for (int index = 0; index < circles.getTabCount(); index += 1) {
                TabLayout.Tab tab = circles.getTabAt(index);
                if (tab != null) {
                    ImageView itemView = new ImageView(getActivity());
                    // Each tab becomes a 6dp square dot, converted to pixels for the screen
                    // density.
                    itemView.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.dip2px(getActivity(),6), DensityUtil.dip2px(getActivity(),6)));
                    itemView.setBackgroundResource(R.drawable.main_circle_banner_dot_bg);
                    tab.setCustomView(itemView);
                }
            }
        }
        return parent;
    }

    public class HomePagerAdapter extends FragmentPagerAdapterBase {
        HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment createFragment(int position) {
            // Four per page matches the four-column grid in HomeEntrancePagerFragment.
            int itemSize = 4;
            ArrayList<Entrances> entrancesList = new ArrayList<Entrances>();
            int startIndex = position * itemSize;
            int endIndex = (position+1)* itemSize;
            // With 10 entrances, page 2 covers indexes 8 to 11 but stops at the list end, giving
            // items 8 and 9.
            for(int index = startIndex; index < entrances.size() && index < endIndex ; index += 1){
                entrancesList.add(entrances.get(index));
            }
            // A position past the last item yields no fragment.
            if (ListUtil.isEmpty(entrancesList)) {
                return null;
            }
            return HomeEntrancePagerFragment.newInstance(entrancesList);
        }

        @Override
        public int getCount() {
            int size = entrances.size();
            int itemSize = 4;
            int divide = size / itemSize;
            int mod = size % itemSize;
            // Rounds size over four up: 10 gives 2, plus 1 for the remainder of 2, so 3 pages; 8
            // gives exactly 2.
            return divide + (mod != 0 ? 1 : 0);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // No titles are given, so the dot tabs built in createEntrancesView carry only their
            // custom views.
            return null;
        }
    }
}
