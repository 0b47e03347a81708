/*
 * Shows one user's home page for one sports type: restoreState reads sportsType and userId,
 * onViewCreated starts the profile request and builds two recommendation tabs, and a successful
 * profile load binds the header and then requests hit-rate statistics for the bars. Loading
 * dialogs are driven only through LoadingEvent on the event bus, so request code posts true/false
 * and toggleLoading shows or hides the dialog. The userHomeInfo field is filled by bindUserHome
 * and later read by sharing and the follow toggle. Following needs a login: when logged out it
 * opens the login screen, and onActivityResult retries the toggle.
 */
package com.bratavik.lottery.recommend.views.userhome;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.core.classes.KeyValueInfo;
import com.bratavik.android.ui.dialogs.LoadingDialogs;
import com.bratavik.android.ui.errors.ErrorToastHelper;
import com.bratavik.android.ui.views.BaseActivity;
import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.events.LoadingEvent;
import com.bratavik.lottery.core.helpers.FragmentHelper;
import com.bratavik.lottery.core.helpers.ImageLoader;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.models.ShareInfo;
import com.bratavik.lottery.core.interfaces.HeaderExpansionProvider;
import com.bratavik.lottery.core.requests.LotteryResponse;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.binding.UserHomeBinding;
import com.bratavik.lottery.recommend.events.ShareHomeRequest;
import com.bratavik.lottery.recommend.defines.RecommendType;
import com.bratavik.lottery.recommend.models.RecommendStatistics;
import com.bratavik.lottery.recommend.models.UserHomeInfo;
import com.bratavik.lottery.recommend.models.WinData;
import com.bratavik.lottery.recommend.requests.RecommendStatisticsRequest;
import com.bratavik.lottery.recommend.requests.UserFollowRequest;
import com.bratavik.lottery.recommend.requests.UserHomePageRequest;
import com.bratavik.lottery.recommend.utils.TagsUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import rx.subscriptions.SerialSubscription;

/**
 * 个人主页
 */
public class UserHomeFragment extends BaseFragment implements HeaderExpansionProvider {
    /**
     * Key shared by the arguments and the saved state; the user id key is the literal "USER_ID",
     * repeated in createArguments, onSaveInstanceState and restoreState, so all three must stay
     * equal.
     */
    private static final String SPORTS_TYPE_KEY = "SPORTS_TYPE";
    private static final String SHARE_DIALOG_TAG = "SHARE";

    /**
     * Filled in restoreState; -1 marks an invalid value. A missing key reads as 0 from getInt and
     * so passes the -1 check.
     */
    private int sportsType;

    private int userId;

    /**
     * Dialog shown by the latest LoadingEvent(true); set back to null when a false event hides it.
     */
    private Dialog loadingDialog;

    /**
     * Used by both the profile request and the follow request; setting a new subscription
     * unsubscribes the one held before, so only one of these requests is live at a time.
     */
    private final SerialSubscription requestSubscription = new SerialSubscription();

    /**
     * Kept apart from requestSubscription so a follow click cannot cancel the statistics request.
     */
    private final SerialSubscription statisticsSubscription = new SerialSubscription();

    /**
     * Set in onCreateView; every bind method writes through it.
     */
    private UserHomeBinding binding;

    //个人信息
    private UserHomeInfo userHomeInfo;

    /**
     * Ties the login launched in toggleFollow to the branch in onActivityResult that retries the
     * follow.
     */
    protected static final int REQUEST_LOGIN = nextRequestCode();

    public static UserHomeFragment newInstance(int sports, int userId) {
        UserHomeFragment fragment = new UserHomeFragment();
        fragment.setArguments(createArguments(sports, userId));
        return fragment;
    }

    /**
     * Public so other code can build the same bundle that newInstance uses.
     */
    public static Bundle createArguments(int sports, int userId) {
        Bundle args = new Bundle();
        args.putInt(SPORTS_TYPE_KEY, sports);
        args.putInt("USER_ID", userId);
        return args;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved values win over the arguments in restoreState, so the page keeps its user and
        // sports type after being recreated.
        outState.putInt(SPORTS_TYPE_KEY, sportsType);
        outState.putInt("USER_ID", userId);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        super.restoreState(savedInstanceState,arguments);

        // Saved state takes precedence; the arguments are used only on first creation.
        Bundle state  = savedInstanceState != null ? savedInstanceState : arguments;
        if (state != null) {
            sportsType = state.getInt(SPORTS_TYPE_KEY);
            userId = state.getInt("USER_ID");
        }

        // finish() is called but the method returns normally, so callers still see the -1 values.
        if (userId == -1 || sportsType == -1) {
            showToast("参数错误");
            finish();
        }

    }

