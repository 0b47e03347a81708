/*
 * Shows a paged list of matches for one sport type, grouped under headers, and tapping a match
 * opens RecommendPublishFragment for it. Nothing loads on create: onViewCreated first sends a
 * verify request, and only a successful answer starts the first load, while a failure or error
 * closes the screen. Each set of loaded records replaces matchNames, the names offered in the
 * filter. The filter can be opened from the toolbar button or by a RecommendFilterEvent for the
 * same sport. It returns selectedMatchNames, which narrows the requests that follow. The one-line
 * overrides cast the superclass's generic items to MatchInfo, Group and the local view holders.
 */
package com.bratavik.lottery.recommend.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bratavik.android.core.utils.ListUtil;
import com.bratavik.android.ui.interfaces.StickyHeaderProvider;
import com.bratavik.android.ui.interfaces.ToolbarProvider;
import com.bratavik.lottery.core.ImageLoaderManager;
import com.bratavik.lottery.core.helpers.HeaderViewFactory;
import com.bratavik.lottery.core.models.Group;
import com.bratavik.lottery.core.models.PagedResults;
import com.bratavik.lottery.core.requests.BasePagingLotteryRequest;
import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.core.requests.LotteryResponse;
import com.bratavik.lottery.core.utils.RichTextUtil;
import com.bratavik.lottery.core.views.GroupedPagingListFragment;
import com.bratavik.lottery.core.widgets.adapters.BaseListAdapter;
import com.bratavik.lottery.core.widgets.adapters.BaseViewHolder;
import com.bratavik.lottery.core.widgets.imageviews.NetworkImageView;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.events.RecommendFilterEvent;
import com.bratavik.lottery.recommend.models.MatchInfo;
import com.bratavik.lottery.recommend.models.MatchInfoRecords;
import com.bratavik.lottery.recommend.requests.RecommendMatchListRequest;
import com.bratavik.lottery.recommend.requests.RecommendVerifyPublishRequest;

import java.util.ArrayList;
import java.util.Arrays;

import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

/**
 * 推荐赛事列表界面
 */
