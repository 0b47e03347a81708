/*
 * Shows a paged list of sports recommendation records and keeps its request parameters in fields:
 * list type, sort, tab, filter selections, and user or match. Those fields are restored from
 * arguments or saved state. onCreate reads the identity keys, restoreState reads the sort and
 * filter keys, and onViewCreated wires the event-bus subscriptions before starting the first load.
 * Tab, sort and filter changes update the fields and reload, after which createRequest builds the
 * query from them and onDataLoaded passes header data and match names back. LoadingEvent messages
 * on the fragment's event bus show and hide a blocking loading dialog around each request.
 */
package com.bratavik.lottery.recommend.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.core.classes.KeyValueInfo;
import com.bratavik.android.core.reactive.ReplayValueSubject;
import com.bratavik.android.core.reactive.EventBus;
import com.bratavik.android.core.utils.ListUtil;
import com.bratavik.android.core.utils.TypeUtil;
import com.bratavik.android.ui.defines.DirectionType;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.android.ui.dialogs.LoadingDialogs;
import com.bratavik.android.ui.dialogs.select.SelectDialogBuilder;
import com.bratavik.android.ui.dialogs.select.SelectResult;
import com.bratavik.android.ui.errors.ErrorToastHelper;
import com.bratavik.android.ui.data.ListRequest;
import com.bratavik.android.ui.views.BaseListFragment;
import com.bratavik.android.ui.widgets.recycler.adapters.DataAdapter;
import com.bratavik.android.ui.widgets.recycler.adapters.RecommendListAdapter;
import com.bratavik.android.ui.widgets.recycler.holders.BindingViewHolder;
import com.bratavik.lottery.core.LotteryApp;
import com.bratavik.lottery.core.events.LoadingEvent;
import com.bratavik.lottery.core.interfaces.HeaderExpansionProvider;
import com.bratavik.lottery.core.models.BasicData;
import com.bratavik.lottery.core.models.CodeNamePair;
import com.bratavik.lottery.recommend.PropertyIds;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.events.ActionEvent;
import com.bratavik.lottery.recommend.events.RecommendRefreshEvent;
import com.bratavik.lottery.recommend.events.RecommendEvent;
import com.bratavik.lottery.recommend.events.RefreshEvent;
import com.bratavik.lottery.recommend.events.SortChangedEvent;
import com.bratavik.lottery.recommend.events.TabSwitchEvent;
import com.bratavik.lottery.recommend.helpers.RecommendOperations;
import com.bratavik.lottery.recommend.listeners.RecommendHeaderHolder;
import com.bratavik.lottery.recommend.defines.MineMainType;
import com.bratavik.lottery.recommend.defines.SortType;
import com.bratavik.lottery.recommend.models.RecommendRecords;
import com.bratavik.lottery.recommend.models.RecommendRecordsItem;
import com.bratavik.lottery.recommend.requests.RecommendRequest;
import com.bratavik.lottery.recommend.viewmodels.RecommendItemViewModel;

import java.util.ArrayList;
import java.util.Collections;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action2;
import rx.functions.Action6;
import rx.functions.Func2;
import rx.subjects.PublishSubject;
import rx.subscriptions.SerialSubscription;

/**
 * The base list loads pages of RecommendRecords and shows their RecommendRecordsItem rows through
 * the adapter from createAdapter.
 */
public class RecommendRecordListFragment extends BaseListFragment<RecommendRecords, RecommendRecordsItem> {
    private static final String RECOMMEND_TYPE = "RECOMMEND_TYPE";
    private static final String SCHEME_PROFIT_ORDER_BY = "SCHEME_PROFIT_ORDER_BY";
    public static final String SPORTS_TYPE = "SPORTS_TYPE";
    public static final String SELECTED_MATCH = "SELECTED_MATCH";
    public static final String SELECTED_PAY = "SELECTED_PAY";
    public static final String SELECTED_CONTENT = "SELECTED_CONTENT";
    public static final String SELECTED_EXPERT_LEVEL = "SELECTED_EXPERT_LEVEL";
    public static final String SELECTED_EXPERT_RECORD = "SELECTED_EXPERT_RECORD";
    public static final String SELECTED_EXPERT_TAG = "SELECTED_EXPERT_TAG";
    public static final String MATCH_TYPES = "MATCH_TYPES";
    private static final String DIALOG_TAG_ORDER_BY = "DIALOG_TAG_ORDER_BY";
    private static final String MATCH_ID = "MATCH_ID";
    private static final int REQUEST_CODE = nextRequestCode();

