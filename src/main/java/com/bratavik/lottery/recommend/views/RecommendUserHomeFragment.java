/*
 * Shows one user's home page for a sports type and user id. restoreState reads both ints from the
 * saved state or the arguments, and onViewCreated then wires everything. It subscribes to loading,
 * loaded and share events on the event bus, requests the home info, embeds a UserDataFragment and
 * builds two recommendation tabs. Each request method publishes LoadingEvent on that same bus, and
 * handleLoadingState turns those events into a blocking dialog. The home-page request and the
 * follow request share one SerialSubscription, so starting a follow request unsubscribes a home
 * request that is still running.
 */
package com.bratavik.lottery.recommend.views;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.ui.dialogs.LoadingDialogs;
import com.bratavik.android.ui.errors.ErrorToastHelper;
import com.bratavik.android.ui.interfaces.ActivityCallbacks;
import com.bratavik.android.ui.views.BaseActivity;
import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.events.LoadingEvent;
import com.bratavik.lottery.core.helpers.FragmentHelper;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.models.ShareInfo;
import com.bratavik.lottery.core.interfaces.HeaderExpansionProvider;
import com.bratavik.lottery.core.requests.LotteryResponse;
import com.bratavik.lottery.core.utils.VectorUtil;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.events.HomeLoadedEvent;
import com.bratavik.lottery.recommend.events.ShareHomeRequest;
import com.bratavik.lottery.recommend.binding.RecommendUserMainMainBinding;
import com.bratavik.lottery.recommend.defines.RecommendType;
import com.bratavik.lottery.recommend.models.UserHomeInfo;
import com.bratavik.lottery.recommend.requests.UserFollowRequest;
import com.bratavik.lottery.recommend.requests.UserHomePageRequest;
import com.bratavik.lottery.recommend.viewmodels.UserHomeHeaderViewModel;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.SerialSubscription;

public class RecommendUserHomeFragment extends BaseFragment implements ActivityCallbacks, HeaderExpansionProvider {
    /**
     * Fragment tag passed to the share dialog so it can be found in the fragment manager.
     */
    private static final String SHARE_TAG = "SHARE";
    private static final String SPORTS_TYPE_KEY = "SPORTS_TYPE";

    private RecommendUserMainMainBinding binding;
    /**
     * Identifies the login screen's result in onActivityResult, which then retries the follow
     * toggle.
     */
    protected final static int LOGIN_REQUEST_CODE = nextRequestCode();
    /**
     * Holds at most one request at a time; set() unsubscribes whichever subscription it held
     * before.
     */
    private final SerialSubscription subscriptions = new SerialSubscription();
    private Dialog loadingDialog;
    private int sportsType;
    /**
     * -1 is treated as invalid: restoreState finishes the page and onViewCreated skips setup when
     * it sees it.
     */
    private int userId = -1;
    /**
     * Null until showUserInfo accepts a response with a poster; sharing and following both check
     * it first.
     */
    private UserHomeInfo homeInfo;

    public static RecommendUserHomeFragment newInstance(int sportsType, int userId) {
        RecommendUserHomeFragment fragment = new RecommendUserHomeFragment();
        fragment.setArguments(createArguments(sportsType, userId));
        return fragment;
    }

