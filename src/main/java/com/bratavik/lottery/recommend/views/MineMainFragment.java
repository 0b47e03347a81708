/*
 * Shows the signed-in user's own recommendation area as a tabbed pager of MineMainType pages, with
 * a statistics strip for experts and a header edit button. The edit button leads to login, expert
 * authentication or publishing. restoreState reads sportsType and the requested page id from saved
 * state or arguments. onViewCreated then checks whether the user is an expert, picks the starting
 * page, requests statistics and builds the pager. The expert check reads UserSession again in
 * onViewCreated, createRightView, the pager adapter and the button handlers, so each sees the
 * session as it is at that moment. The app bar offset is tracked so that nested pages can ask
 * isHeaderExpanded.
 */
package com.bratavik.lottery.recommend.views;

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
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.ui.interfaces.ToolbarProvider;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.android.ui.dialogs.message.MessageDialogBuilder;
import com.bratavik.android.ui.errors.ErrorToastHelper;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.helpers.HeaderViewFactory;
import com.bratavik.lottery.core.interfaces.HeaderExpansionProvider;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.utils.RichTextUtil;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.core.widgets.adapters.FragmentPagerAdapterBase;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.binding.RecommendMineBinding;
import com.bratavik.lottery.recommend.defines.MineMainType;
import com.bratavik.lottery.recommend.models.RecommendStatistics;
import com.bratavik.lottery.recommend.models.WinData;
import com.bratavik.lottery.recommend.requests.RecommendStatisticsRequest;
import com.bratavik.lottery.recommend.helpers.RecommendOperations;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.SerialSubscription;

public class MineMainFragment extends BaseFragment implements ToolbarProvider, HeaderExpansionProvider {
    /**
     * The same key is used in the arguments bundle and in the saved state. The page id uses the
     * literal "TYPE" key in both places.
     */
    private static final String sportsTypeKey = "SPORTS_TYPE";
    private static final String authDialogTag = "DIALOG_TAG_AUTH";
    /**
     * Taken once, when the class is initialised, and matched in onActivityResult to recognise the
     * return from the login screen.
     */
    private static final int authRequestCode = nextRequestCode();
    private RecommendMineBinding binding;
    private int sportsType;
    private MineMainPagerAdapter pagerAdapter;
    /**
     * Setting a new inner subscription unsubscribes the previous one, so repeated loadStatistics
     * calls keep only the latest request alive. addSubscriptions registers it in onViewCreated.
     */
    private SerialSubscription statisticsSubscription = new SerialSubscription();
    /**
     * Placeholder only; onViewCreated always overwrites it before the pager is built.
     */
    private MineMainType selectedMineMainType = MineMainType.PUBLISH;
    /**
     * Starts true and is updated by every offset change the app bar reports.
     */
    private boolean appBarExpanded = true;
    /**
     * Stays 0 only when there is neither saved state nor arguments. Otherwise restoreState
     * replaces it, using BUY's id when the "TYPE" key is absent.
     */
    private int mineTypeId = 0;

    public static MineMainFragment newInstance(int sportsType, Integer type) {
        MineMainFragment instance = new MineMainFragment();
        instance.setArguments(createArguments(sportsType, type));
        return instance;
    }

    /**
     * A null type leaves out the "TYPE" key, so restoreState later falls back to BUY's id.
     */
    public static Bundle createArguments(int sportsType, Integer type) {
        Bundle arguments = new Bundle();
        arguments.putInt(sportsTypeKey, sportsType);
        if (type != null) {
            arguments.putInt("TYPE", type);
        }
        return arguments;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(sportsTypeKey, sportsType);
        // Writes mineTypeId as it was restored. The page currently shown in the pager is not read
        // here.
        outState.putInt("TYPE", mineTypeId);
    }

