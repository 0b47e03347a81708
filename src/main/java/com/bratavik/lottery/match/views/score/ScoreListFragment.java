/*
 * Shows one lottery type's matches for the chosen column, loaded from the server and grouped by
 * start day. restoreState picks the lottery and column from saved state or arguments;
 * onViewCreated wires the column bar and the event subscriptions, tells the screen the column and
 * starts the first load. Each load replaces the unfiltered list in loaded, and showRecords copies
 * into the adapter only the rows of the chosen league, so picking a league needs no new request.
 * Each row binds a fresh ScoreViewModel and reads tipsShown and the follow set at bind time, so a
 * change to either only needs the adapter notified.
 */
package com.bratavik.lottery.match.views.score;

import android.app.Dialog;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bratavik.android.core.reactive.EventBus;
import com.bratavik.android.core.utils.DateTimeUtil;
import com.bratavik.android.ui.binding.property.Property;
import com.bratavik.android.ui.dialogs.LoadingDialogs;
import com.bratavik.android.ui.groups.ExpandableGroup;
import com.bratavik.android.ui.models.DataPredicate;
import com.bratavik.android.ui.models.OptionInfo;
import com.bratavik.android.ui.popup.PopupWindowHelper;
import com.bratavik.android.ui.views.SuspendExpandableRecyclerFragment;
import com.bratavik.android.ui.widgets.recycler.adapters.SuspendAdapter;
import com.bratavik.lottery.core.events.LoadingEvent;
import com.bratavik.lottery.core.helpers.OptionPopupHelper;
import com.bratavik.lottery.match.R;
import com.bratavik.lottery.match.defines.ScoreColumnType;
import com.bratavik.lottery.match.defines.ScoreLotteryType;
import com.bratavik.lottery.match.events.MatchFilterEvent;
import com.bratavik.lottery.match.events.RefreshEvent;
import com.bratavik.lottery.match.events.ScoreColumnChangedEvent;
import com.bratavik.lottery.match.events.ToggleEvent;
import com.bratavik.lottery.match.managers.AttentionManager;
import com.bratavik.lottery.match.models.ScoreInfo;
import com.bratavik.lottery.match.models.ScoreRecords;
import com.bratavik.lottery.match.requests.ScoreListRequest;
import com.bratavik.lottery.match.viewmodels.ScoreViewModel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import rx.subjects.PublishSubject;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

/**
 * The score list of one lottery type: a bar of columns (live, results, followed, betting scheme)
 * over the matches of the chosen column, grouped by match day, one ScoreViewModel a row. It tells
 * its screen the column through ScoreColumnChangedEvent and follows the screen's buttons:
 * ToggleEvent shows or hides the rows' reference text, RefreshEvent loads again, MatchFilterEvent
 * picks a league (live and result columns) or toggles the reference text (the others).
 */
