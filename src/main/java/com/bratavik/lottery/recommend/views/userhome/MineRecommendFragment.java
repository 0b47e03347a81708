/*
 * Shows the signed-in user's own recommendation area for one sports type: a collapsible header
 * with win statistics above a tabbed pager of recommendation lists. Arguments or saved state
 * supply the sports type and a starting page id. onViewCreated then uses the session's expert flag
 * to decide whether statistics are requested, whether the PUBLISH page exists and which page opens
 * first. The edit button, the login result and the confirm dialog result form one chain that ends
 * at either the publish screen or the authentication fragment.
 */
package com.bratavik.lottery.recommend.views.userhome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.android.ui.errors.ErrorToastHelper;
import com.bratavik.android.ui.interfaces.ToolbarProvider;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.interfaces.HeaderExpansionProvider;
import com.bratavik.lottery.core.helpers.HeaderViewFactory;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.utils.RichTextUtil;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.binding.RecommendAppMyRecommendBinding;
import com.bratavik.lottery.recommend.helpers.RecommendOperations;
import com.bratavik.lottery.recommend.defines.MineMainType;
import com.bratavik.lottery.recommend.models.RecommendStatistics;
import com.bratavik.lottery.recommend.requests.RecommendStatisticsRequest;
import com.bratavik.lottery.recommend.views.AuthenticationFragment;
import com.bratavik.lottery.recommend.views.RecommendFollowMainFragment;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.SerialSubscription;

public class MineRecommendFragment extends BaseFragment implements ToolbarProvider, HeaderExpansionProvider {

    /**
     * Key for the sports type in both the argument bundle and the saved-state bundle, so
     * restoreState can read either source with the same lookup.
     */
    private final static String SPORTS_TYPE_KEY = "SPORTS_TYPE";

    /**
     * Tag given to the confirm dialog; onDialogResult compares dialog tags against it to handle
     * only the results of that dialog.
     */
    private final static String AUTH_DIALOG_TAG = "DIALOG_TAG_AUTH";

    /**
     * Request code for the login activity, obtained once when the class is initialised and shared
     * by every instance; onActivityResult matches on it.
     */
    private final static int AUTH_REQUEST_CODE = nextRequestCode();

    private RecommendAppMyRecommendBinding mBinding;

    /**
     * Holds the single statistics request; setting a new one unsubscribes the previous one, so
     * repeated loads never deliver two responses.
     */
    private SerialSubscription mStatisticsSubscription = new SerialSubscription();

    private int mSportsType;

    /**
     * Starts true so isHeaderExpanded reports expanded before the first offset callback arrives.
     */
    private boolean mAppbarExpand = true;

    /**
     * Id of the requested starting page, not a page index; onViewCreated maps it to a MineMainType
     * and then to a pager position.
     */
    private int mType = 0;

    /**
     * Pass a null mainType to let the starting page fall back to BUY when state is restored.
     */
    public static MineRecommendFragment newInstance(int sportsType, Integer mainType) {
        MineRecommendFragment fragment = new MineRecommendFragment();
        Bundle args = createArguments(sportsType, mainType);
        fragment.setArguments(args);
        return fragment;
    }