    /**
     * Null when the SPORTS_TYPE key is absent. It is passed unchanged to every request and to each
     * item view model.
     */
    private Integer sportsType;
    /**
     * Set from the "TYPE" key, and replaced by the selected tab's code each time createRequest
     * runs with a tab set.
     */
    private Integer listType;
    /**
     * The selected tab, null until a tab event sets it or a bundle holds RECOMMEND_TYPE.
     * FOLLOWED_TAB makes createRequest drop all filter selections.
     */
    private ReplayValueSubject<CodeNamePair> recommendTypeState = ReplayValueSubject.create();
    /**
     * Each set reaches the replayLast subscription in onViewCreated, which posts a
     * SortChangedEvent.
     */
    private ReplayValueSubject<Integer> sortTypeState = ReplayValueSubject.create();
    private ReplayValueSubject<Integer> typeState = ReplayValueSubject.create();

    /**
     * Shared by filtered fetches, opening an item and buying one, so starting any of these
     * unsubscribes whichever of them was still running.
     */
    private SerialSubscription requestSubscription = new SerialSubscription();
    /**
     * Used only for single-item refreshes, so such a refresh does not cancel a request held in
     * requestSubscription.
     */
    private SerialSubscription purchaseSubscription = new SerialSubscription();
    private Dialog loadingDialog;
    private Integer userId;
    private RecommendHeaderHolder headerListener;
    private Integer matchId;
    /**
     * All match names from the latest load that carried any. The selected names below are a subset
     * of them, and null or empty means every match counts as selected when the filter opens.
     */
    private ArrayList<String> matchTypeNames;
    private ArrayList<String> selectedMatchNames;
    /**
     * This and the other filter fields from here to selectedContentTypes hold codes, not names.
     * They are mapped from names in onActivityResult, and null means no filter is sent.
     */
    private ArrayList<Integer> selectedPayTypes;
    private ArrayList<Integer> expertLevels;
    private ArrayList<Integer> expertRecords;
    private ArrayList<Integer> expertTags;
    private ArrayList<Integer> selectedContentTypes;
    private HeaderExpansionProvider parentCallback;
    /**
     * Set by handleActionEvent and run once by onLoadCompleted after the refresh it triggered.
     */
    private Action0 pendingAction;
    /**
     * Built in onViewCreated and handed to RecommendOperations.handleDialogResult, which calls it
     * to start a filtered fetch.
     */
    private Action6<Integer, String, Integer, Integer, Integer, String> filterCallback;

    /**
     * Adapter that uses one layout for every view type and binds each row by mapping the item to a
     * view model, which it stores in one binding variable.
     */
    public static class RecommendItemAdapter<ITEM, VIEW_MODEL> extends RecommendListAdapter<ITEM> {
        private final int layoutId;
        private final int bindingVariableId;
        @NonNull
        private final Func2<ITEM, Integer, VIEW_MODEL> itemMapper;

        public RecommendItemAdapter(int layoutId, int bindingVariableId, @NonNull Func2<ITEM, Integer, VIEW_MODEL> itemMapper) {
            super();
            this.layoutId = layoutId;
            this.bindingVariableId = bindingVariableId;
            this.itemMapper = itemMapper;
        }

        public static <ITEM, VIEW_MODEL> RecommendItemAdapter<ITEM, VIEW_MODEL> forLayout(int layoutId, int bindingVariableId, @NonNull Func2<ITEM, Integer, VIEW_MODEL> itemMapper) {
            return new RecommendItemAdapter<ITEM, VIEW_MODEL>(layoutId, bindingVariableId, itemMapper);
        }

        @Override
        protected int getLayoutId(int viewType) {
            return layoutId;
        }

        @Override
        protected void bindItem(ViewDataBinding binding, int position) {
            // The mapper runs on every bind, so a row redrawn by refreshItem picks up fields
            // changed on its item in place.
            ITEM item = getItem(position);
            VIEW_MODEL viewModel = itemMapper.call(item, position);
            binding.setVariable(bindingVariableId, viewModel);
        }