    @Override
    protected void restoreState(Bundle savedState, Bundle defaultState) {
        super.restoreState(savedState, defaultState);
        // Saved state takes priority over the creation arguments. If both are null, the fields
        // keep their defaults.
        savedState = savedState != null ? savedState : defaultState;
        if (savedState != null) {
            sportsType = savedState.getInt(sportsTypeKey);
            mineTypeId = savedState.getInt("TYPE", MineMainType.BUY.getId());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.recommend_mine, container, false);
        binding = RecommendMineBinding.bind(contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addSubscriptions(new Subscription[]{statisticsSubscription});

        // Boolean.TRUE.equals counts a null isExpert as not an expert, just like false.
        boolean isExpert = UserSession.getInstance().getUser() != null && Boolean.TRUE.equals(UserSession.getInstance().getUser().isExpert());
        // When the lookup gives null, experts start on PUBLISH and everyone else on BUY. A
        // non-expert who asks for PUBLISH is moved to BUY, because the adapter leaves that page
        // out for them.
        MineMainType type = MineMainType.getMineMainType(mineTypeId);
        if (type == null) {
            type = isExpert ? MineMainType.PUBLISH : MineMainType.BUY;
        } else {
            if (!isExpert && type.equals(MineMainType.PUBLISH)) {
                type = MineMainType.BUY;
            }
        }
        selectedMineMainType = type;
        if (isExpert) {
            // Statistics are only requested for experts. For anyone else the statistics strip
            // keeps whatever visibility the layout gives it.
            loadStatistics();
        }

        // The child fragment manager is used so the page fragments are nested in this fragment and
        // are restored with it.
        pagerAdapter = new MineMainPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);

        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // setupWithViewPager has already created one tab per adapter page; each one then gets the
        // custom view built by the adapter.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.createTabView(i));
            }
        }

        // Non-experts have no PUBLISH page, so the positions shift by one
        binding.viewPager.setCurrentItem(isExpert ? selectedMineMainType.ordinal() : selectedMineMainType.ordinal() - 1, false);

        // The lambda forwards to onAppBarOffsetChanged on every scroll of the app bar.
        binding.appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            onAppBarOffsetChanged(appBarLayout, verticalOffset);
        });
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when the bar is fully expanded and negative as it collapses, so any
        // collapse at all makes this false.
        appBarExpanded = verticalOffset >= 0;
    }

    private void loadStatistics() {
        // Requests statistics for sportsType with from set to 1 and the current user's id. getUser
        // is only reached on the expert path, where a user exists. Results go to
        // onStatisticsLoaded, and errors are shown through ErrorToastHelper with a fixed message.
        statisticsSubscription.set(RecommendStatisticsRequest.create(sportsType)
                .setFrom(1)
                .setUserId(UserSession.getInstance().getUser().getUserId())
                .asBodyObservable()
                .subscribe(this::onStatisticsLoaded, ErrorToastHelper.create(getActivity(),
                        "\u83b7\u53d6\u6570\u636e\u7edf\u8ba1\u5931\u8d25")));
    }

    private void onStatisticsLoaded(RecommendStatistics statistics) {
        showStatistics(statistics);
    }

    private void showStatistics(RecommendStatistics statistics) {
        // Hides the whole strip when there is no response or the win list is empty, so no cells
        // are built.
        if (statistics == null || ItemList.isEmpty(statistics.getWinInfo())) {
            binding.statisticsLayout.setVisibility(View.GONE);
        } else {
            binding.statisticsLayout.setVisibility(View.VISIBLE);
            // The moon info text and its divider are shown or hidden together.
            if (TextUtils.isEmpty(statistics.getMoonInfo())) {
                binding.moonInfoView.setVisibility(View.GONE);
                binding.moonInfoDivider.setVisibility(View.GONE);
            } else {
                binding.moonInfoView.setText(RichTextUtil.fromHtml(statistics.getMoonInfo()));
                binding.moonInfoView.setVisibility(View.VISIBLE);
                binding.moonInfoDivider.setVisibility(View.VISIBLE);
            }
            // Clears cells from any earlier load so a reload does not add duplicates.
            binding.winInfoContainer.removeAllViews();
            for (int i = 0; i < statistics.getWinInfo().size(); i++) {
                WinData winData = statistics.getWinInfo().get(i);
                // Null entries are skipped, but the index i still counts them when the width and
                // margin are chosen.
                if (winData != null) {
                    TextView statisticView = (TextView) LayoutInflater.from(getActivity())
                            .inflate(R.layout.recommend_statistics_data, null);
                    // The value text is dataText when it is non-empty; otherwise it is the number
                    // plus a percent sign. For example, data 45 gives "45%" and 0 gives "0%".
                    RecommendOperations.fillStatisticView(getActivity(), statisticView, winData.getNameText(), TextUtils.isEmpty(winData.getDataText()) ? winData.getData() == 0 ? "0%" : winData.getData() + "%" : winData.getDataText(), false);
                    // The first cell has width 0 and weight 1 so it fills the space left over.
                    // Every later cell wraps its content.
                    LinearLayout.LayoutParams layoutParams = i == 0 ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1) : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // Right margin: middle cells get medium spacing, and the first and last get
                    // extra-small. With three entries that gives small, medium, small; a single
                    // entry is both first and last, so it gets small.
                    layoutParams.setMargins(0, 0, i != 0 && i != statistics.getWinInfo()
                            .size() - 1 ? getResources().getDimensionPixelOffset(
                            R.dimen.core_spacing_medium) : getResources().getDimensionPixelOffset(
                            R.dimen.core_spacing_extra_small), 0);
                    binding.winInfoContainer.addView(statisticView, layoutParams);
                }
            }
            binding.winInfoContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View createLeftView(Context context) {
        // Builds the back button, which ends the screen through closeScreen.
        return HeaderViewFactory.createBackButton(context, this::closeScreen);
    }

    private void closeScreen() {
        finish();
    }

    @Override
    public View createRightView(Context context) {
        // Only experts get the edit button. For everyone else null is returned, so no right view
        // is added.
        if (UserSession.getInstance().getUser() != null && Boolean.TRUE.equals(UserSession.getInstance().getUser().isExpert())) {
            ImageButton rightView = (ImageButton) HeaderViewFactory.createImageButton(context);
            rightView.setImageResource(R.drawable.recommend_ic_edit);
            rightView.setOnClickListener(this::onRightButtonClick);
            return rightView;
        }
        return null;
    }

    /**
     * Three cases: with no user, start login for a result; with a non-expert, show the
     * authentication dialog; with an expert, open publishing for sportsType.
     */
    private void onRightButtonClick(View view) {
        if (UserSession.getInstance().getUser() == null) {
            startActivityForResult(IntentBuilder.of(LoginActivity.class)
                    .createLoginIntent(), authRequestCode);
        } else if (UserSession.getInstance().getUser()
                .isExpert() == null || !UserSession.getInstance().getUser()
                .isExpert()) {
            showAuthDialog();

        } else {
            startActivity(IntentBuilder.of(LoginActivity.class)
                    .recommendPublish(sportsType));
        }
    }

    private void showAuthDialog() {
        // The button ids double as action keys. onDialogResult acts only on Integer.MAX_VALUE
        // (auth), and the MIN_VALUE close button has no handling here.
        DialogFragment dialogFragment = MessageDialogBuilder.create()
                        .setTitle(getString(R.string.recommend_auth_tips))
                        .setNegativeButton(getString(R.string.recommend_button_close))
                        .setPositiveButton(getString(R.string.recommend_button_auth)).build();
        // The target fragment routes the dialog's button result back to this fragment's
        // onDialogResult.
        dialogFragment.setTargetFragment(this, 0);
        // commitAllowingStateLoss lets the dialog be added even after state has been saved. A
        // dialog added that way is not kept if the activity is recreated.
        if (getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(dialogFragment, authDialogTag);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onDialogResult(DialogFragment dialog, BaseDialogFragment.DialogResult action) {
        // The dialog is matched by its tag; dialogs with any other tag go to the base handling.
        if (authDialogTag.equals(dialog.getTag())) {
            if (BaseDialogFragment.ButtonResult.class.isInstance(action)) {
                BaseDialogFragment.ButtonResult button = (BaseDialogFragment.ButtonResult) action;
                if (Integer.MAX_VALUE == button.getButton()) {
                    dialog.dismiss();
                    startFragment(R.string.recommend_authentication, AuthenticationFragment.class);
                }
            }
        } else {
            super.onDialogResult(dialog, action);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After login returns, the session is checked again. If login did not complete, isLoggedIn
        // is false and nothing else happens.
        if (authRequestCode == requestCode) {
            if (UserSession.getInstance().isLoggedIn()) {
                if (UserSession.getInstance().getUser()
                        .isExpert() == null || !UserSession.getInstance().getUser()
                        .isExpert()) {
                    showAuthDialog();

                } else {
                    startActivity(IntentBuilder.of(LoginActivity.class)
                            .recommendPublish(sportsType));
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean isHeaderExpanded() {
        // Read by nested pages, such as RecommendFollowMainFragment, through their parent
        // fragment.
        return appBarExpanded;
    }

    /**
     * Pages follow MineMainType declaration order. PUBLISH is kept only for an expert.
     */
    public class MineMainPagerAdapter extends FragmentPagerAdapterBase {
        /**
         * Filled once in the constructor. A later change in expert status does not change the
         * pages until a new adapter is built.
         */
        private final List<MineMainType> mineMainTypes = new ArrayList<>();


        public MineMainPagerAdapter(FragmentManager fm) {
            super(fm);
            for (MineMainType type : MineMainType.values()) {
                // An expert keeps every type. Anyone else keeps every type except PUBLISH, and the
                // declaration order is preserved.
                if (UserSession.getInstance().getUser() != null && Boolean.TRUE.equals(UserSession.getInstance()
                        .getUser()
                        .isExpert()) || !type.equals(MineMainType.PUBLISH)) {
                    mineMainTypes.add(type);
                }
            }
        }

        public MineMainType getMineMainType(int position) {
            // Positions outside the list give null; createFragment, getPageTitle and createTabView
            // all pass that null on.
            if (position >= 0 && position < mineMainTypes.size()) {
                return mineMainTypes.get(position);
            }
            return null;
        }

        @Override
        public Fragment createFragment(int position) {
            MineMainType type = getMineMainType(position);
            if (type == null) return null;
            // FOLLOW nests RecommendFollowMainFragment. The other types list the signed-in user's
            // recommendations.
            if (type.equals(MineMainType.FOLLOW)) {
                return RecommendFollowMainFragment.newInstance(sportsType);
            }
            // Passes the type id and the user id, or null when there is no session; the last
            // argument is always null here.
            return RecommendDividerFragment.newInstance(sportsType, type.getId(), UserSession.getInstance()
                    .getUser() == null ? null : UserSession.getInstance().getUser().getUserId(), null);
        }

        @Override
        public int getCount() {
            return mineMainTypes.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            MineMainType type = getMineMainType(position);
            return type != null ? type.getName() : null;
        }

        public View createTabView(int position) {
            if (getMineMainType(position) == null) return null;
            // Inflated with no parent, so TabLayout supplies the layout parameters when the tab
            // view is attached.
            View tabView = LayoutInflater.from(MineMainFragment.this.getActivity())
                    .inflate(R.layout.core_tab_layout_item_tab, null);
            ((TextView) tabView.findViewById(R.id.core_tab_layout_item_tab_title)).setText(getPageTitle(position));
            return tabView;
        }
    }


}