public class RecommendMatchListFragment
        extends GroupedPagingListFragment
        implements StickyHeaderProvider, ToolbarProvider {

    private static final String SPORTS_TYPE_KEY = "SPORTS_TYPE";
    private static final int FILTER_REQUEST_CODE = nextRequestCode();
    private static final int DETAIL_REQUEST_CODE = nextRequestCode();

    /**
     * 运动类型
     */
    private int sportsType;
    /**
     * Stays null until the filter returns a selection. It is passed back to the filter as its
     * starting checks.
     */
    private ArrayList<String> selectedMatchNames;
    /**
     * Setting a new subscription on a SerialSubscription unsubscribes the previous one. The request
     * is dropped in onDestroyView, and the next view's check is set on the same subscription.
     */
    private final SerialSubscription verifySubscription = new SerialSubscription();
    /**
     * Holds the names from the latest loaded records. These are what the filter offers, and the
     * list is compared with the selection to decide whether to filter at all.
     */
    private ArrayList<String> matchNames = new ArrayList<>();

    @Override
    public String getGroupTitle(Object item) {
        return groupTitleOf((MatchInfo) item);
    }

    /**
     * Both load callbacks go through onRecordsLoaded, so matchNames is updated whichever path
     * delivers the records.
     */
    @Override
    protected void onResultsLoaded(PagedResults pagedResults) {
        onRecordsLoaded((MatchInfoRecords) pagedResults);
    }

    @Override
    public void bindItemViewHolder(BaseViewHolder viewHolder, Object item, int groupPosition, int groupId, boolean pagedList) {
        bindMatchItem((MatchItemViewHolder) viewHolder, (MatchInfo) item, groupPosition, groupId, pagedList);
    }

    @Override
    public void bindGroupViewHolder(BaseViewHolder viewHolder, Object item, int position, boolean pagedList) {
        bindGroupHeader((GroupHeaderViewHolder) viewHolder, (Group) item, position, pagedList);
    }

    @Override
    public BaseViewHolder createGroupViewHolder(ViewGroup parent) {
        return createGroupHeaderViewHolder(parent);
    }

    @Override
    protected void onDataLoaded(Object item) {
        onRecordsLoaded((MatchInfoRecords) item);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    protected LotteryRequest createRequest() {
        return createPagingRequest();
    }

    public static RecommendMatchListFragment newInstance(int sportsType) {
        RecommendMatchListFragment fragment = new RecommendMatchListFragment();
        fragment.setArguments(createArguments(sportsType));
        return fragment;
    }

    public static Bundle createArguments(int sportsType) {
        Bundle args = new Bundle();
        args.putInt(SPORTS_TYPE_KEY, sportsType);
        return args;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SPORTS_TYPE_KEY, sportsType);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        super.restoreState(savedInstanceState, arguments);
        if (savedInstanceState == null) {
            savedInstanceState = arguments;
        }
        if (savedInstanceState != null) {
            // getInt gives 0 when the key is missing from the bundle.
            sportsType = savedInstanceState.getInt(SPORTS_TYPE_KEY);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Because shouldLoadOnCreate returns false, the list stays empty until this check succeeds
        // and calls refresh.
        this.verifySubscription.set(RecommendVerifyPublishRequest.create(sportsType)
                .asSimpleObservable()
                .subscribe(this::onVerifyResponse, this::onVerifyError));

        // Filter events for other sport types are dropped in onFilterEvent.
        getEventBus().ofType(RecommendFilterEvent.class).compose(bindToLifecycle()).subscribe(this::onFilterEvent);
    }

    /**
     * 验证是否可以发布推荐
     *
     * @param response 验证结果
     */
    private void onVerifyResponse(LotteryResponse response) {
        // The server message is shown whether or not the check passed.
        if (!TextUtils.isEmpty(response.getMessage())) {
            showToast(response.getMessage());
        }
        // Success starts the first load, and failure closes the screen.
        if (response.isSuccess()) {
            refresh();
        } else {
            finish();
        }
    }

    private void onVerifyError(Throwable throwable) {
        if (!TextUtils.isEmpty(throwable.getMessage())) {
            showToast(throwable.getMessage());
        }
        finish();
    }

    private void onFilterEvent(RecommendFilterEvent event) {
        if (this.sportsType != event.getSportsType()) {
            return;
        }
        openFilter();
    }

    @Override
    public View createStickyHeaderView() {
        View view = LayoutInflater.from(getActivity()).
                inflate(R.layout.recommend_group_header, null);
        view.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT
        ));
        return view;
    }

    @Override
    public void bindStickyHeaderView(View stickHeader, int position) {
        // getGroup can return null for a position, and then the header is left unchanged.
        Group group = getGroup(position);
        if (group == null) {
            return;
        }
        TextView titleView = (TextView) stickHeader.findViewById(R.id.lottery_recommend_group_header_txt);
        titleView.setText(RichTextUtil.fromHtml(group.getTitle()));

    }

    private String[] getSelectedMatchNames() {
        // Returns the selection only when both lists are non-empty and their sizes differ.
        // Otherwise it returns null, and the request is sent without a name filter. For example,
        // with 10 names offered, 3 selected gives an array of 3, while 10 selected gives null.
        // Only the sizes are compared, not the contents.
        return !ListUtil.isEmpty(matchNames) &&
                !ListUtil.isEmpty(selectedMatchNames) &&
                matchNames.size() != selectedMatchNames.size() ?
                selectedMatchNames.toArray(new String[selectedMatchNames.size()]) : null;
    }

    @Override
    public GroupHeaderViewHolder<View> createGroupHeaderViewHolder(ViewGroup parent) {
        final View header = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.recommend_group_header, parent, false);
        final TextView txtTitle = (TextView) header.findViewById(R.id.lottery_recommend_group_header_txt);
        // The separator is hidden in in-list headers. The sticky header, inflated separately,
        // leaves it as the layout has it.
        header.findViewById(R.id.lottery_recommend_group_header_separator).setVisibility(View.GONE);
        return GroupHeaderViewHolder.create(header, txtTitle);
    }

    @Override
    public void bindGroupHeader(GroupHeaderViewHolder<View> viewHolder, final Group group, int position,
                                boolean isGroupAsHeader) {
        viewHolder.getTitleView().setText(RichTextUtil.fromHtml(group.getTitle()));
    }

    @Override
    protected BasePagingLotteryRequest<MatchInfoRecords, ?> createPagingRequest() {
        // The selection is read each time a request is built, so a reload after filtering picks it
        // up.
        return RecommendMatchListRequest.create(sportsType)
                .setMatchNames(getSelectedMatchNames());
    }

    public void bindMatchItem(MatchItemViewHolder viewHolder, final MatchInfo item,
                              int position, int groupId, boolean isGroupAsItem) {
        if (item == null) {
            return;
        }
        // The listener is set again on every bind, so a reused holder opens the match it now
        // shows.
        viewHolder.getRootView().setOnClickListener(e -> this.onMatchClick(item, e));
        // The placeholder image is set before the URL for both logos.
        viewHolder.getHomeLogo().setDefaultImageResId(R.drawable.recommend_team_foot_h);
        viewHolder.getHomeLogo().setImageUrl(item.getHomeLogo(), ImageLoaderManager.getInstance().getImageLoader());
        viewHolder.getHomeName().setText(item.getHomeName());
        viewHolder.getMatchName().setText(item.getMatchName());
        viewHolder.getMatchNo().setText(item.getMatchNo());
        viewHolder.getMatchDate().setText(item.getMatchDateText());
        viewHolder.getGuestLogo().setDefaultImageResId(R.drawable.recommend_team_foot_g);
        viewHolder.getGuestLogo().setImageUrl(item.getGuestLogo(), ImageLoaderManager.getInstance().getImageLoader());
        viewHolder.getGuestName().setText(item.getGuestName());
    }

    private void onMatchClick(final MatchInfo item, View v) {
        // Opens the match for a result. An OK result comes back through DETAIL_REQUEST_CODE and
        // refreshes the list.
        startFragmentForResult(R.string.recommend_content_title,
                RecommendPublishFragment.class,
                RecommendPublishFragment.createArguments(sportsType, item.getMatchId()),
                DETAIL_REQUEST_CODE);
    }

    public MatchItemViewHolder createViewHolder(ViewGroup parent) {
        return new MatchItemViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.recommend_match_list_info, parent, false));
    }

    public String groupTitleOf(MatchInfo item) {
        return item.getGroupTitle();
    }

    @Override
    protected CharSequence getEmptyText() {
        return "暂无推荐赛事";
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        // Loading waits for the verify check started in onViewCreated.
        return false;
    }

    protected void onRecordsLoaded(MatchInfoRecords records) {
        // After the superclass handles the records, the name list is replaced wholesale with this
        // response's names. A null array leaves it empty.
        super.onResultsLoaded(records);
        matchNames.clear();
        if (records.getMatchNames() != null) {
            matchNames.addAll(Arrays.asList(records.getMatchNames()));
        }
    }

    @Override
    public void onDestroyView() {
        // Setting an empty subscription unsubscribes a verify request that is still pending, so
        // its callbacks cannot run after the view is gone.
        verifySubscription.set(Subscriptions.empty());
        super.onDestroyView();
    }

    protected static class MatchItemViewHolder extends BaseListAdapter.SimpleViewHolder<View> {
        private final View rootView;
        private final NetworkImageView homeLogoView;
        private final TextView homeNameView;
        private final TextView matchNameView;
        private final TextView matchNoView;
        private final TextView matchDateView;
        private final NetworkImageView guestLogoView;
        private final TextView guestNameView;

        public MatchItemViewHolder(View rootView) {
            super(rootView);

            this.rootView = rootView;
            // Ranking labels are hidden once, when the holder is created. They are never shown in
            // this list.
            this.rootView.findViewById(R.id.recommend_match_item_homeRankingText).setVisibility(View.GONE);
            this.rootView.findViewById(R.id.recommend_match_item_guestRankingText).setVisibility(View.GONE);

            this.homeLogoView = (NetworkImageView) this.rootView.findViewById(R.id.recommend_match_item_homeLogo);
            this.homeNameView = (TextView) this.rootView.findViewById(R.id.recommend_match_item_homeName);
            this.matchNameView = (TextView) this.rootView.findViewById(R.id.recommend_match_item_matchName);
            this.matchNoView = (TextView) this.rootView.findViewById(R.id.recommend_match_item_matchNo);
            this.matchDateView = (TextView) this.rootView.findViewById(R.id.recommend_match_item_matchDateText);
            this.guestLogoView = (NetworkImageView) this.rootView.findViewById(R.id.recommend_match_item_guestLogo);
            this.guestNameView = (TextView) this.rootView.findViewById(R.id.recommend_match_item_guestName);
        }

        public NetworkImageView getHomeLogo() {
            return homeLogoView;
        }

        public NetworkImageView getGuestLogo() {
            return guestLogoView;
        }

        public TextView getHomeName() {
            return homeNameView;
        }

        public TextView getGuestName() {
            return guestNameView;
        }

        public TextView getMatchDate() {
            return matchDateView;
        }

        public TextView getMatchNo() {
            return matchNoView;
        }

        public TextView getMatchName() {
            return matchNameView;
        }

        public View getRootView() {
            return rootView;
        }


    }

    private void openFilter() {
        // The filter does not open until some match names have been loaded.
        if (matchNames == null || matchNames.isEmpty()) {
            return;
        }
        // The current selection is passed as the filter's defaults. When it is null,
        // MatchFilterFragment.createArguments leaves it out, and every name starts checked.
        startFragmentWithOptionsForResult(getString(R.string.recommend_match_filter),
                false, true, true,
                MatchFilterFragment.class,
                MatchFilterFragment.createArguments(matchNames, selectedMatchNames),
                FILTER_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILTER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The selection is read from the same extra key that MatchFilterFragment writes. A
                // cancelled filter leaves the old selection unchanged.
                selectedMatchNames = data.getStringArrayListExtra(MatchFilterFragment.KEY_FILTER_LIST);
                reload();
            }
        } else if (requestCode == DETAIL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            refresh();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void closeView() {
        finish();
    }

    @Override
    public View createLeftView(final Context context) {
        return HeaderViewFactory.createBackButton(context, this::closeView);
    }

    @Override
    public View createRightView(Context context) {
        // The filter icon button calls openFilter, the same path as a matching
        // RecommendFilterEvent.
        ImageButton button = (ImageButton) HeaderViewFactory.createImageButton(context);
        button.setImageResource(R.drawable.core_icon_filter);
        button.setOnClickListener(this::onFilterButtonClick);
        return button;
    }

    @SuppressWarnings("unused")
    private void onFilterButtonClick(View view) {
        openFilter();
    }
}