        @Override
        public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent but without attaching to it, so the row gets the
            // RecyclerView's layout params and the RecyclerView adds the view itself.
            return new BindingViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
        }
    }

    /**
     * With sortType null no sort key is stored, and restoreState then falls back to SortType.TIME.
     */
    public static RecommendRecordListFragment newInstance(Integer sportsType, int type, Integer sortType) {
        RecommendRecordListFragment f = new RecommendRecordListFragment();
        f.setArguments(buildSortArguments(sportsType, type, sortType));
        return f;
    }

    /**
     * Integer values are written only when non-null, so containsKey in onCreate and restoreState
     * can tell "absent" from a value. The lists are written even when null, and "TYPE" is written
     * in every case.
     */
    protected static Bundle buildArguments(Integer sportsType, int type, Integer userId, Integer matchId,
                                           Integer sortType, ArrayList<String> matchTypeNames,
                                           ArrayList<String> selectedMatchNames, ArrayList<Integer> selectedPayTypes,
                                           ArrayList<Integer> selectedContentTypes, ArrayList<Integer> expertLevels,
                                           ArrayList<Integer> expertRecord, ArrayList<Integer> expertTags) {
        Bundle arguments = new Bundle();
        if (sportsType != null) {
            arguments.putInt(SPORTS_TYPE, sportsType);
        }
        arguments.putInt("TYPE", type);
        arguments.putStringArrayList(MATCH_TYPES, matchTypeNames);
        arguments.putIntegerArrayList(SELECTED_PAY, selectedPayTypes);
        arguments.putIntegerArrayList(SELECTED_EXPERT_LEVEL, expertLevels);
        arguments.putIntegerArrayList(SELECTED_EXPERT_RECORD, expertRecord);
        arguments.putIntegerArrayList(SELECTED_EXPERT_TAG, expertTags);

        arguments.putIntegerArrayList(SELECTED_CONTENT, selectedContentTypes);
        arguments.putStringArrayList(SELECTED_MATCH, selectedMatchNames);
        if (sortType != null) {
            arguments.putInt(SCHEME_PROFIT_ORDER_BY, sortType);
        }
        if (userId != null) {
            arguments.putInt("USER_ID", userId);
        }
        if (matchId != null) {
            arguments.putInt(MATCH_ID, matchId);
        }
        return arguments;
    }

    protected static Bundle buildSortArguments(Integer sportsType, int type, Integer sortType) {
        return buildArguments(sportsType, type, null, null, sortType, null, null, null, null, null, null, null);
    }

    protected static Bundle buildMatchArguments(Integer sportsType, int type, Integer userId, Integer matchId) {
        // No sort type is stored, so restoreState starts this list on SortType.TIME.
        return buildArguments(sportsType, type, userId, matchId, null, null, null, null, null, null, null, null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both handlers come from the parent fragment and may be null. canLoadData and
        // onDataLoaded check for null, and onDetach clears both.
        parentCallback = TypeUtil.getInstance(HeaderExpansionProvider.class, getParentFragment());
        headerListener = TypeUtil.getInstance(RecommendHeaderHolder.class, getParentFragment());
    }

    @Override
    public void onDetach() {
        parentCallback = null;
        headerListener = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state takes priority over the arguments; onSaveInstanceState writes every key
        // read here.
        final Bundle bundle = savedInstanceState != null ? savedInstanceState : getArguments();
        // A key is read only when present, so a missing key leaves its field null.
        if (bundle != null) {
            if (bundle.containsKey(SPORTS_TYPE)) {
                sportsType = bundle.getInt(SPORTS_TYPE);
            }
            if (bundle.containsKey("TYPE")) {
                listType = bundle.getInt("TYPE");
            }
            if (bundle.containsKey("USER_ID")) {
                userId = bundle.getInt("USER_ID");
            }
            if (bundle.containsKey(MATCH_ID)) {
                matchId = bundle.getInt(MATCH_ID);
            }
        }
        // Only reached when neither saved state nor arguments carried "TYPE". The fragment then
        // reports the error and closes instead of loading with no list type.
        if (listType == null) {
            showToast("参数错误");
            finish();
            return;
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(MATCH_TYPES, matchTypeNames);
        outState.putIntegerArrayList(SELECTED_PAY, selectedPayTypes);
        outState.putIntegerArrayList(SELECTED_EXPERT_LEVEL, expertLevels);
        outState.putIntegerArrayList(SELECTED_EXPERT_RECORD, expertRecords);
        outState.putIntegerArrayList(SELECTED_EXPERT_TAG, expertTags);
        outState.putIntegerArrayList(SELECTED_CONTENT, selectedContentTypes);
        outState.putStringArrayList(SELECTED_MATCH, selectedMatchNames);
        // Falls back to 1 when no sort was ever set, so a restored bundle always carries this key
        // and restoreState never takes its TIME default on restore.
        outState.putInt(SCHEME_PROFIT_ORDER_BY, sortTypeState.get() != null ? sortTypeState.get() : 1);
        if (sportsType != null) {
            outState.putInt(SPORTS_TYPE, sportsType);
        }
        if (listType != null) {
            outState.putInt("TYPE", listType);
        }
        if (userId != null) {
            outState.putInt("USER_ID", userId);
        }
        if (matchId != null) {
            outState.putInt(MATCH_ID, matchId);
        }
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        super.restoreState(savedInstanceState, arguments);
        final Bundle bundle = savedInstanceState != null ? savedInstanceState : arguments;
        if (bundle != null) {
            if (bundle.containsKey(RECOMMEND_TYPE)) {
                recommendTypeState.set((CodeNamePair) bundle.getParcelable(RECOMMEND_TYPE));
            }
            // Example: buildSortArguments(type, null) stores no sort key, so the sort becomes
            // SortType.TIME's id. A saved bundle holding 3 restores 3.
            sortTypeState.set(bundle.containsKey(SCHEME_PROFIT_ORDER_BY) ? bundle.getInt(SCHEME_PROFIT_ORDER_BY) : SortType.TIME.getId());
            selectedPayTypes = bundle.getIntegerArrayList(SELECTED_PAY);
            expertLevels = bundle.getIntegerArrayList(SELECTED_EXPERT_LEVEL);
            expertRecords = bundle.getIntegerArrayList(SELECTED_EXPERT_RECORD);
            expertTags = bundle.getIntegerArrayList(SELECTED_EXPERT_TAG);
            selectedMatchNames = bundle.getStringArrayList(SELECTED_MATCH);
            selectedContentTypes = bundle.getIntegerArrayList(SELECTED_CONTENT);
            matchTypeNames = bundle.getStringArrayList(MATCH_TYPES);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both serial subscriptions are made anew for each view and handed to the base class, so an
        // in-flight request is released with the view. Each set() on them unsubscribes the request
        // it replaces.
        requestSubscription = new SerialSubscription();
        purchaseSubscription = new SerialSubscription();
        addSubscriptions(new Subscription[]{requestSubscription, purchaseSubscription});
        final PublishSubject<Object> eventBus = getEventBus();
        // Maps the six callback values in order onto fetchFiltered. The fifth value goes to
        // sortOrder and the third to sortType.
        filterCallback = (integer, s, integer2, integer3, sortType, matchNames) -> fetchFiltered(integer, s, integer2, integer3, sortType, matchNames);
        // Every LoadingEvent, from this fragment or from RecommendOperations, goes through
        // handleLoadingEvent, which keeps the dialog state in one place.
        eventBus.ofType(LoadingEvent.class).compose(bindToLifecycle())
                .subscribe(this::handleLoadingEvent);

        // replayLast() delivers the current value on subscribe, so a SortChangedEvent goes out
        // right away with the sort chosen in restoreState.
        sortTypeState.replayLast().compose(bindToLifecycle())
                .subscribe(integer -> emitSortChange(eventBus, integer));
        // Null values are skipped by emitRefreshEvent, so only a non-null type posts a
        // RefreshEvent.
        typeState.replayLast().compose(bindToLifecycle())
                .subscribe(integer -> emitRefreshEvent(eventBus, integer));
        eventBus.ofType(TabSwitchEvent.class).compose(bindToLifecycle())
                .subscribe(tabSwitchEvent -> handleTabEvent(tabSwitchEvent));
        // Refresh requests arrive on the app-wide EventBus rather than this fragment's bus, so
        // other screens can update rows here.
        EventBus.getInstance().toObservable(RecommendRefreshEvent.class).compose(bindToLifecycle())
                .subscribe(recommendRefreshEvent -> handleRefreshEvent(recommendRefreshEvent));
        // The general list shows the loading dialog and does a full refresh. A user-scoped or
        // match-scoped list calls loadData without the dialog.
        if (userId == null && matchId == null) {
            getEventBus().onNext(LoadingEvent.create(true));
            refreshData();
        } else {
            loadData();
        }
        // Each ActionEvent reloads the list and defers its action until loading completes.
        getEventBus().ofType(ActionEvent.class).compose(bindToLifecycle())
                .subscribe(actionEvent -> handleActionEvent(actionEvent));
    }

    /**
     * Shows the loading dialog and hands the parameters to RecommendOperations.submitAction. The
     * completion action hides the dialog again, and the request replaces any pending one in
     * requestSubscription.
     */
    private void fetchFiltered(Integer sportsType, String keyword, Integer sortType,
                               Integer type, Integer sortOrder, String matchNames) {
        getEventBus().onNext(LoadingEvent.create(true));

        requestSubscription.set(RecommendOperations.submitAction(
                getActivity(), sportsType, matchNames, sortOrder, keyword, sortType, type, () -> getEventBus().onNext(LoadingEvent.create(false))));
    }

    /**
     * A true event shows a non-cancelable dialog and keeps its reference. A false event dismisses
     * it if it is showing and then clears the reference.
     */
    private void handleLoadingEvent(LoadingEvent event) {
        if (event.isLoading()) {
            loadingDialog = LoadingDialogs.show(getActivity(), "正在获取数据");
            loadingDialog.setCancelable(false);
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception ignored) {

                }
            }
            loadingDialog = null;
        }
    }

    /**
     * Posts the value currently held by sortTypeState rather than the emitted parameter. Both are
     * the same when called from the replay subscription.
     */
    private void emitSortChange(PublishSubject<Object> eventBus, Integer integer) {
        eventBus.onNext(SortChangedEvent.create(sortTypeState.get()));
    }

    /**
     * Posts a RefreshEvent only for a non-null value.
     */
    private static void emitRefreshEvent(PublishSubject<Object> eventBus, Integer value) {
        if (value != null) {
            eventBus.onNext(RefreshEvent.create());
        }
    }


    /**
     * The three list tabs store their tab, which createRequest reads, show the loading dialog and
     * refresh. FILTER and SORT open their pickers without reloading. A null type does nothing.
     */
    private void handleTabEvent(TabSwitchEvent tabSwitchEvent) {

        if (tabSwitchEvent.getType() != null) {
            switch (tabSwitchEvent.getType()) {
                case NEWEST:
                    getEventBus().onNext(LoadingEvent.create(true));
                    recommendTypeState.set(SportRecommendFragment.LATEST_TAB);
                    refreshData();
                    break;
                case FOLLOWED:
                    recommendTypeState.set(SportRecommendFragment.FOLLOWED_TAB);
                    getEventBus().onNext(LoadingEvent.create(true));
                    refreshData();
                    break;
                case GRAVITY_CENTER:
                    getEventBus().onNext(LoadingEvent.create(true));
                    recommendTypeState.set(SportRecommendFragment.GRAVITY_TAB);
                    refreshData();
                    break;
                case FILTER:
                    openFilterPage();
                    break;
                case SORT:
                    showSortDialog();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A publish list with refreshAll true reloads everything. Otherwise one row is refetched, but
     * only when id and position are present, the position is within the loaded data and the
     * message is non-empty. Example: with 10 rows loaded, position 10 is skipped.
     */
    private void handleRefreshEvent(RecommendRefreshEvent recommendRefreshEvent) {
        if ((listType == MineMainType.PUBLISH.getId()) && recommendRefreshEvent.getRefreshAll() != null && recommendRefreshEvent.getRefreshAll()) {
            refreshData();
        } else if (recommendRefreshEvent.getRecommendId() != null && recommendRefreshEvent.getPosition() != null
                && adapter.getDataCount() > recommendRefreshEvent.getPosition() && !TextUtils.isEmpty(recommendRefreshEvent.getMessage())) {
            refreshItemRecommend(recommendRefreshEvent.getPosition(), recommendRefreshEvent.getRecommendId());
        }
    }


    /**
     * The action is stored before refreshing so onLoadCompleted can run it against the new data.
     */
    private void handleActionEvent(ActionEvent actionEvent) {
        pendingAction = actionEvent.getAction();
        refreshData();
    }

    /**
     * Public entry point for a full reload from outside this fragment.
     */
    public void refresh() {
        refreshData();
    }

    /**
     * Number of loaded records, read from the adapter.
     */
    public int getItemCount() {
        return adapter.getDataCount();
    }

    @Override
    public void onRetryClick(View view) {
        super.onRetryClick(view);

    }

    @Override
    protected boolean canLoadData() {
        // Without a HeaderExpansionProvider from the parent fragment, loading is always allowed.
        return parentCallback == null || parentCallback.isHeaderExpanded();
    }

    /**
     * Returns the names in the order of the filter values, one per value.
     */
    private ArrayList<String> toFilterNames(ItemList<BasicData.RecommendFilterValues> feeType) {
        ArrayList<String> filterNames = new ArrayList<>();
        for (int i = 0; i < feeType.size(); i++) {
            filterNames.add(feeType.get(i).getName());
        }
        return filterNames;
    }


    /**
     * Maps each selected name to the code of every filter value with that name, keeping the order
     * of the names. Example: names ["B"] with values {A:1, B:2} gives [2]. A name with no match
     * adds nothing.
     */
    private ArrayList<Integer> toFilterCodes(ArrayList<String> filterNames, ItemList<BasicData.RecommendFilterValues> filterType) {
        ArrayList<Integer> filterCodes = new ArrayList<>();
        for (int i = 0; i < filterNames.size(); i++) {
            for (int j = 0; j < filterType.size(); j++) {
                if (filterNames.get(i).equals(filterType.get(j).getName())) {
                    filterCodes.add(filterType.get(j).getCode());
                }
            }
        }
        return filterCodes;
    }

    /**
     * An empty selection selects all given names. Otherwise each code is turned back into its
     * name. Example: codes [2] with values {A:1, B:2} gives ["B"], and no codes gives ["A", "B"].
     */
    private ArrayList<String> resolveFilterNames(ArrayList<Integer> selectedFeeTypes, ItemList<BasicData.RecommendFilterValues> feeType, ArrayList<String> filterNames) {
        ArrayList<String> selectedFeeNames = new ArrayList<>();
        if (ListUtil.isEmpty(selectedFeeTypes)) {
            selectedFeeNames.addAll(filterNames);
        } else {
            for (int i = 0; i < selectedFeeTypes.size(); i++) {
                for (int j = 0; j < feeType.size(); j++) {
                    if (selectedFeeTypes.get(i).equals(feeType.get(j).getCode())) {
                        selectedFeeNames.add(feeType.get(j).getName());
                    }
                }
            }
        }
        return selectedFeeNames;
    }

    private void openFilterPage() {
        // matchTypeNames is filled only by onDataLoaded, so the filter cannot open until a load
        // has returned match names.
        if (ListUtil.isEmpty(matchTypeNames)) {
            showToast("没有任何赛事");
            return;
        }
        // Copies are passed so the filter page cannot change this fragment's lists.
        ArrayList<String> matchNames = new ArrayList<>();
        matchNames.addAll(matchTypeNames);
        ArrayList<String> selects = new ArrayList<>();
        // No earlier selection means every match is preselected.
        if (ListUtil.isEmpty(selectedMatchNames)) {
            selects.addAll(matchTypeNames);
        } else {
            Collections.addAll(selects, selectedMatchNames.toArray(new String[selectedMatchNames.size()]));
        }
        final BasicData basicData = LotteryApp.getInstance().getBasicData();
        // Without filter configuration in BasicData, only the match list is offered.
        if (basicData.getRecommend().getFilter() == null) {
            startActivityForResult(RecommendFilterTabsFragment.newIntent(
                    null, null, matchNames, selects,
                    null, null, null, null, null, null, null, null), REQUEST_CODE);
        } else {
            BasicData.FilterType filterType = basicData.getRecommend().getFilter();
            ArrayList<String> feeNames = toFilterNames(filterType.getFeeType());
            ArrayList<String> selectedFeeNames = resolveFilterNames(selectedPayTypes, filterType.getFeeType(), feeNames);
            ArrayList<String> contentNames = toFilterNames(filterType.getContentType());
            ArrayList<String> selectedContentType = resolveFilterNames(selectedContentTypes, filterType.getContentType(), contentNames);
            ArrayList<String> expertLevels = toFilterNames(filterType.getExpertLevel());
            ArrayList<String> selectedExpertLevel = resolveFilterNames(this.expertLevels, filterType.getExpertLevel(), expertLevels);
            ArrayList<String> expertTags = toFilterNames(filterType.getTagType());
            // Unlike fee, content and level, an empty tag or record selection opens with nothing
            // selected instead of everything.
            ArrayList<String> selectedExpertTags = ListUtil.isEmpty(this.expertTags) ? new ArrayList<String>() : resolveFilterNames(this.expertTags, filterType.getTagType(), expertTags);
            ArrayList<String> expertRecords = toFilterNames(filterType.getAchievement());
            ArrayList<String> selectedExpertRecords = ListUtil.isEmpty(this.expertRecords) ? new ArrayList<>() : resolveFilterNames(this.expertRecords, filterType.getAchievement(), expertRecords);
            startActivityForResult(RecommendFilterTabsFragment.newIntent(
                    feeNames, selectedFeeNames, matchNames, selects,
                    contentNames, selectedContentType, expertLevels,
                    selectedExpertLevel, expertRecords, selectedExpertRecords, expertTags, selectedExpertTags), REQUEST_CODE);
        }
    }

    /**
     * Lists one entry per SortType and marks the current sort as selected, or TIME when none is
     * set.
     */
    private void showSortDialog() {
        final ArrayList<KeyValueInfo> items = new ArrayList<>();
        KeyValueInfo selected = null;
        for (SortType c : SortType.values()) {
            final KeyValueInfo info = new KeyValueInfo(c.getId(), c.getName());
            items.add(info);
            if (c.equals(sortTypeState.get() != null ? SortType.getSortType(sortTypeState.get().intValue()) : SortType.TIME)) {
                selected = info;
            }
        }
        final DialogFragment dialogFragment = SelectDialogBuilder.create(DirectionType.Bottom, null, items, selected).build();
        // Makes this fragment the target fragment, so the dialog's result can return to this
        // fragment's onDialogResult under DIALOG_TAG_ORDER_BY.
        dialogFragment.setTargetFragment(this, 0);
        // No fragment manager is available when the fragment is not attached, and the dialog is
        // then not shown.
        if (getFragmentManager() != null) {
            dialogFragment.show(getFragmentManager(), DIALOG_TAG_ORDER_BY);
        }

    }

    @Override
    protected ListRequest<RecommendRecords> createRequest() {
        // A selected tab overrides listType. The new value is also what refreshItemRecommend and
        // handleRefreshEvent use afterwards.
        if (recommendTypeState.get() != null)
            listType = recommendTypeState.get().getCode();

        // The followed tab ignores the filter selections
        return RecommendRequest.create(sportsType)
                .setType(listType)
                .setSortType(sortTypeState.get())
                .setMatchId(matchId)
                .setUserId(userId)
                .setTagType(SportRecommendFragment.FOLLOWED_TAB.equals(recommendTypeState.get()) ? null : expertTags)
                .setFilterPayType(SportRecommendFragment.FOLLOWED_TAB.equals(recommendTypeState.get()) ? null : selectedPayTypes)
                .setAchievement(SportRecommendFragment.FOLLOWED_TAB.equals(recommendTypeState.get()) ? null : expertRecords)
                .setLevels(SportRecommendFragment.FOLLOWED_TAB.equals(recommendTypeState.get()) ? null : expertLevels)
                .setContentType(SportRecommendFragment.FOLLOWED_TAB.equals(recommendTypeState.get()) ? null : selectedContentTypes)
                .setMatchNames(SportRecommendFragment.FOLLOWED_TAB.equals(recommendTypeState.get()) ? null : selectedMatchNames);
    }

    /**
     * Requests only the given recommendation id with the list's current parameters, then updates
     * the row in place.
     */
    private void refreshItemRecommend(int position, int tuiJianId) {
        purchaseSubscription.set(RecommendRequest.create(sportsType)
                .setType(listType)
                .setSortType(sortTypeState.get())
                .setMatchId(matchId)
                .setUserId(userId)
                .setTuiJianIds(toIntegerArray(tuiJianId))
                .asSimpleObservable()
                .doOnTerminate(() -> getEventBus().onNext(LoadingEvent.create(false)))
                .subscribe(recommendRecordsLotteryResponse -> {
                    final RecommendRecords records = recommendRecordsLotteryResponse.getBody();
                    if (recommendRecordsLotteryResponse.isSuccess() && records != null) {
                        if (!ItemList.isEmpty(records.getRecords())) {
                            final RecommendRecordsItem recommendRecordsItem = records.getRecords().get(0);
                            if (recommendRecordsItem != null && recommendRecordsItem.getRecommendInfo() != null) {
                                // Updates the row only if it still holds the same recommendation,
                                // which guards against the list having changed since the request
                                // began.
                                if (adapter.getItem(position).getRecommendInfo().getId() == recommendRecordsItem.getRecommendInfo().getId()) {
                                    adapter.getItem(position).setRecommendText(
                                            recommendRecordsItem.getRecommendText());
                                    adapter.getItem(position).setViewText(recommendRecordsItem.getViewText());
                                    adapter.getItem(position).setPaid(recommendRecordsItem.getIsPaid());
                                    // Redraws just this row, and the adapter rebinds it with a
                                    // fresh view model.
                                    adapter.refreshItem(position);
                                }
                            }
                        }
                    }

                }, ErrorToastHelper.create(getActivity())));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                final RecommendFilterTabsFragment.FilterParams filterParams = RecommendFilterTabsFragment.parseResult(data);
                // Match names are stored as names. The other selections are converted to codes
                // below.
                selectedMatchNames = filterParams.getMatchTypes();
                BasicData basicData = LotteryApp.getInstance().getBasicData();
                BasicData.FilterType filterType = basicData.getRecommend().getFilter();
                // Without filter configuration every code list becomes null, which sends no
                // filter. Example: a result ["A"] with fee values {A:1} gives [1].
                selectedPayTypes = filterType == null ? null : toFilterCodes(filterParams.getPayMethods(), filterType.getFeeType());
                expertLevels = filterType == null ? null : toFilterCodes(filterParams.getExpertLevels(), filterType.getExpertLevel());
                expertRecords = filterType == null ? null : toFilterCodes(filterParams.getExpertRecords(), filterType.getAchievement());
                selectedContentTypes = filterType == null ? null : toFilterCodes(filterParams.getContentTypes(), filterType.getContentType());
                expertTags = filterType == null ? null : toFilterCodes(filterParams.getExpertTags(), filterType.getTagType());
                reload();

            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDialogResult(DialogFragment dialog, BaseDialogFragment.DialogResult result) {
        if (DIALOG_TAG_ORDER_BY.equals(dialog.getTag())) {
            if (SelectResult.class.isInstance(result)) {
                final SelectResult orderByResult = (SelectResult) result;
                dialog.dismiss();
                final KeyValueInfo value = orderByResult.getSelected();
                // Setting the sort posts a SortChangedEvent before the reload builds the request
                // with it.
                sortTypeState.set((int) value.getKey());
                reload();
            }
        } else {
            RecommendOperations.handleDialogResult(this, dialog, result, filterCallback, () -> super.onDialogResult(dialog, result));
        }
    }

    /**
     * Wraps one id for setTuiJianIds. Null gives null rather than an array with a null element.
     */
    private Integer[] toIntegerArray(final Integer value) {
        if (value == null) {
            return null;
        }
        return new Integer[]{value};
    }

    @Override
    protected void onDataLoaded(RecommendRecords records) {
        super.onDataLoaded(records);
        if (headerListener != null) {
            headerListener.setHeaderData(records.getAds(), records.getEntrances());
        } else {
            getEventBus().onNext(RecommendEvent.create(
                    records.getAds(), records.getEntrances(), records.getMatchNames()));
        }
        // Kept from the previous load when a response has no match names, so the filter page stays
        // usable.
        if (records.getMatchNames() != null) matchTypeNames = records.getMatchNames().toArrayList();
    }

    @Override
    protected void onLoadCompleted() {
        super.onLoadCompleted();
        getEventBus().onNext(LoadingEvent.create(false));
        // Runs the action stored by handleActionEvent once, after the data it depends on has loaded.
        if (pendingAction != null) {
            Action0 action = pendingAction;
            pendingAction = null;
            action.call();
        }
    }

    @Override
    protected Drawable getFirstDivider() {
        return ContextCompat.getDrawable(getActivity(), R.drawable.core_list_wide_separator);
    }

    @Override
    protected Drawable getItemDivider() {
        return ContextCompat.getDrawable(getActivity(), R.drawable.core_list_separator);
    }

    @Override
    public void onDestroyView() {
        if (getEventBus() != null) {
            getEventBus().onNext(LoadingEvent.create(false));
        }
        super.onDestroyView();
    }


    @Override
    protected RecommendListAdapter<RecommendRecordsItem> createAdapter() {
        Action2<RecommendRecordsItem, Integer> startPurchase = (recommendRecordsItem, position) -> {
            startPurchase(recommendRecordsItem, position);
        };
        Action2<Integer, Integer> purchaseAction = (tuiJianId, position) -> {
            purchaseRecommend(tuiJianId, position);
        };
        return RecommendItemAdapter.forLayout(
                R.layout.recommend_recycler_item,
                PropertyIds.VIEW_MODEL,
                (item, position) -> createItemViewModel(startPurchase, purchaseAction, item, position));
    }

    /**
     * Example: a payMoney of 5 takes the paid path with this fragment passed along. Null or 0
     * opens the record directly. Both paths show the loading dialog and hide it on completion.
     */
    private void startPurchase(RecommendRecordsItem recommendRecord, Integer position) {
        if (recommendRecord.getPayMoney() != null && recommendRecord.getPayMoney() > 0) {
            getEventBus().onNext(LoadingEvent.create(true));
            requestSubscription.set(RecommendOperations.openPaidRecommend(getActivity(), this,
                    recommendRecord.getRecommendInfo().getId(), position,
                    () -> getEventBus().onNext(LoadingEvent.create(false)), recommendRecord.getRecommendInfo().getDetailUrl()));
        } else {
            getEventBus().onNext(LoadingEvent.create(true));
            requestSubscription.set(RecommendOperations.openRecommend(getActivity(),
                    recommendRecord.getRecommendInfo().getId(), recommendRecord.getRecommendInfo().getDetailUrl(), position,
                    () -> getEventBus().onNext(LoadingEvent.create(false))));
        }
    }

    /**
     * Buys by id and position through RecommendOperations, and the returned request replaces any
     * pending request in requestSubscription.
     */
    private void purchaseRecommend(Integer tuiJianId, Integer position) {
        getEventBus().onNext(LoadingEvent.create(true));
        requestSubscription.set(RecommendOperations.purchase(getActivity(), this,
                tuiJianId, position,
                () -> getEventBus().onNext(LoadingEvent.create(false))));
    }

    /**
     * Called on every bind, so each view model sees the current item and its position.
     */
    private RecommendItemViewModel createItemViewModel(Action2<RecommendRecordsItem, Integer> startPurchase, Action2<Integer, Integer> purchaseAction, RecommendRecordsItem item, Integer position) {
        return new RecommendItemViewModel(this, sportsType, item, position, startPurchase, purchaseAction);
    }
}