public class ScoreListFragment extends SuspendExpandableRecyclerFragment<ScoreListFragment.GroupHolder, ScoreListFragment.ScoreGroup,
        ScoreListFragment.ScoreHolder, ScoreInfo, ScoreRecords, ScoreListFragment.ScoreAdapter> {

    /**
     * These keys serve both the arguments and the saved state, so restoreState reads either bundle
     * the same way.
     */
    private static final String LOTTERY_TYPE = "LOTTERY_TYPE";

    private static final String TYPE = "TYPE";

    /**
     * Indexed by ScoreColumnType ordinal: the entries must follow the enum's declaration order,
     * and the enum may have no more constants than this array has entries, since the label loop in
     * onViewCreated indexes it for each constant.
     */
    private static final int[] COLUMN_IDS = {R.id.match_score_column_live, R.id.match_score_column_result,
            R.id.match_score_column_attention, R.id.match_score_column_scheme};

    /**
     * Defaults until restoreState replaces them with the restored values.
     */
    private ScoreLotteryType lotteryType = ScoreLotteryType.Jczq;

    private ScoreColumnType columnType = ScoreColumnType.Live;

    /**
     * Whether the rows show their reference text.
     */
    private boolean tipsShown = true;

    /**
     * The league shown; null shows all.
     */
    private String matchFilter;

    /**
     * Every match of the last answer before the league filter. The filter options and showRecords
     * both read it, and a column switch clears it.
     */
    private final List<ScoreInfo> loaded = new ArrayList<>();

    /**
     * Holds only the running load. Setting a new one unsubscribes the previous one, so an older
     * answer, such as that of the column just left, never reaches loaded.
     */
    private final SerialSubscription request = new SerialSubscription();

    private PopupWindow filterPopup;

    private Dialog loadingDialog;

    public static Fragment newInstance() {
        return new ScoreListFragment();
    }

    /**
     * @param scoreLotteryTypeId a ScoreLotteryType id
     * @param type               the ScoreColumnType id of the column to open; null opens Live
     */
    public static Bundle createArguments(int scoreLotteryTypeId, Integer type) {
        Bundle bundle = new Bundle();
        bundle.putInt(LOTTERY_TYPE, scoreLotteryTypeId);
        // Left out when null, so restoreState's default opens Live.
        if (type != null) {
            bundle.putInt(TYPE, type);
        }
        return bundle;
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        // Saved state wins over arguments, so a recreated fragment keeps a column the user
        // switched to. For example, if the arguments say Live but Result was saved, Result opens.
        Bundle state = savedInstanceState != null ? savedInstanceState : arguments;
        ScoreLotteryType type = ScoreLotteryType.getScoreLotteryType(state.getInt(LOTTERY_TYPE, ScoreLotteryType.Jczq.getId()));
        // An id no type carries falls back to Jczq, just as an unknown column id falls back to
        // Live below.
        lotteryType = type == null ? ScoreLotteryType.Jczq : type;
        ScoreColumnType column = ScoreColumnType.getColumnType(state.getInt(TYPE, ScoreColumnType.Live.getId()));
        columnType = column == null ? ScoreColumnType.Live : column;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(LOTTERY_TYPE, lotteryType.getId());
        outState.putInt(TYPE, columnType.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        inflater.inflate(R.layout.match_score_columns, root, true);
        View list = super.onCreateView(inflater, root, savedInstanceState);
        // Height 0 with weight 1 lets the list fill whatever space the column bar leaves.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty view follows the whole answer, not the league-filtered rows.
        setEmptyPredicate(data -> data == null || ((ScoreRecords) data).getRecords().size() == 0);

        RadioGroup columns = (RadioGroup) view.findViewById(R.id.match_score_columns);
        for (ScoreColumnType type : ScoreColumnType.values()) {
            ((TextView) view.findViewById(COLUMN_IDS[type.ordinal()])).setText(type.getName());
        }
        // The column is checked before the listener is set, so restoring it triggers no switch and
        // no second load.
        columns.check(COLUMN_IDS[columnType.ordinal()]);
        columns.setOnCheckedChangeListener((group, checkedId) -> {
            for (ScoreColumnType type : ScoreColumnType.values()) {
                // The type != columnType test skips a re-check of the column already shown.
                if (COLUMN_IDS[type.ordinal()] == checkedId && type != columnType) {
                    switchColumn(type);
                }
            }
        });

        PublishSubject<Object> bus = getEventBus();
        addSubscriptions(
                bus.ofType(ToggleEvent.class).subscribe(event -> toggleTips()),
                bus.ofType(RefreshEvent.class).subscribe(event -> loadData(null)),
                bus.ofType(MatchFilterEvent.class).subscribe(this::onMatchFilter),
                AttentionManager.getInstance().getChangeSubject().subscribe(change -> onAttentionChanged()),
                EventBus.getInstance().toObservable(LoadingEvent.class).subscribe(this::onLoadingEvent));

        // Posted after the subscriptions so the screen fits its buttons to the restored column
        // before the first answer arrives.
        bus.onNext(ScoreColumnChangedEvent.create(columnType));
        loadData(null);
    }

    @Override
    public void onDestroyView() {
        // Drops the running load so its answer never touches the destroyed view. The false event
        // closes any loading dialog still open.
        request.set(Subscriptions.empty());
        onLoadingEvent(LoadingEvent.create(false));
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
        super.onDestroyView();
    }

    private void switchColumn(ScoreColumnType type) {
        columnType = type;
        // League names differ per column, so the filter goes back to all.
        matchFilter = null;
        // The rows of the column left go at once, also when the new column fails to load.
        resetData();
        getEventBus().onNext(ScoreColumnChangedEvent.create(type));
        loadData(null);
    }

    private void toggleTips() {
        tipsShown = !tipsShown;
        // Rebinding makes each row read tipsShown again in bind.
        adapter.notifyDataSetChanged();
    }

    private void onMatchFilter(MatchFilterEvent event) {
        // Columns other than live and result get no league list; for them the button toggles the
        // reference text instead.
        if (columnType != ScoreColumnType.Live && columnType != ScoreColumnType.Result) {
            toggleTips();
            return;
        }
        // Leagues are collected from the unfiltered list in first-seen order, without repeats.
        // Loaded leagues A, B, A give the options all, A, B.
        Set<String> names = new LinkedHashSet<>();
        for (ScoreInfo info : loaded) {
            names.add(info.getMatchName());
        }
        ArrayList<OptionInfo> options = new ArrayList<>();
        // The all option has a null key, so picking it sets matchFilter back to null.
        options.add(new OptionInfo(null, getString(R.string.match_score_all_matches)));
        for (String name : names) {
            options.add(new OptionInfo(name, name));
        }
        OptionInfo selected = matchFilter == null ? options.get(0) : new OptionInfo(matchFilter, matchFilter);
        filterPopup = OptionPopupHelper.create(getActivity(), options, selected, 1, option -> {
            // Picking a league filters loaded again without a new request.
            matchFilter = (String) option.getKey();
            showRecords();
            filterPopup.dismiss();
        });
        PopupWindowHelper.show(filterPopup, event.getAnchor());
    }

    /**
     * The followed column loads again when a match is followed or dropped; the other columns
     * only redraw their follow marks.
     */
    private void onAttentionChanged() {
        // The followed column has to load again because its request carries the followed schedule
        // ids.
        if (columnType == ScoreColumnType.Attention) {
            loadData(null);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected CharSequence getEmptyTips() {
        return getString(R.string.match_score_empty);
    }

    @Override
    protected ScoreAdapter createAdapter() {
        return new ScoreAdapter();
    }

    @Override
    protected void refreshData() {
        loadData(null);
    }

    /**
     * Loads the column from the server: the followed column sends the followed schedule ids.
     */
    @Override
    protected void loadData(DataPredicate predicate) {
        // Only the followed column sends schedule ids; the other columns send null.
        List<Integer> scheduleIds = columnType == ScoreColumnType.Attention
                ? new ArrayList<>(AttentionManager.getInstance().getAttention(lotteryType)) : null;
        request.set(ScoreListRequest.create()
                .setParams(ScoreListRequest.Params.create(lotteryType.getId(), columnType.getId(), scheduleIds))
                .asBodyObservable()
                .lift(getStateReference().operator())
                .subscribe(records -> {
                    // Each answer replaces the list rather than being appended to it, because the
                    // column comes in one page.
                    loaded.clear();
                    for (ScoreInfo info : records.getRecords()) {
                        loaded.add(info);
                    }
                    showRecords();
                    dataLoader.onNext(records);
                }, dataLoader::onError));
    }

    /** The retry row after the rows (the list has no next page): loads the column again. */
    @Override
    protected void loadMoreData(DataPredicate predicate) {
        loadData(null);
    }

    /**
     * The follow requests of the rows (AttentionManager) tell their loading on the app-wide bus:
     * the app's loading dialog shows their message until the server answers.
     */
    private void onLoadingEvent(LoadingEvent event) {
        // Any open dialog closes first, so at most one shows at a time; a false event only closes
        // it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (event.isLoading()) {
            loadingDialog = LoadingDialogs.show(getActivity(), event.getMessage());
        }
    }

    @Override
    protected void resetPullState() {
        stopPullRefresh();
    }

    @Override
    protected void resetData() {
        // loaded is cleared as well, so a league filter opened before the next answer lists none
        // of the leagues of the column just left.
        loaded.clear();
        clearData();
    }

    private void showRecords() {
        // With filter B set, only B's rows are kept. The adapter then receives them after
        // clearData and groups them by day again.
        List<ScoreInfo> shown = new ArrayList<>();
        for (ScoreInfo info : loaded) {
            if (matchFilter == null || matchFilter.equals(info.getMatchName())) {
                shown.add(info);
            }
        }
        clearData();
        adapter.getItems().addAll(shown);
    }

    @Override
    protected void bindSuspendBar(View suspendBarView, int position) {
        ((TextView) suspendBarView.findViewById(R.id.bratavik_ui_group_title)).setText(getGroupTitle(position));
    }

    private String getGroupTitle(int groupPosition) {
        ScoreGroup group = adapter.getGroup(groupPosition);
        // The title combines the group key, which is the day string from getGroupKey, with the
        // group's row count.
        return getString(R.string.match_score_group_title, group.getKey(), group.getItems().size());
    }

    /**
     * The matches of one day.
     */
    public static class ScoreGroup extends ExpandableGroup<ScoreInfo> {

        public ScoreGroup(Object key) {
            super(key);
        }
    }

    public static class GroupHolder extends RecyclerView.ViewHolder {

        GroupHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A row: shows its ScoreViewModel, and redraws the state text when the model changes it
     * (the running minute's mark blinks from the model's ticker thread).
     */
    public class ScoreHolder extends RecyclerView.ViewHolder {

        private final TextView matchName;
        private final TextView startTime;
        private final TextView status;
        private final TextView follow;
        private final TextView homeRedCard;
        private final TextView homeTeam;
        private final TextView score;
        private final TextView guestTeam;
        private final TextView guestRedCard;
        private final TextView tip;

        private ScoreViewModel viewModel;

        private final Observable.OnPropertyChangedCallback statusChanged = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The model can change the text off the main thread, so the redraw is posted to
                // the row's view.
                itemView.post(ScoreHolder.this::showStatus);
            }
        };

        ScoreHolder(View itemView) {
            super(itemView);
            matchName = (TextView) itemView.findViewById(R.id.match_score_match_name);
            startTime = (TextView) itemView.findViewById(R.id.match_score_start_time);
            status = (TextView) itemView.findViewById(R.id.match_score_status);
            follow = (TextView) itemView.findViewById(R.id.match_score_follow);
            homeRedCard = (TextView) itemView.findViewById(R.id.match_score_home_red_card);
            homeTeam = (TextView) itemView.findViewById(R.id.match_score_home_team);
            score = (TextView) itemView.findViewById(R.id.match_score_score);
            guestTeam = (TextView) itemView.findViewById(R.id.match_score_guest_team);
            guestRedCard = (TextView) itemView.findViewById(R.id.match_score_guest_red_card);
            tip = (TextView) itemView.findViewById(R.id.match_score_tip);
        }

        void bind(ScoreInfo info) {
            // A recycled holder stops listening to its last model before a new one is made, so old
            // ticks do not redraw another match's status.
            if (viewModel != null) {
                viewModel.statusText.removeOnPropertyChangedCallback(statusChanged);
            }
            // A new model is made on every bind, so it always reflects the ScoreInfo now shown and
            // the fragment's lottery sport type.
            viewModel = new ScoreViewModel(ScoreListFragment.this, info, lotteryType.getSportType());
            viewModel.statusText.addOnPropertyChangedCallback(statusChanged);

            matchName.setText(viewModel.matchName.get());
            matchName.setTextColor(viewModel.matchColor.get());
            startTime.setText(viewModel.startTime.get());
            homeTeam.setText(viewModel.homeTeam.get());
            guestTeam.setText(viewModel.guestTeam.get());
            // A match not started shows "VS" in place of its score.
            score.setText(Boolean.TRUE.equals(viewModel.notStarted.get()) ? getString(R.string.match_score_vs) : viewModel.scoreText.get());
            score.setTextColor(viewModel.scoreColor.get());
            showText(homeRedCard, viewModel.homeRedCard);
            showText(guestRedCard, viewModel.guestRedCard);
            tip.setText(viewModel.tipText.get());
            // The tip is hidden when tips are toggled off or when the match has no reference text.
            tip.setVisibility(tipsShown && !TextUtils.isEmpty(viewModel.tipText.get()) ? View.VISIBLE : View.GONE);
            showStatus();
            itemView.setOnClickListener(viewModel.clickListener.get());

            int scheduleId = info.getScheduleId();
            // The mark is read at bind time; onAttentionChanged notifies the adapter, so the mark
            // follows any change.
            follow.setText(AttentionManager.getInstance().getAttention(lotteryType).contains(scheduleId) ? "★" : "☆");
            // scheduleId is captured on each bind, so a recycled row toggles the match it shows
            // now.
            follow.setOnClickListener(v -> AttentionManager.getInstance().toggleAttention(getActivity(), lotteryType, scheduleId, null));
        }

        private void showStatus() {
            status.setText(viewModel.statusText.get());
            status.setTextColor(viewModel.statusColor.get());
        }

        private void showText(TextView view, Property<String> text) {
            view.setText(text.get());
            // Empty text, for example no red cards, hides the view.
            view.setVisibility(TextUtils.isEmpty(text.get()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Groups the matches by the day they start on.
     */
    public class ScoreAdapter extends SuspendAdapter<GroupHolder, ScoreGroup, ScoreHolder, ScoreInfo> {

        @Override
        protected Object getGroupKey(ScoreInfo info) {
            // Matches that start on the same calendar day share one key and so fall into one
            // group.
            return DateTimeUtil.toString(info.getStartTime(), "yyyy-MM-dd");
        }

        @Override
        protected ScoreGroup createGroup(Object key) {
            return new ScoreGroup(key);
        }

        @Override
        protected GroupHolder onCreateGroupViewHolder(ViewGroup parent) {
            return new GroupHolder(LayoutInflater.from(parent.getContext()).inflate(getGroupLayoutId(), parent, false));
        }

        @Override
        protected void onBindGroupViewHolder(GroupHolder holder, int groupPosition) {
            ((TextView) holder.itemView.findViewById(R.id.bratavik_ui_group_title)).setText(getGroupTitle(groupPosition));
        }

        @Override
        protected ScoreHolder onCreateItemViewHolder(ViewGroup parent) {
            return new ScoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.match_score_item, parent, false));
        }

        @Override
        protected void onBindItemViewHolder(ScoreHolder holder, int groupPosition, int childPosition) {
            holder.bind(getChild(groupPosition, childPosition));
        }
    }
}