    public static Bundle createArguments(int sportsType, Integer mainType) {
        Bundle args = new Bundle();
        args.putInt(SPORTS_TYPE_KEY, sportsType);
        // TYPE is left out for a null mainType so that restoreState applies its BUY default.
        if (mainType != null) {
            args.putInt("TYPE", mainType);
        }
        return args;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SPORTS_TYPE_KEY, mSportsType);
        outState.putInt("TYPE", mType);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle args) {
        super.restoreState(savedInstanceState, args);
        // Saved state takes priority and args is read only when there is no saved bundle. For
        // example, no saved state and args without TYPE gives mType equal to BUY's id.
        Bundle arguments = savedInstanceState;
        if (arguments == null) {
            arguments = args;
        }
        if (arguments != null) {
            mSportsType = arguments.getInt(SPORTS_TYPE_KEY);
            mType = arguments.getInt("TYPE", MineMainType.BUY.getId());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recommend_app_my_recommend, container, false);
        mBinding = RecommendAppMyRecommendBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registers the serial subscription with the base fragment before loadStatistics sets a
        // request on it.
        addSubscriptions(mStatisticsSubscription);

        // 默认当前项
        boolean isExpert = UserSession.getInstance().getUser() != null && Boolean.TRUE.equals(UserSession.getInstance().getUser().isExpert());
        // A null user or a null isExpert counts as not an expert. An unknown id maps to null and
        // falls back by role, and a non-expert asking for PUBLISH is sent to BUY because the
        // adapter builds no PUBLISH page for them.
        MineMainType mineMainType = MineMainType.getMineMainType(mType);
        if (mineMainType == null) {
            mineMainType = isExpert ? MineMainType.PUBLISH : MineMainType.BUY;
        } else if (!isExpert && mineMainType.equals(MineMainType.PUBLISH)) {
            mineMainType = MineMainType.BUY;
        }

        // Statistics are fetched only for experts; for everyone else the container is hidden at
        // once and no request is made.
        if (isExpert) {
            loadStatistics();
        } else {
            mBinding.statisticsContainer.setVisibility(View.GONE);
        }

        MinePagerAdapter adapter = new MinePagerAdapter(getChildFragmentManager());
        mBinding.viewPager.setAdapter(adapter);
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        // For experts the enum ordinal is used directly as the position; for others it is shifted
        // down by one to match the adapter's shorter list. Passing false skips the scroll
        // animation.
        mBinding.viewPager.setCurrentItem(isExpert ? mineMainType.ordinal() : mineMainType.ordinal() - 1, false);
        mBinding.appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));

        // 自定义TAB
        for (int i = 0; i < mBinding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab mineTab = mBinding.tabLayout.getTabAt(i);
            if (mineTab != null) {
                // This must run after setupWithViewPager, which creates the tabs. Each tab gets an
                // inflated custom view labelled with the adapter's page title and styled with a
                // colour state list and a background drawable.
                View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.recommend_app_tab_item, mBinding.tabLayout, false);
                TextView textView = (TextView) tabView.findViewById(R.id.recommend_app_tab_item_text);
                textView.setText(adapter.getPageTitle(i));
                textView.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.recommend_app_tab_item_text));
                textView.setBackgroundResource(R.drawable.recommend_app_tab_item_bg);
                mineTab.setCustomView(tabView);
            }
        }
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means fully expanded and any collapse gives a negative offset; for
        // example, -24 sets the flag to false.
        mAppbarExpand = verticalOffset >= 0;
    }

    private void loadStatistics() {
        // Requests statistics for the current sports type and user id with from set to 1. Success
        // goes to showStatistics and failure shows an error toast. This runs only from the expert
        // branch of onViewCreated, so getUser() was non-null when that check ran.
        mStatisticsSubscription.set(
                RecommendStatisticsRequest.create(mSportsType)
                        .setFrom(1)
                        .setUserId(UserSession.getInstance().getUser().getUserId())
                        .asBodyObservable()
                        .subscribe(response -> {
                            showStatistics(response);
                        }, ErrorToastHelper.create(getActivity(), "获取数据统计失败"))
        );
    }

    private void showStatistics(RecommendStatistics statistics) {
        // A null response or an empty win list hides the whole statistics block.
        if (statistics == null || ItemList.isEmpty(statistics.getWinInfo())) {
            mBinding.statisticsContainer.setVisibility(View.GONE);
            return;
        }

        mBinding.statisticsContainer.setVisibility(View.VISIBLE);
        // The moon info line is shown only when it has text, and that text is parsed as HTML
        // through RichTextUtil.
        if (TextUtils.isEmpty(statistics.getMoonInfo())) {
            mBinding.moonInfoText.setVisibility(View.GONE);
        } else {
            mBinding.moonInfoText.setText(RichTextUtil.fromHtml(statistics.getMoonInfo()));
            mBinding.moonInfoText.setVisibility(View.VISIBLE);
        }

        // Fills three name/data pairs from win entries 0, 1 and 2; a null entry leaves its pair
        // with null text.
        mBinding.winName1.setText(statistics.getWinInfo() == null ? null : statistics.getWinInfo().get(0) == null ? null : statistics.getWinInfo().get(0).getNameText());
        mBinding.winData1.setText(statistics.getWinInfo() == null ? null : statistics.getWinInfo().get(0) == null ? null : statistics.getWinInfo().get(0).getDataText());
        mBinding.winName2.setText(statistics.getWinInfo() == null ? null : statistics.getWinInfo().get(1) == null ? null : statistics.getWinInfo().get(1).getNameText());
        mBinding.winData2.setText(statistics.getWinInfo() == null ? null : statistics.getWinInfo().get(1) == null ? null : statistics.getWinInfo().get(1).getDataText());
        mBinding.winName3.setText(statistics.getWinInfo() == null ? null : statistics.getWinInfo().get(2) == null ? null : statistics.getWinInfo().get(2).getNameText());
        mBinding.winData3.setText(statistics.getWinInfo() == null ? null : statistics.getWinInfo().get(2) == null ? null : statistics.getWinInfo().get(2).getDataText());
    }

    @Override
    public boolean isHeaderExpanded() {
        return mAppbarExpand;
    }

    @Override
    public View createLeftView(Context context) {
        return HeaderViewFactory.createBackButton(context, () -> {
            finish();
        });
    }

    @Override
    public View createRightView(Context context) {
        // Returns no right-hand view unless the user exists and isExpert is TRUE, so only experts
        // see the edit button.
        if (UserSession.getInstance().getUser() == null || !Boolean.TRUE.equals(UserSession.getInstance().getUser().isExpert())) {
            return null;
        }

        ImageButton actionView = (ImageButton) HeaderViewFactory.createImageButton(context);
        actionView.setImageResource(R.drawable.core_icon_edit);
        actionView.setOnClickListener(view -> {
            onEditClick(view);
        });
        return actionView;
    }

    private void onEditClick(View v) {
        // Three outcomes: with no user, login starts for a result; a user whose isExpert is null
        // or false sees the authentication prompt; an expert opens the publish screen for the
        // current sports type.
        if (UserSession.getInstance().getUser() == null) {
            Intent intent = IntentBuilder.of(LoginActivity.class)
                    .createLoginIntent();
            startActivityForResult(intent, AUTH_REQUEST_CODE);
        } else if (UserSession.getInstance().getUser().isExpert() == null || UserSession.getInstance().getUser().isExpert() == false) {
            RecommendOperations.showConfirmDialog(
                    MineRecommendFragment.this,
                    getString(R.string.recommend_auth_tips),
                    getString(R.string.recommend_button_close),
                    getString(R.string.recommend_button_auth),
                    AUTH_DIALOG_TAG
            );
        } else {
            Intent intent = IntentBuilder.of(LoginActivity.class)
                    .recommendPublish(mSportsType);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the login activity returns, the same expert check as in onEditClick runs. If the
        // user is still not logged in, nothing happens. Other request codes go to the base class.
        if (AUTH_REQUEST_CODE == requestCode) {
            if (UserSession.getInstance().isLoggedIn()) {
                if (UserSession.getInstance().getUser().isExpert() == null || UserSession.getInstance().getUser().isExpert() == false) {
                    RecommendOperations.showConfirmDialog(
                            MineRecommendFragment.this,
                            getString(R.string.recommend_auth_tips),
                            getString(R.string.recommend_button_close),
                            getString(R.string.recommend_button_auth),
                            AUTH_DIALOG_TAG
                    );
                } else {
                    Intent intent = IntentBuilder.of(LoginActivity.class)
                            .recommendPublish(mSportsType);
                    startActivity(intent);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDialogResult(DialogFragment dialog, BaseDialogFragment.DialogResult action) {
        // Only a ButtonResult from the auth dialog whose button equals Integer.MAX_VALUE dismisses
        // the dialog and opens AuthenticationFragment. Other buttons and results from that dialog
        // are ignored, and dialogs with other tags go to the base class.
        if (AUTH_DIALOG_TAG.equals(dialog.getTag())) {
            if (BaseDialogFragment.ButtonResult.class.isInstance(action)) {
                if (Integer.MAX_VALUE == ((BaseDialogFragment.ButtonResult) action).getButton()) {
                    dialog.dismiss();
                    startFragment(R.string.recommend_authentication, AuthenticationFragment.class);
                }
            }
        } else {
            super.onDialogResult(dialog, action);
        }
    }

    /**
     * Builds its page list once, at construction, from the session. Its expert check must agree
     * with the one in onViewCreated, or the starting position would point at the wrong page.
     */
    private class MinePagerAdapter extends FragmentPagerAdapter {

        private final List<MineMainType> mPageTypes = new ArrayList<>();

        private MinePagerAdapter(FragmentManager fm) {
            super(fm);

            for (MineMainType type : MineMainType.values()) {
                // PUBLISH is kept only for an expert, so for anyone else page positions are one
                // below the enum ordinals.
                if (UserSession.getInstance().getUser() != null && Boolean.TRUE.equals(UserSession.getInstance().getUser().isExpert()) || !type.equals(MineMainType.PUBLISH)) {
                    mPageTypes.add(type);
                }
            }
        }

        /**
         * Out-of-range positions return null instead of throwing, and getItem and getPageTitle
         * pass that null on.
         */
        private MineMainType getTypeAt(int index) {
            if (index < 0 || index >= mPageTypes.size()) {
                return null;
            }
            return mPageTypes.get(index);
        }

        @Override
        public Fragment getItem(int position) {
            MineMainType type = getTypeAt(position);
            if (type == null) {
                return null;
            }

            // FOLLOW gets its own fragment. Every other type becomes a list page keyed by the type
            // id and the user id, which is null when nobody is signed in.
            if (type.equals(MineMainType.FOLLOW)) {
                return RecommendFollowMainFragment.newInstance(mSportsType);
            } else {
                // Non-FOLLOW pages list the signed-in user's recommendations.
                return RecommendListFragment.newInstanceForMatch(mSportsType, type.getId(), UserSession.getInstance().getUser() == null ? null : UserSession.getInstance().getUser().getUserId(), null);
            }
        }

        @Override
        public int getCount() {
            return mPageTypes.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            MineMainType type = getTypeAt(position);
            // Tab titles come from the type's alias, and onViewCreated reads them to label the
            // custom tab views.
            return type == null ? null : type.getAlias();
        }
    }

}