    @Override
    public View onCreateView(final @NonNull LayoutInflater inflater, final @Nullable ViewGroup container,
            final @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recommend_app_user_main_main, container, false);
        binding = UserHomeBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // finish() in restoreState does not stop view creation, so the same -1 check guards all
        // loading and wiring here.
        if(userId != -1 && sportsType != -1){
            // Hands both serial subscriptions to BaseFragment before any request is placed in
            // them.
            addSubscriptions(requestSubscription, statisticsSubscription);

            // Subscribed before loadUserHome so toggleLoading is already listening when the first
            // LoadingEvent(true) is posted; bindToLifecycle ties the subscription to this
            // fragment's lifecycle.
            getEventBus().ofType(LoadingEvent.class).compose(bindToLifecycle()).subscribe(e -> toggleLoading(e));
            loadUserHome();
            FragmentHelper.setupActivity((BaseActivity) getActivity());

            // Child fragment manager, because the list fragments are nested inside this fragment.
            RecommendPagerAdapter adapter = new RecommendPagerAdapter(getChildFragmentManager());
            binding.viewPager.setAdapter(adapter);
            binding.tabLayout.setupWithViewPager(binding.viewPager);

            // 设置tab自定义view
            for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                if (tab != null) {
                    View tabItem = LayoutInflater.from(getActivity())
                            .inflate(R.layout.recommend_app_tab_item, binding.tabLayout, false);

                    TextView text = (TextView) tabItem.findViewById(R.id.recommend_app_tab_item_text);
                    text.setText(adapter.getPageTitle(i));
                    text.setTextColor(
                            ContextCompat.getColorStateList(getActivity(), R.color.recommend_app_tab_item_text));
                    text.setBackgroundResource(R.drawable.recommend_app_tab_item_bg);

                    tab.setCustomView(tabItem);
                }
            }

