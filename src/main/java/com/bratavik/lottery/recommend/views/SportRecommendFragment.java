/*
 * Hosts a recommendation screen for one sports type: ranking shortcuts, search, filter and sort
 * buttons, category tabs, and a child record-list fragment. restoreState reads the sports type
 * from saved state or arguments, and onViewCreated wires the UI only if a type was read. The
 * selected tab lives in selectedTab, and each selection becomes a TabSwitchEvent on the shared
 * event bus, as do filter and sort clicks. Sort changes come back over the bus as SortChangedEvent
 * and are stored in RecommendSettings. Choosing the followed tab while logged out starts login for
 * a result, and onActivityResult selects that tab once the user is logged in.
 */
package com.bratavik.lottery.recommend.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.reactive.ReplayValueSubject;
import com.bratavik.android.ui.errors.ErrorToastHelper;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.interfaces.HeaderExpansionProvider;
import com.bratavik.lottery.core.defines.RecommendRankingType;
import com.bratavik.lottery.core.defines.SportType;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.models.CodeNamePair;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.RecommendSettings;
import com.bratavik.lottery.recommend.binding.RecommendRecyclerMainBinding;
import com.bratavik.lottery.recommend.defines.RecommendMainType;
import com.bratavik.lottery.recommend.defines.SortType;
import com.bratavik.lottery.recommend.events.SortChangedEvent;
import com.bratavik.lottery.recommend.events.TabSwitchEvent;
import com.bratavik.lottery.recommend.helpers.CategoryTabBinder;
import com.bratavik.lottery.recommend.models.RecommendFollowNews;
import com.bratavik.lottery.recommend.requests.RecommendFollowNewsRequest;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Arrays;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.SerialSubscription;

/**
 * 推荐
 */
public class SportRecommendFragment extends BaseFragment implements HeaderExpansionProvider {

    /**
     * Used both as the argument key and as the saved-state key, so restoreState reads
     * the same key from whichever bundle it picks.
     */
    public static final String SPORTS_TYPE_KEY = "SPORTS_TYPE";

    /**
     * Used by both login launches and matched in onActivityResult to pick out their results.
     */
    public static final int LOGIN_REQUEST_CODE = nextRequestCode();

    /**
     * The code of DEFAULT_TAB is passed to the record-list fragment, and equals() on these pairs
     * drives every tab comparison below.
     */
    public static final CodeNamePair LATEST_TAB = new CodeNamePair(1, "最新");
    public static final CodeNamePair FOLLOWED_TAB = new CodeNamePair(4, "关注");
    public static final CodeNamePair GRAVITY_TAB = new CodeNamePair(7, "重心");
    public static final CodeNamePair DEFAULT_TAB = LATEST_TAB;

    private RecommendRecyclerMainBinding binding;

    /**
     * Holds the current tab. It is set in onViewCreated and selectCategory, and it is subscribed
     * through replayLast to feed onCategorySelected.
     */
    private ReplayValueSubject<CodeNamePair> selectedTab = ReplayValueSubject.create();

    /**
     * Setting a SerialSubscription unsubscribes whatever it held before, so a repeated
     * loadFollowNews drops the earlier request.
     */
    private SerialSubscription followSubscription = new SerialSubscription();

    /**
     * Updated by the app bar offset listener and reported through isHeaderExpanded.
     */
    private boolean appBarExpanded = true;

    /**
     * Receives the tab that was current just before each selectCategory call.
     */
    private CodeNamePair lastTab = DEFAULT_TAB;

    /**
     * -1 means no sports type was read. restoreState finishes on it, and onViewCreated
     * skips all setup.
     */
    private int sportsType = -1;

    /**
     * Null until onViewCreated reads it from RecommendSettings, and then replaced on each
     * SortChangedEvent.
     */
    private Integer sortType;

    public static SportRecommendFragment newInstance(int sportsType) {
        SportRecommendFragment fragment = new SportRecommendFragment();
        fragment.setArguments(createArguments(sportsType));
        return fragment;
    }