    /**
     * Uses the same keys as onSaveInstanceState, so restoreState can read either bundle the same
     * way.
     */
    public static Bundle createArguments(int sportsType, int userId) {
        Bundle bundle = new Bundle();
        bundle.putInt(SPORTS_TYPE_KEY, sportsType);
        bundle.putInt("USER_ID", userId);
        return bundle;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SPORTS_TYPE_KEY, sportsType);
        outState.putInt("USER_ID", userId);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        super.restoreState(savedInstanceState, arguments);
        // A saved state takes priority over the original arguments once the fragment has been
        // recreated.
        Bundle bundle = savedInstanceState == null ? arguments : savedInstanceState;
        if (bundle != null) {
            sportsType = bundle.getInt(SPORTS_TYPE_KEY);
            userId = bundle.getInt("USER_ID");
        }
        if (userId == -1 || sportsType == -1) {
            showToast("参数错误");
            finish();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.recommend_user_main_main, container, false);
        binding = RecommendUserMainMainBinding.bind(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view can still be created after restoreState rejected the arguments, so all setup
        // is skipped in that case.
        if (userId == -1 || sportsType == -1)
            return;
        addSubscriptions(subscriptions);
        PublishSubject<Object> subject = getEventBus();
        binding.triangleImage.setImageDrawable(
                VectorUtil.tintDrawableColorResId(getActivity(), R.drawable.recommend_user_main_triangle,
                        R.color.home_page_bg));
        // The bus is a PublishSubject, which does not replay, so this subscription must exist
        // before loadHomeInfo emits its LoadingEvent(true), or the dialog would never open.
        subject.ofType(LoadingEvent.class).compose(bindToLifecycle())
                .subscribe(loadingEvent -> handleLoadingState(loadingEvent));
        loadHomeInfo();
        subject.ofType(HomeLoadedEvent.class).compose(bindToLifecycle())
                .subscribe(homeLoadedEvent -> showContentView(homeLoadedEvent));
        // Allowing state loss lets the child fragment be attached even if state has already been
        // saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.user_main_data, UserDataFragment.newInstance(sportsType, userId))
                .commitAllowingStateLoss();

        FragmentHelper.setupActivity((BaseActivity) getActivity());
        UserHomePagerAdapter pagerAdapter = new UserHomePagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // Replaces each tab's default view with a custom layout carrying the adapter's title, a
        // colour state list and a background; with the current adapter this runs twice.
        for (int i = 0, count = binding.tabLayout.getTabCount(); i < count; i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                View tabView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.recommend_app_tab_item, binding.tabLayout, false);
                TextView tabText = (TextView) tabView.findViewById(R.id.recommend_app_tab_item_text);
                tabText.setText(pagerAdapter.getPageTitle(i));
                tabText.setTextColor(
                        ContextCompat.getColorStateList(getActivity(),
                                R.color.recommend_app_tab_item_text));
                tabText.setBackgroundResource(R.drawable.recommend_app_tab_item_bg);
                tab.setCustomView(tabView);
            }
        }

        // Share requests reach this page only through the bus and are filtered by sports type in
        // shareHomeInfo.
        getEventBus().ofType(ShareHomeRequest.class)
                .compose(bindToLifecycle())
                .subscribe(request -> shareHomeInfo(request));
    }

    /**
     * A true event opens a new non-cancelable dialog and keeps its reference; a false event closes
     * the dialog held, if it is showing.
     */
    private void handleLoadingState(LoadingEvent event) {
        if (event.isLoading()) {
            loadingDialog = LoadingDialogs.show(getActivity());
            loadingDialog.setCancelable(false);
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception ex) {
                    // a failed dismiss is ignored
                }
            }
            // Clearing the reference turns later false events, such as the one from onDestroyView,
            // into no-ops.
            loadingDialog = null;
        }
    }

    private void showContentView(HomeLoadedEvent event) {
        binding.contentView.setVisibility(View.VISIBLE);
    }

    private void shareHomeInfo(ShareHomeRequest request) {
        // Share requests are broadcast on the shared bus; only the one for this page's sports
        // type is handled.
        if (sportsType != request.getSportsType()) {
            return;
        }
        if (homeInfo == null || homeInfo.getShareInfo() == null) {
            showToast(R.string.recommend_err_share_info_null);
        } else {
            // The fourth argument is null, and the last one joins title and link, e.g. title "A"
            // and link "L" give "AL".
            ShareInfo shareInfo = new ShareInfo(homeInfo.getShareInfo().getTitle(),
                    homeInfo.getShareInfo().getBrief(),
                    homeInfo.getShareInfo().getLink(),
                    null,
                    AppConfig.getShareIcon(),
                    homeInfo.getShareInfo().getTitle() + homeInfo.getShareInfo().getLink());
            // The fragment manager can be null once the fragment is detached, in which case
            // nothing is shown.
            if (getFragmentManager() != null) {

                FragmentHelper.showShareDialog(getFragmentManager(), this, shareInfo, SHARE_TAG);
            }
        }
    }

    private void showUserInfo(UserHomeInfo homeInfo) {
        // A response without a poster is ignored, leaving any earlier homeInfo and the hidden
        // poster area unchanged.
        if (homeInfo == null || homeInfo.getPoster() == null) {
            return;
        }
        this.homeInfo = homeInfo;
        binding.setViewModel(
                new UserHomeHeaderViewModel(this, this.homeInfo, () -> this.onFollowClick()));
        binding.posterContainer.setVisibility(View.VISIBLE);
        // The follow button is hidden only when the logged-in user's id equals the poster's id, so
        // a user cannot follow their own page.
        if (UserSession.getInstance().getUser() != null
                && UserSession.getInstance().getUser().getUserId() == homeInfo.getPoster().getUserId()) {
            binding.followButton.setVisibility(View.GONE);
        }
    }

    private void onFollowClick() {
        toggleFollow();
    }

    /**
     * Starts login instead when nobody is logged in; onActivityResult calls back here after a
     * successful login.
     */
    private void toggleFollow() {
        if (!UserSession.getInstance().isLoggedIn()) {
            startActivityForResult(
                    IntentBuilder.of(LoginActivity.class).createLoginIntent(), LOGIN_REQUEST_CODE);
            return;
        }

        if (homeInfo == null) {
            return;
        }
        // Opens the loading dialog; doOnTerminate closes it again on both success and error.
        getEventBus().onNext(LoadingEvent.create(true));
        subscriptions.set(
                UserFollowRequest.create().setUserId(homeInfo.getPoster().getUserId())
                        .setFollow(homeInfo.isConcern() == null || !homeInfo.isConcern())
                        .asSimpleObservable().doOnTerminate(() -> hideFollowLoading())
                        .subscribe(response -> onFollowResult(response),
                                ErrorToastHelper.create(getActivity(),
                                        (homeInfo.isConcern() == null || !homeInfo.isConcern() ? "添加" :
                                                "取消") + "关注失败")));
    }

    private void hideFollowLoading() {
        getEventBus().onNext(LoadingEvent.create(false));
    }

    private void onFollowResult(LotteryResponse response) {
        if (!TextUtils.isEmpty(response.getMessage())) {
            showToast(response.getMessage());
        }
        // Flips the local flag only after the server succeeds, then picks the label from the new
        // value: e.g. null becomes true and the button shows the unfollow text.
        homeInfo.setIsConcern(homeInfo.isConcern() == null || !homeInfo.isConcern());
        binding.followButton.setText(
                (homeInfo.isConcern() == null || !homeInfo.isConcern()) ? "+ 关注" : "取消关注");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is ignored; the session alone decides whether the follow toggle is
        // retried.
        if (requestCode == LOGIN_REQUEST_CODE) {
            if (UserSession.getInstance().isLoggedIn()) {
                toggleFollow();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        // Closes any loading dialog still open when the view goes away; the bus is null-checked
        // first.
        if (getEventBus() != null)
            getEventBus().onNext(LoadingEvent.create(false));
        super.onDestroyView();
    }

    /** The user's lists may always load: this page has no header that holds them back. */
    @Override
    public boolean isHeaderExpanded() {
        return true;
    }


    /**
     * Supplies two fixed tabs whose pages are RecommendDividerFragment instances for this page's
     * sports type and user.
     */
    private class UserHomePagerAdapter extends FragmentPagerAdapter {
        private String[] tabTitles;

        private UserHomePagerAdapter(FragmentManager fm) {
            super(fm);
            tabTitles = new String[]{"全部推荐", "重心推荐"};
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 uses the RECOMMEND type, and any other position uses GRAVITY_CENTER.
            if (position == 0) {
                return RecommendDividerFragment.newInstance(sportsType,
                        RecommendType.RECOMMEND.getId(), userId, null);
            } else {
                return RecommendDividerFragment.newInstance(sportsType,
                        RecommendType.GRAVITY_CENTER.getId(), userId, null);
            }
        }

        @Override
        public int getCount() {
            // The tab count follows the titles array, so adding a title also needs a matching
            // branch in getItem.
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    private void loadHomeInfo() {
        getEventBus().onNext(LoadingEvent.create(true));
        // The body observable delivers the UserHomeInfo directly, and bindToLifecycle ends it with
        // the fragment. Setting it on the serial subscription means a follow request started later
        // will cancel it.
        subscriptions.set(UserHomePageRequest.create(sportsType).setUserId(userId).asBodyObservable()
                .compose(bindToLifecycle())
                .doOnTerminate(() -> hideHomeLoading())
                .subscribe(response -> onHomeInfoLoaded(response),
                        throwable -> onHomeInfoError(throwable)));
    }

    private void hideHomeLoading() {
        getEventBus().onNext(LoadingEvent.create(false));
    }

    private void onHomeInfoLoaded(UserHomeInfo response) {
        showUserInfo(response);
    }

    /**
     * Without home data the page has nothing to show, so it reports the error and closes itself.
     */
    private void onHomeInfoError(Throwable throwable) {
        showToast("获取个人数据失败");
        finish();
    }
}