            // Every fragment listening on the bus receives each share request, so showShareDialog
            // filters them.
            getEventBus().ofType(ShareHomeRequest.class).compose(bindToLifecycle()).subscribe(r -> showShareDialog(r));
        }
    }

    /**
     * Each true event shows a new dialog and overwrites loadingDialog; each false event dismisses
     * only the dialog currently referenced.
     */
    private void toggleLoading(LoadingEvent loadingEvent) {
        if (loadingEvent.isLoading()) {
            loadingDialog = LoadingDialogs.show(getActivity());
            loadingDialog.setCancelable(false);
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                // Exceptions from dismiss are swallowed so hiding never throws, and the reference
                // is cleared in either case.
                try {
                    loadingDialog.dismiss();
                } catch (Exception ignore) {
                // ignore
                }
            }
            loadingDialog = null;
        }
    }

    private void showShareDialog(ShareHomeRequest request) {
        // Share requests arrive on the shared event bus. Only those for this page's sportsType
        // open the share dialog.
        if(sportsType != request.getSportsType()){
            return;
        }

        // Share data comes only from a successful profile load; before that, or when the server
        // sent none, a toast is shown instead.
        if(userHomeInfo == null || userHomeInfo.getShareInfo() == null){
            showToast(R.string.recommend_err_share_info_null);
        }else{
            // Arguments are the title, brief, link, null, the app's share icon, and a last text
            // made by appending the link to the title.
            ShareInfo shareInfo = new ShareInfo(userHomeInfo.getShareInfo().getTitle(),
                    userHomeInfo.getShareInfo().getBrief(), userHomeInfo.getShareInfo().getLink(), null, AppConfig.getShareIcon(),
                    userHomeInfo.getShareInfo().getTitle() + userHomeInfo.getShareInfo().getLink());

            // getFragmentManager is null when the fragment is not attached; the request is then
            // dropped silently.
            if(getFragmentManager() != null){
                FragmentHelper.showShareDialog(getFragmentManager(), this, shareInfo, SHARE_DIALOG_TAG);
            }
        }
    }

    private void loadWinStatistics() {
        // Started only from onUserHomeLoaded, so statistics follow a successful profile load; the
        // result flows through handleStatistics into bindWinData.
        statisticsSubscription.set(RecommendStatisticsRequest.create(sportsType).setFrom(2)
                .setUserId(userId).asBodyObservable().subscribe(e -> handleStatistics(e)));
    }

    private void handleStatistics(RecommendStatistics recommendStatistics) {
        bindWinData(recommendStatistics.getWinInfo());
    }

    /**
     * Groups entries by group title, keeping first-seen order through LinkedHashMap; entries with
     * an empty or null title are dropped. Titles A, B, A, "", C give [A: items 1 and 3], [B: item
     * 2], [C: item 5].
     */
    private ArrayList<KeyValueInfo> groupWinData(ItemList<WinData> list) {
        ArrayList<KeyValueInfo> result = new ArrayList<>();
        Map<String, ArrayList<WinData>> groups = new LinkedHashMap<>();
        for (WinData item : list) {
            if (!TextUtils.isEmpty(item.getGroupTitle())) {
                if (!groups.containsKey(item.getGroupTitle())) {
                    groups.put(item.getGroupTitle(), new ArrayList<>());
                }
                ArrayList<WinData> groupList = groups.get(item.getGroupTitle());
                groupList.add(item);
            }
        }
        for (Map.Entry<String, ArrayList<WinData>> group : groups.entrySet()) {
            result.add(new KeyValueInfo(group.getKey(), group.getValue()));
        }
        return result;
    }

    /**
     * This shows the first two groups with three items each. Fewer groups or items hide the whole
     * section.
     */
    private void bindWinData(ItemList<WinData> winData) {
        // Group sizes 3 and 2 hide the section; sizes 4 and 3 show it using the first three items
        // of each. Groups after the second are never shown.
        ArrayList<KeyValueInfo> groups = groupWinData(winData);
        if (groups.size() < 2 || ((ArrayList<?>) groups.get(0).getValue()).size() < 3
                || ((ArrayList<?>) groups.get(1).getValue()).size() < 3) {// 没有命中数据的时候
            binding.winStatsLayout.setVisibility(View.GONE);
        } else {
            binding.winStatsLayout.setVisibility(View.VISIBLE);
            ArrayList<WinData> firstGroup = (ArrayList<WinData>) groups.get(0).getValue();
            ArrayList<WinData> secondGroup = (ArrayList<WinData>) groups.get(1).getValue();
            // The three range titles come only from the first group, so the second group's items
            // are matched to them by position.
            binding.rangeTitle1.setText(firstGroup.get(0).getRangeTitle());
            binding.rangeTitle2.setText(firstGroup.get(1).getRangeTitle());
            binding.rangeTitle3.setText(firstGroup.get(2).getRangeTitle());
            binding.firstGroupTitle.setText((String) groups.get(0).getKey());
            binding.secondGroupTitle.setText((String) groups.get(1).getKey());

            // Text uses the raw float: 66.5 shows as "66.5%".
            String winDataNum = firstGroup.get(0).getData() + "%";
            binding.firstGroupRate1.setText(winDataNum);
            // First-group bars get remarkable color and END gravity, second-group bars remarkable2
            // and START gravity, so the two columns fill from opposite sides.
            styleProgressBar(binding.firstGroupProgress1,
                    ContextCompat.getColor(getContext(), R.color.recommend_app_progress_bg),
                    ContextCompat.getColor(getContext(), R.color.recommend_app_progress_secondary),
                    ContextCompat.getColor(getContext(), R.color.recommend_app_text_remarkable),
                    Gravity.END);
            // Rounded to two decimals, then the int cast truncates: 66.57 becomes 66, while 99.996
            // rounds to 100.00 and becomes 100. A value of 130 sets secondaryProgress to 100 and
            // progress to 30.
            int progress = (int) roundToTwoDecimals(firstGroup.get(0).getData());
            // 如果命中数大于100,要做特殊处理
            if (progress > 100) {
                binding.firstGroupProgress1.setSecondaryProgress(100);
                binding.firstGroupProgress1.setProgress(progress - 100);
            } else {
                binding.firstGroupProgress1.setSecondaryProgress(progress);
            }

            // Second item of the first group, same steps as the first.
            winDataNum = firstGroup.get(1).getData() + "%";
            binding.firstGroupRate2.setText(winDataNum);
            styleProgressBar(binding.firstGroupProgress2,
                    ContextCompat.getColor(getContext(), R.color.recommend_app_progress_bg),
                    ContextCompat.getColor(getContext(), R.color.recommend_app_progress_secondary),
                    ContextCompat.getColor(getContext(), R.color.recommend_app_text_remarkable),
                    Gravity.END);
            progress = (int) roundToTwoDecimals(firstGroup.get(1).getData());
            // 如果命中数大于100,要做特殊处理
            if (progress > 100) {
                binding.firstGroupProgress2.setSecondaryProgress(100);
                binding.firstGroupProgress2.setProgress(progress - 100);
            } else {
                binding.firstGroupProgress2.setSecondaryProgress(progress);
            }

            // Third item of the first group, same steps.
            winDataNum = firstGroup.get(2).getData() + "%";
            binding.firstGroupRate3.setText(winDataNum);
            styleProgressBar(binding.firstGroupProgress3,
                    ContextCompat.getColor(getContext(), R.color.recommend_app_progress_bg),
                    ContextCompat.getColor(getContext(), R.color.recommend_app_progress_secondary),
                    ContextCompat.getColor(getContext(), R.color.recommend_app_text_remarkable),
                    Gravity.END);
            progress = (int) roundToTwoDecimals(firstGroup.get(2).getData());
            // 如果命中数大于100,要做特殊处理
            if (progress > 100) {
                binding.firstGroupProgress3.setSecondaryProgress(100);
                binding.firstGroupProgress3.setProgress(progress - 100);
            } else {
                binding.firstGroupProgress3.setSecondaryProgress(progress);
            }

            // Second group: same steps with remarkable2 color and START gravity.
            winDataNum = secondGroup.get(0).getData() + "%";
            binding.secondGroupRate1.setText(winDataNum);
            styleProgressBar(binding.secondGroupProgress1,
                    ContextCompat.getColor(getContext(), R.color.recommend_app_progress_bg),
                    ContextCompat.getColor(getContext(), R.color.recommend_app_progress_secondary),
                    ContextCompat.getColor(getContext(), R.color.recommend_app_text_remarkable2),
                    Gravity.START);
            progress = (int) roundToTwoDecimals(secondGroup.get(0).getData());
            // 如果命中数大于100,要做特殊处理
            if (progress > 100) {
                binding.secondGroupProgress1.setSecondaryProgress(100);
                binding.secondGroupProgress1.setProgress(progress - 100);
            } else {
                binding.secondGroupProgress1.setSecondaryProgress(progress);
            }

            winDataNum = secondGroup.get(1).getData() + "%";
            binding.secondGroupRate2.setText(winDataNum);
            styleProgressBar(binding.secondGroupProgress2,
                    ContextCompat.getColor(getContext(), R.color.recommend_app_progress_bg),
                    ContextCompat.getColor(getContext(), R.color.recommend_app_progress_secondary),
                    ContextCompat.getColor(getContext(), R.color.recommend_app_text_remarkable2),
                    Gravity.START);
            progress = (int) roundToTwoDecimals(secondGroup.get(1).getData());
            // 如果命中数大于100,要做特殊处理
            if (progress > 100) {
                binding.secondGroupProgress2.setSecondaryProgress(100);
                binding.secondGroupProgress2.setProgress(progress - 100);
            } else {
                binding.secondGroupProgress2.setSecondaryProgress(progress);
            }

            // Last bar of the second group; the section is complete after this block.
            winDataNum = secondGroup.get(2).getData() + "%";
            binding.secondGroupRate3.setText(winDataNum);
            styleProgressBar(binding.secondGroupProgress3,
                    ContextCompat.getColor(getContext(), R.color.recommend_app_progress_bg),
                    ContextCompat.getColor(getContext(), R.color.recommend_app_progress_secondary),
                    ContextCompat.getColor(getContext(), R.color.recommend_app_text_remarkable2),
                    Gravity.START);
            progress = (int) roundToTwoDecimals(secondGroup.get(2).getData());
            // 如果命中数大于100,要做特殊处理
            if (progress > 100) {
                binding.secondGroupProgress3.setSecondaryProgress(100);
                binding.secondGroupProgress3.setProgress(progress - 100);
            } else {
                binding.secondGroupProgress3.setSecondaryProgress(progress);
            }
        }
    }

    private float roundToTwoDecimals(float f) {
        // BigDecimal(float) takes the float's exact binary value before HALF_UP rounding at scale
        // 2, e.g. 66.666 gives 66.67.
        BigDecimal bigDecimal = new BigDecimal(f);

        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Layer 0 is the always-full background: level 10000 shows a ClipDrawable fully, and no
     * progress value ever sets its level. Layer 1 is painted with progressColor but carries the
     * secondaryProgress id; layer 2 is painted with secondaryColor, carries the progress id and
     * draws on top. So a value up to 100 shows in progressColor, and the overflow above 100 draws
     * over it in secondaryColor.
     */
    private void styleProgressBar(ProgressBar progressBar, int darkColor, int secondaryColor, int progressColor, int gravity) {
        Drawable dark = new ColorDrawable(darkColor);
        dark = new ClipDrawable(dark, gravity, ClipDrawable.HORIZONTAL);
        dark.setLevel(10000);

        Drawable secondary = new ColorDrawable(secondaryColor);
        secondary = new ClipDrawable(secondary, gravity, ClipDrawable.HORIZONTAL);

        Drawable progress = new ColorDrawable(progressColor);
        progress = new ClipDrawable(progress, gravity, ClipDrawable.HORIZONTAL);

        Drawable[] arr = new Drawable[3];
        arr[0] = dark;
        arr[1] = progress;
        arr[2] = secondary;
        LayerDrawable ld = new LayerDrawable(arr);
        ld.setId(0, android.R.id.background);
        ld.setId(1, android.R.id.secondaryProgress);
        ld.setId(2, android.R.id.progress);
        progressBar.setProgressDrawable(ld);
    }

    private void bindUserHome(UserHomeInfo userHomeInfo) {
        // A null response, or one without a poster, leaves the page blank and userHomeInfo null,
        // so share and follow stay unavailable.
        if(userHomeInfo != null && userHomeInfo.getPoster() != null){
            this.userHomeInfo = userHomeInfo;

            ImageLoader.load(binding.avatarImage, userHomeInfo.getPoster().getAvatar(),
                    R.drawable.recommend_ic_user_default);
            binding.nameText.setText(userHomeInfo.getPoster().getName());
            binding.standingInfoText.setText(userHomeInfo.getStandingInfo());
            binding.standingInfoText.setVisibility(TextUtils.isEmpty(userHomeInfo.getStandingInfo()) ? View.GONE : View.VISIBLE);
            // A null fans count is shown as 0.
            binding.fansCountText.setText(String.format(Locale.getDefault(), "粉丝：%d",
                    userHomeInfo.getFansCount() == null ? 0 : userHomeInfo.getFansCount().intValue()));
            // A null follow state counts as not following and shows "+ 关注".
            binding.followButton.setText(userHomeInfo.isConcern() != null && userHomeInfo.isConcern() ? "取消关注" : "+ 关注");
            binding.bioText.setText(String.format("简介：%s", userHomeInfo.getPoster().getBio()));

            // addView appends, so each call adds another tag row; one successful profile load
            // gives exactly one row.
            binding.tagsContainer.addView(TagsUtils.getTagViewContainer(getActivity(),
                    ItemList.isEmpty(userHomeInfo.getPoster().getBadges())? null : userHomeInfo.getPoster().getBadges().toList()
                    , false));

            // The click listener is attached only here, so following becomes possible only after a
            // profile has been bound.
            binding.followButton.setOnClickListener(v -> onFollowClick(v));
            binding.userInfoLayout.setVisibility(View.VISIBLE);

            // 查看自己的主页时隐藏关注按钮
            if(UserSession.getInstance().getUser() != null && UserSession.getInstance().getUser().getUserId() == userHomeInfo.getPoster().getUserId()){
                binding.followButton.setVisibility(View.GONE);
            }

        }
    }

    private void onFollowClick(View v) {
        toggleFollow();
    }

    private void toggleFollow(){
        // When logged out, the login screen is opened with REQUEST_LOGIN, and onActivityResult
        // calls this method again once a session exists.
        if(!UserSession.getInstance().isLoggedIn()){
            LoginActivity intentBuilder = IntentBuilder.of(LoginActivity.class);
            startActivityForResult(intentBuilder.createLoginIntent(), REQUEST_LOGIN);
        }else{
            // Logged in but no profile bound yet: nothing to follow, so no request is sent.
            if(userHomeInfo == null){
                return;
            }

            // The request asks for the opposite of the current state, with null treated as not
            // followed (follow = true). The failure toast text is chosen from the state at click
            // time, and doOnTerminate hides the loading dialog on success or error.
            getEventBus().onNext(LoadingEvent.create(true));
            requestSubscription
                    .set(UserFollowRequest.create().setUserId(userHomeInfo.getPoster().getUserId()).setFollow(userHomeInfo.isConcern() == null? true : !userHomeInfo.isConcern())
                            .asSimpleObservable().doOnTerminate(()-> hideFollowLoading()).subscribe(e -> onFollowSuccess(e),
                                    ErrorToastHelper.create(getActivity(),
                                            (userHomeInfo.isConcern() != null && userHomeInfo.isConcern()? "取消" : "添加")  + "关注失败")));

        }
    }

    private void hideFollowLoading(){
        getEventBus().onNext(LoadingEvent.create(false));
    }

    private void onFollowSuccess(LotteryResponse lotteryResponse){
        if(!TextUtils.isEmpty(lotteryResponse.getMessage())){
            showToast(lotteryResponse.getMessage());
        }
        // Flips the local state the same way the request did: null or false become true, and true
        // becomes false. The fans count is left unchanged.
        userHomeInfo.setIsConcern(userHomeInfo.isConcern() == null || (!userHomeInfo.isConcern()));//isFollowed
        binding.followButton.setText(userHomeInfo.isConcern() != null && userHomeInfo.isConcern() ? "取消关注" : "+ 关注");
    }

    private void loadUserHome() {
        // bindToLifecycle stops delivery after the fragment's lifecycle ends. Success binds the
        // header and starts statistics; an error shows a toast and closes the page.
        getEventBus().onNext(LoadingEvent.create(true));
        requestSubscription.set(UserHomePageRequest.create(sportsType).setUserId(userId).asBodyObservable().compose(bindToLifecycle())
                .doOnTerminate(() -> hideHomeLoading()).subscribe(e -> onUserHomeLoaded(e), e -> onUserHomeError(e)));
    }

    private void hideHomeLoading(){
        getEventBus().onNext(LoadingEvent.create(false));
    }

    private void onUserHomeLoaded(UserHomeInfo userHomeInfo) {
        bindUserHome(userHomeInfo);
        loadWinStatistics();
    }

    private void onUserHomeError(Throwable ex) {
        showToast("获取个人数据失败");
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == REQUEST_LOGIN){
            if(UserSession.getInstance().isLoggedIn()){
                toggleFollow();
            }
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The user's lists may always load: this page has no header that holds them back. */
    @Override
    public boolean isHeaderExpanded() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Posting a final false event dismisses any loading dialog still showing before the view
        // goes away; it is skipped when there is no event bus.
        if(getEventBus() != null){
            getEventBus().onNext(LoadingEvent.create(false));
        }
        super.onDestroyView();
    }

    /**
     * Two tabs, both showing this user's recommendations for the same sports type; only the
     * recommend type differs.
     */
    private class RecommendPagerAdapter extends FragmentPagerAdapter {
        private String[] tabTitles = new String[] { "全部推荐", "重心推荐" };

        private RecommendPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 lists all recommendations; every other position, which here means only
            // position 1, lists the gravity-center type.
            if (position == 0) {
                return RecommendListFragment.newInstanceForMatch(sportsType, RecommendType.RECOMMEND.getId(), userId, null);
            } else {
                return RecommendListFragment.newInstanceForMatch(sportsType, RecommendType.GRAVITY_CENTER.getId(), userId, null);
            }
        }

        @Override
        public int getCount() {
            // The page count follows the titles array, so a new tab needs a title here and a
            // branch in getItem.
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