    protected static Bundle createArguments(int sportsType) {
        Bundle arguments = new Bundle();
        arguments.putInt(SPORTS_TYPE_KEY, sportsType);
        return arguments;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that restoreState can prefer this bundle over the arguments after recreation.
        outState.putInt(SPORTS_TYPE_KEY, sportsType);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        super.restoreState(savedInstanceState, arguments);
        // Saved state takes precedence over the arguments.
        if (savedInstanceState != null) {
            arguments = savedInstanceState;
        }
        if (arguments != null) {
            // Bundle.getInt returns 0 when the key is absent, so -1 remains only when neither
            // bundle exists or -1 itself was stored.
            sportsType = arguments.getInt(SPORTS_TYPE_KEY);
        }
        if (sportsType == -1) {
            showToast("参数错误");
            // Finishing here is why onViewCreated returns early on the same -1 check.
            finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recommend_recycler_main, container, false);
        binding = RecommendRecyclerMainBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (sportsType == -1) {
            return;
        }

        // Registers the follow-news subscription alongside the fragment's other subscriptions.
        addSubscriptions(new Subscription[]{followSubscription});
        final PublishSubject<Object> bus = getEventBus();
        // Basketball gets its own hit-ranking icon and hides the profit and wind rankings. Any
        // other type uses the football icon and keeps both.
        binding.hitRanking.setCompoundDrawablesWithIntrinsicBounds(0, sportsType == SportType.Basketball.getId() ? R.drawable.recommend_hit_basketball : R.drawable.recommend_hit_football, 0, 0);
        if (sportsType == SportType.Basketball.getId()) {
            binding.profitRanking.setVisibility(View.GONE);
            binding.windRanking.setVisibility(View.GONE);
        }
        sortType = RecommendSettings.getInstance().getSortType();
        // An AppBarLayout offset is 0 when fully expanded and negative while collapsing. For
        // example, -1 already counts as not expanded.
        binding.appBar.addOnOffsetChangedListener(this::onAppBarOffsetChanged);
        // This order puts the followed tab at child index 2, which setFollowTabVisible depends on.
        ArrayList<CodeNamePair> categories = new ArrayList<>(Arrays.asList(LATEST_TAB, GRAVITY_TAB, FOLLOWED_TAB));
        // Set before binding, because the binder receives selectedTab.get() as the initially
        // checked tab.
        selectedTab.set(DEFAULT_TAB);
        // onCategoryChecking can refuse a tab by returning false, and onCategoryClicked then
        // selects an accepted one.
        CategoryTabBinder.bind(getActivity(), binding.categoryTabs, categories, selectedTab.get(), CodeNamePair::getName, this::onCategoryClicked, this::onCategoryChecking);
        bus.ofType(SortChangedEvent.class).compose(bindToLifecycle()).subscribe(this::onSortChanged);
        selectedTab.replayLast().compose(bindToLifecycle()).subscribe(tab -> onCategorySelected(bus, tab));
        // The first list uses the default tab code and the stored sort, which may be null.
        showFragment(RecommendRecordListFragment.newInstance(sportsType, DEFAULT_TAB.getCode(), sortType));

        // The new-recommendation badge is fetched only for a logged-in user.
        if (UserSession.getInstance().isLoggedIn()) {
            loadFollowNews();
        }

        RxView.clicks(binding.profitRanking).compose(bindToLifecycle()).subscribe(this::openProfitRanking);
        RxView.clicks(binding.hitRanking).compose(bindToLifecycle()).subscribe(this::openHitRanking);
        RxView.clicks(binding.redRanking).compose(bindToLifecycle()).subscribe(this::openRedRanking);
        RxView.clicks(binding.gravityRanking).compose(bindToLifecycle()).subscribe(this::openGravityRanking);
        RxView.clicks(binding.windRanking).compose(bindToLifecycle()).subscribe(this::openWindRanking);
        RxView.clicks(binding.search).compose(bindToLifecycle()).subscribe(this::openSearch);
        // Filter and sort clicks capture the bus so their static handlers can post to it.
        RxView.clicks(binding.filter).compose(bindToLifecycle()).subscribe(unit -> onFilterClick(bus, unit));
        RxView.clicks(binding.sort).compose(bindToLifecycle()).subscribe(unit -> onSortClick(bus, unit));
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int offset) {
        appBarExpanded = offset >= 0;
    }

    private void onCategoryClicked(View view, CodeNamePair codeNamePair) {
        selectCategory(codeNamePair, false);
    }

    /**
     * Refuses the followed tab while logged out and launches login instead. Every other case
     * returns true.
     */
    private Boolean onCategoryChecking(CodeNamePair category) {
        if (FOLLOWED_TAB.equals(category) && !UserSession.getInstance().isLoggedIn()) {
            startActivityForResult(IntentBuilder.of(LoginActivity.class).createLoginIntent(), LOGIN_REQUEST_CODE);
            return false;
        }
        return true;
    }

    private void onSortChanged(SortChangedEvent event) {
        sortType = event.getSortType();
        RecommendSettings.getInstance().setSortType(event.getSortType());
        // A null sort type shows the TIME label. Any other value is looked up through
        // SortType.getSortType.
        binding.sort.setText((event.getSortType() == null ? SortType.TIME : SortType.getSortType(event.getSortType())).getName());
    }

    private void onCategorySelected(PublishSubject<Object> bus, CodeNamePair tab) {
        // Opening the followed tab hides its badge first. A logged-out user is then sent to login,
        // and the method returns before the filter and sort buttons change.
        if (FOLLOWED_TAB.equals(tab)) {
            setFollowTabVisible(false);
            if (!UserSession.getInstance().isLoggedIn()) {
                startActivityForResult(IntentBuilder.of(LoginActivity.class).createLoginIntent(), LOGIN_REQUEST_CODE);
                return;
            }
        }
        // The filter shows only on the latest tab, and sort is hidden only on the gravity tab. For
        // example, the followed tab hides the filter and shows sort.
        binding.filter.setVisibility(LATEST_TAB.equals(tab) ? View.VISIBLE : View.GONE);
        binding.sort.setVisibility(GRAVITY_TAB.equals(tab) ? View.GONE : View.VISIBLE);
        if (FOLLOWED_TAB.equals(tab)) {
            bus.onNext(TabSwitchEvent.of(RecommendMainType.FOLLOWED));
        } else if (LATEST_TAB.equals(tab)) {
            bus.onNext(TabSwitchEvent.of(RecommendMainType.NEWEST));
        } else if (GRAVITY_TAB.equals(tab)) {
            bus.onNext(TabSwitchEvent.of(RecommendMainType.GRAVITY_CENTER));
        }
    }

    private void loadFollowNews() {
        followSubscription.set(
                RecommendFollowNewsRequest
                        .create()
                        .asBodyObservable()
                        .subscribe(this::onFollowNewsLoaded, ErrorToastHelper.create(getActivity()))
        );
    }

    private void onFollowNewsLoaded(RecommendFollowNews news) {
        // A null hasNewRecommend is treated as false and hides the badge.
        setFollowTabVisible(news.hasNewRecommend() != null && news.hasNewRecommend());
    }

    private void openProfitRanking(Void v) {
        startActivity(IntentBuilder.of(LoginActivity.class).rankingIntent(sportsType, RecommendRankingType.PROFIT.getId()));
    }

    private void openHitRanking(Void v) {
        startActivity(IntentBuilder.of(LoginActivity.class).rankingIntent(sportsType, RecommendRankingType.HIT.getId()));
    }

    private void openRedRanking(Void v) {
        startActivity(IntentBuilder.of(LoginActivity.class).rankingIntent(sportsType, RecommendRankingType.RED.getId()));
    }

    private void openGravityRanking(Void v) {
        startActivity(IntentBuilder.of(LoginActivity.class).rankingIntent(sportsType, RecommendRankingType.GRAVITY_CENTER.getId()));
    }

    private void openWindRanking(Void v) {
        // Unlike the other rankings, this one opens a fragment with its own title instead of an
        // activity.
        startFragment("风云榜", RankingMainFragment.class, RankingMainFragment.newArguments(sportsType, RecommendRankingType.HOT.getId()));
    }

    private void openSearch(Void v) {
        startActivity(IntentBuilder.of(LoginActivity.class).searchIntent());
    }

    private static void onFilterClick(PublishSubject<Object> bus, Void v) {
        bus.onNext(TabSwitchEvent.of(RecommendMainType.FILTER));
    }

    private static void onSortClick(PublishSubject<Object> bus, Void v) {
        bus.onNext(TabSwitchEvent.of(RecommendMainType.SORT));
    }

    /**
     * commitAllowingStateLoss avoids the exception a plain commit throws after state is saved, at
     * the cost that the replacement may be lost on restore.
     */
    private void showFragment(Fragment fragment) {
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.recommend_main_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only login results are handled here. If login succeeded, the followed tab is selected
        // with check=true because no tab click marked it.
        if (LOGIN_REQUEST_CODE == requestCode) {
            if (UserSession.getInstance().isLoggedIn()) {
                selectCategory(FOLLOWED_TAB, true);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * With check=true, each tab button whose tag equals the category is marked selected, and all
     * others are cleared. The previous value is then kept in lastTab before selectedTab changes.
     */
    private void selectCategory(CodeNamePair category, boolean check) {
        if (check && category != null && binding.categoryTabs != null) {
            for (int i = 0; i < binding.categoryTabs.getChildCount(); i++) {
                View childAt = binding.categoryTabs.getChildAt(i);
                if (childAt != null) {
                    CheckedTextView ctv = (CheckedTextView) childAt.findViewById(R.id.recommend_category_tab_button);
                    ctv.setSelected(category.equals(ctv.getTag()));
                }
            }
        }
        lastTab = selectedTab.get();
        selectedTab.set(category);
    }

    /**
     * Toggles the news badge view inside the followed tab, found by its position in the tab row.
     */
    private void setFollowTabVisible(boolean visible) {
        if (binding.categoryTabs != null && binding.categoryTabs.getChildCount() >= 2) {
            View childAt = binding.categoryTabs.getChildAt(2);
            if (childAt != null) {
                childAt.findViewById(R.id.recommend_category_tab_news).setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public boolean isHeaderExpanded() {
        return appBarExpanded;
    }

    /**
     * Returns -1 when no sports type was read, matching the finish path in restoreState.
     */
    public int getSportsType() {
        return sportsType;
    }

}
