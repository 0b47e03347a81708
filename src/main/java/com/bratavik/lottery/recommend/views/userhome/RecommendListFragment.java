/*
 * Shows a paged list of recommendations inside a parent fragment and keeps the rows current as
 * pay, detail and refresh actions come in. Arguments built by the static factories are read back
 * in two places: onCreate reads type, user and match, and restoreState reads the rest. The base
 * list class calls createRequest to fetch pages and onDataLoaded to deliver them; handleRecords
 * keeps the match names for the filter screen and passes header data up to the parent. Pay, detail
 * and submit actions share one serial subscription, and each of them raises and lowers a loading
 * dialog through LoadingEvent messages on the fragment's event bus.
 */
package com.bratavik.lottery.recommend.views.userhome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.core.reactive.EventBus;
import com.bratavik.android.core.utils.TypeUtil;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.android.ui.dialogs.LoadingDialogs;
import com.bratavik.android.ui.errors.ErrorToastHelper;
import com.bratavik.android.ui.data.ListRequest;
import com.bratavik.android.ui.groups.GroupRecords;
import com.bratavik.android.ui.views.BaseListFragment;
import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.android.ui.widgets.recycler.adapters.DataAdapter;
import com.bratavik.android.ui.widgets.recycler.adapters.RecommendListAdapter;
import com.bratavik.lottery.core.events.LoadingEvent;
import com.bratavik.lottery.core.interfaces.HeaderExpansionProvider;
import com.bratavik.lottery.core.interfaces.LoginState;
import com.bratavik.lottery.recommend.PropertyIds;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.events.RecommendFilterEvent;
import com.bratavik.lottery.recommend.events.RecommendRefreshEvent;
import com.bratavik.lottery.recommend.helpers.RecommendOperations;
import com.bratavik.lottery.recommend.listeners.RecommendHeaderHolder;
import com.bratavik.lottery.recommend.defines.MineMainType;
import com.bratavik.lottery.recommend.models.RecommendFilter;
import com.bratavik.lottery.recommend.models.RecommendRecords;
import com.bratavik.lottery.recommend.models.RecommendRecordsItem;
import com.bratavik.lottery.recommend.requests.RecommendRequest;
import com.bratavik.lottery.recommend.viewmodels.RecommendRecordViewModel;
import com.bratavik.lottery.recommend.views.RecommendFilterFragment;
import com.bratavik.lottery.recommend.views.RecommendRecordListFragment;

import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action2;
import rx.functions.Action6;
import rx.subscriptions.SerialSubscription;

/**
 * List of recommendations inside a parent fragment. TYPE, USER_ID and MATCH_ID are read in
 * onCreate and the other arguments in restoreState. In both, a saved state bundle takes
 * precedence over the creation arguments.
 */
public class RecommendListFragment extends BaseListFragment {

    /**
     * Written by both buildArguments and onSaveInstanceState, so restoreState reads either bundle
     * the same way.
     */
    private static final String ARG_KEY_ID = "KEY_ID";
    private static final String ARG_SPORTS_TYPE = "SPORTS_TYPE";
    private static final String ARG_MATCH_ID = "MATCH_ID";
    public static final String ARG_SELECTED_PAY = "SELECTED_PAY";

    private static final String ARG_SORT_TYPE = "KEY_SORT_TYPE";

    /**
     * Marks the filter screen's result in onActivityResult; every other request code goes to the
     * base class.
     */
    private static final int REQUEST_FILTER = nextRequestCode();

    /**
     * Key matched against RecommendFilterEvent.getKeyId, so only the list with that key opens the
     * filter; it reads as 0 when the bundle lacks it.
     */
    int recordId;

    private Integer sportsType;

    /**
     * Match names from the latest loaded page; the filter screen is offered only when this is
     * non-empty.
     */
    private ItemList<String> matchNames;

    private Integer type;
    private Integer userId;
    private Integer matchId;

    private Integer sortType;

    private ItemList<Integer> selectedPays;

    /**
     * Shared by submit, pay and detail calls; setting a new subscription on a SerialSubscription
     * unsubscribes the previous one, so starting one action cancels any still in flight.
     */
    private SerialSubscription payerSubscription = new SerialSubscription();
    /**
     * Holds the single-item reload, so a newer refresh event cancels an older reload.
     */
    private SerialSubscription requestSubscription = new SerialSubscription();

    private Dialog loadingDialog;

    /**
     * Each of these three comes from the parent fragment and may be null; every use below checks
     * for null first.
     */
    private HeaderExpansionProvider parentCallback;
    private LoginState loginState;
    private RecommendHeaderHolder adsHolder;

    /**
     * Passed to RecommendOperations.handleDialogResult so a dialog choice can start a submit
     * through requestRecommend.
     */
    private Action6<Integer, String, Integer, Integer, Integer, String> recommendAction;
    /**
     * Set from the filter screen's result and sent with every page request; it stays null until a
     * filter is chosen.
     */
    private RecommendFilter filter;

    @Override
    protected DataAdapter createAdapter() {
        return createListAdapter();
    }

    @Override
    protected void onDataLoaded(GroupRecords records) {
        handleRecords((RecommendRecords) records);
    }

    /**
     * key becomes recordId; user and match are left out, so they stay null after onCreate.
     */
    public static RecommendListFragment newInstance(int key, Integer sportsType, int type, Integer sortType, ItemList<Integer> selectedPays) {
        RecommendListFragment fragment = new RecommendListFragment();
        fragment.setArguments(buildArguments(key, sportsType, type, null, null, sortType, selectedPays));
        return fragment;
    }

    /**
     * Uses key 0 and no sort type or pay selection; only the user and match narrow the list.
     */
    public static RecommendListFragment newInstanceForMatch(Integer sportsType, int type, Integer userId, Integer matchId) {
        RecommendListFragment fragment = new RecommendListFragment();
        fragment.setArguments(buildSimpleArguments(sportsType, type, userId, matchId));
        return fragment;
    }

    /**
     * Any null value and an empty pay list are left out of the bundle, so the containsKey checks
     * in onCreate and restoreState turn them back into null.
     */
    protected static Bundle buildArguments(int key, Integer sportsType, int type, Integer userId, Integer matchId, Integer sortType, ItemList<Integer> selectedPays) {

        Bundle bundle = new Bundle();
        bundle.putInt(ARG_KEY_ID, key);
        if (sportsType != null) {
            bundle.putInt(ARG_SPORTS_TYPE, sportsType);
        }
        bundle.putInt("TYPE", type);
        if (userId != null) {
            bundle.putInt("USER_ID", userId);
        }
        if (matchId != null) {
            bundle.putInt(ARG_MATCH_ID, matchId);
        }
        if (sortType != null) {
            bundle.putInt(ARG_SORT_TYPE, sortType);
        }
        if (!ItemList.isEmpty(selectedPays)) {
            bundle.putIntegerArrayList(ARG_SELECTED_PAY, selectedPays.toArrayList());
        }
        return bundle;
    }

    protected static Bundle buildSimpleArguments(Integer sportsType, int type, Integer userId, Integer matchId) {
        return buildArguments(0, sportsType, type, userId, matchId, null, null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        parentCallback = TypeUtil.getInstance(HeaderExpansionProvider.class, getParentFragment());
        loginState = TypeUtil.getInstance(LoginState.class, getParentFragment());
        adsHolder = TypeUtil.getInstance(RecommendHeaderHolder.class, getParentFragment());
    }

    @Override
    public void onDetach() {
        parentCallback = null;
        loginState = null;
        adsHolder = null;

        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved bundle replaces the arguments wholesale; keys missing from it are not looked up
        // in the arguments.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getArguments();
        }
        if (bundle != null) {
            if (bundle.containsKey("TYPE")) {
                type = bundle.getInt("TYPE");
            }
            if (bundle.containsKey("USER_ID")) {
                userId = bundle.getInt("USER_ID");
            }
            if (bundle.containsKey(ARG_MATCH_ID)) {
                matchId = bundle.getInt(ARG_MATCH_ID);
            }
        }
        // type is the only value that must be present; without it the fragment shows an error
        // toast and closes.
        if (type == null) {
            showToast("参数错误");
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_KEY_ID, recordId);
        if (sportsType != null) {
            outState.putInt(ARG_SPORTS_TYPE, sportsType);
        }
        outState.putInt("TYPE", type);
        if (userId != null) {
            outState.putInt("USER_ID", userId);
        }
        if (matchId != null) {
            outState.putInt(ARG_MATCH_ID, matchId);
        }
        if (sortType != null) {
            outState.putInt(ARG_SORT_TYPE, sortType);
        }
        if (!ItemList.isEmpty(selectedPays)) {
            outState.putIntegerArrayList(ARG_SELECTED_PAY, selectedPays.toArrayList());
        }
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        super.restoreState(savedInstanceState, arguments);
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = arguments;
        }
        if (bundle != null) {
            recordId = bundle.getInt(ARG_KEY_ID);
            sportsType = bundle.containsKey(ARG_SPORTS_TYPE) ? bundle.getInt(ARG_SPORTS_TYPE) : null;
            sortType = bundle.containsKey(ARG_SORT_TYPE) ? bundle.getInt(ARG_SORT_TYPE) : null;
            // The list is copied into an ItemList; when the key is absent selectedPays keeps its
            // current value and is not reset to null.
            ArrayList<Integer> pays = bundle.containsKey(ARG_SELECTED_PAY) ? bundle.getIntegerArrayList(ARG_SELECTED_PAY) : null;
            if (pays != null) {
                selectedPays = ItemList.of(pays.toArray(new Integer[pays.size()]));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Made anew for each view, because the base class ends the ones it is handed with the view.
        payerSubscription = new SerialSubscription();
        requestSubscription = new SerialSubscription();
        addSubscriptions(new Subscription[]{payerSubscription, requestSubscription});
        // Arguments are passed on in a different order: requestRecommend hands them to
        // submitAction as sports type, sort column, flag, sort type, page number, page size.
        recommendAction = (sportsType, sortType, pageNumber, pageSize, flag, sortColumn) -> requestRecommend(sportsType, sortType, pageNumber, pageSize, flag, sortColumn);
        this.getEventBus()
                .ofType(LoadingEvent.class)
                .compose(bindToLifecycle())
                .subscribe(this::onLoadingEvent);

        // When the parent reports a signed-in user, no load starts here.
        if (loginState == null || !loginState.isLoggedIn()) {
            loadData();
        }
        // Refresh events come from the app-wide EventBus, not from this fragment's own bus, so
        // actions taken in other screens reach this list.
        EventBus.getInstance()
                .toObservable(RecommendRefreshEvent.class)
                .compose(bindToLifecycle())
                .subscribe(this::handleRefreshEvent);
        // Filter events come from the fragment's bus; openFilter then ignores those meant for a
        // list with a different key.
        getEventBus()
                .ofType(RecommendFilterEvent.class)
                .compose(bindToLifecycle())
                .subscribe(this::openFilter);
    }

    private void requestRecommend(Integer sportsType, String sortType, Integer pageNumber, Integer pageSize, Integer flag, String sortColumn) {
        // The loading dialog is raised first and lowered by hideLoading, which submitAction
        // receives as its completion callback.
        this.getEventBus().onNext(LoadingEvent.create(true));
        payerSubscription.set(RecommendOperations.submitAction(getActivity(), sportsType, sortColumn, flag, sortType, pageNumber, pageSize, this::hideLoading));
    }


    private void hideLoading() {
        this.getEventBus().onNext(LoadingEvent.create(false));
    }

    /**
     * A true event shows a dialog the user cannot cancel; a false one dismisses it if it is
     * showing. Any exception from dismiss is swallowed, and the reference is always cleared.
     */
    private void onLoadingEvent(LoadingEvent event) {
        if (event.isLoading()) {
            loadingDialog = LoadingDialogs.show(getActivity(), "正在获取数据");
            loadingDialog.setCancelable(false);
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                }
            }
            loadingDialog = null;
        }

    }

    /**
     * A PUBLISH list with reloadAll true reloads every page. Otherwise a single row is reloaded,
     * and only when the id, position and message are all present and the position lies inside the
     * data; for example, position 3 with 2 rows loaded is ignored.
     */
    private void handleRefreshEvent(RecommendRefreshEvent event) {
        if (type == MineMainType.PUBLISH.getId() && event.getReloadAll() != null && event.getReloadAll() == true) {
            refreshData();
            return;
        }
        if (event.getRecommendId() != null && event.getPosition() != null && adapter.getDataCount() > event.getPosition() && !TextUtils.isEmpty(event.getMessage())) {
            reloadRecommend(event.getPosition(), event.getRecommendId());
        }
    }

    private void openFilter(RecommendFilterEvent event) {
        // Example: two lists keyed 1 and 2 both receive an event with key 2, and only the second
        // list opens the filter.
        if (recordId != event.getKeyId()) {
            return;
        }
        if (ItemList.isEmpty(matchNames)) {
            showToast("没有任何赛事");
            return;
        }
        startActivityForResult(SingleFragmentActivity.createIntent("筛选", RecommendFilterFragment.class, RecommendFilterFragment.createArguments(matchNames, filter)), REQUEST_FILTER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A canceled result or a null intent leaves the current filter unchanged and starts no
        // reload.
        if (requestCode == REQUEST_FILTER) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                filter = RecommendFilterFragment.getFilterFromIntent(data);
                reload();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void reload() {
        refreshData();
    }

    public int getItemCount() {
        return adapter.getDataCount();
    }

    @Override
    protected boolean canLoadData() {
        // With no HeaderExpansionProvider, loading is always allowed.
        return parentCallback == null || parentCallback.isHeaderExpanded();
    }

    @Override
    protected ListRequest<RecommendRecords> createRequest() {
        // The filter's own pay type is cleared, so the pay types in the request come only from
        // selectedPays.
        if (filter != null) {
            filter.setPayType(null);
        }
        return RecommendRequest
                .create(sportsType)
                .setType(type)
                .setSortType(sortType)
                .setMatchId(matchId)
                .setUserId(userId)
                .setFilterPayType(ItemList.isEmpty(selectedPays) ? null : selectedPays.toArrayList())
                .setFilter(filter);
    }

    // 重新获取单条推荐，并更新列表中对应位置的内容
    private void reloadRecommend(int index, int recommendId) {
        // Builds the same query as createRequest but narrowed to one recommendation id, and
        // without the filter or pay types.
        requestSubscription.set(RecommendRequest
                .create(sportsType)
                .setType(type)
                .setSortType(sortType)
                .setMatchId(matchId)
                .setUserId(userId)
                .setTuiJianIds(toIdArray(recommendId))
                .asSimpleObservable()
                .subscribe(
                        response -> {
                            RecommendRecords records = response.getBody();
                            if (response.isSuccess() && records != null && !ItemList.isEmpty(records.getRecords())) {
                                RecommendRecordsItem tempItem = records.getRecords().get(0);
                                if (tempItem != null && tempItem.getRecommendInfo() != null) {
                                    // The row is updated only if the item at index still has the
                                    // fetched id, because the list may have changed while the
                                    // request was running; only the text, view text and paid flag
                                    // are copied before the row is redrawn.
                                    if (((RecommendRecordsItem) adapter.getDataItem(index)).getRecommendInfo().getId() == tempItem.getRecommendInfo().getId()) {
                                        ((RecommendRecordsItem) adapter.getDataItem(index)).setRecommendText(tempItem.getRecommendText());
                                        ((RecommendRecordsItem) adapter.getDataItem(index)).setViewText(tempItem.getViewText());
                                        ((RecommendRecordsItem) adapter.getDataItem(index)).setPaid(tempItem.getIsPaid());
                                        adapter.refreshItem(index);
                                    }
                                }
                            }
                        },
                        ErrorToastHelper.create(getActivity())
                ));

    }

    /**
     * Calls the base class's dialog handling; handleDialogResult receives it as the fallback
     * action.
     */
    private void dispatchDialogAction(DialogFragment dialog, BaseDialogFragment.DialogResult action) {
        super.onDialogResult(dialog, action);
    }

    @Override
    public void onDialogResult(DialogFragment dialog, BaseDialogFragment.DialogResult action) {
        RecommendOperations.handleDialogResult(this,
                dialog,
                action,
                recommendAction,
                () -> dispatchDialogAction(dialog, action));
    }

    /**
     * Returns null for a null id, otherwise a one-element array.
     */
    private Integer[] toIdArray(Integer id) {
        if (id == null) {
            return null;
        }
        return new Integer[]{id};
    }

    protected void handleRecords(RecommendRecords recommendRecords) {
        // Base handling runs first. Calling onDataLoaded instead would recurse through the
        // override above.
        super.onDataLoaded(recommendRecords);
        // Kept so openFilter can offer these names to the filter screen.
        matchNames = recommendRecords.getMatchNames();
        // Ads and entrances go to the parent's header only when the parent implements
        // RecommendHeaderHolder.
        if (adsHolder != null) {
            adsHolder.setHeaderData(recommendRecords.getAds(), recommendRecords.getEntrances());
        }
    }

    @Override
    protected Drawable getItemDivider() {
        // Separator between rows; getFirstDivider supplies the wider one.
        return ContextCompat.getDrawable(getActivity(), R.drawable.core_list_separator);
    }

    @Override
    protected Drawable getFirstDivider() {
        return ContextCompat.getDrawable(getActivity(), R.drawable.core_list_wide_separator);
    }

    @Override
    public void onDestroyView() {
        if (getEventBus() != null) {
            // Sends a false loading event so a dialog that is still showing is dismissed before
            // the view goes away.
            getEventBus().onNext(LoadingEvent.create(false));
        }

        super.onDestroyView();
    }

    /**
     * Each row gets a view model that holds the pay and detail actions, so a click in a row comes
     * back to onPayClick or openRecommendDetail with the row's position.
     */
    protected RecommendListAdapter<RecommendRecordsItem> createListAdapter() {
        Action2<RecommendRecordsItem, Integer> payAction = this::onPayClick;
        Action2<Integer, Integer> detailAction = this::openRecommendDetail;
        return RecommendRecordListFragment.RecommendItemAdapter.forLayout(R.layout.recommend_app_recycler_item, PropertyIds.VIEW_MODEL,
                (item, position) -> createItemHolder(payAction, detailAction, item, position));
    }

    private void onPayClick(RecommendRecordsItem item, Integer position) {
        // Paid flow only when payMoney is present and greater than 0; a null or zero amount opens
        // the detail page directly.
        if (item.getPayMoney() != null && item.getPayMoney() > 0) {
            getEventBus().onNext(LoadingEvent.create(true));
            // The fragment and the row position are passed in as well, and hidePayLoading lowers
            // the dialog when the call finishes.
            this.payerSubscription.set(RecommendOperations.openPaidRecommend(getActivity(), this, item.getRecommendInfo().getId(), position, this::hidePayLoading, item.getRecommendInfo().getDetailUrl()));
        } else {
            //无需付费时直接打开详情
            getEventBus().onNext(LoadingEvent.create(true));
            this.payerSubscription.set(RecommendOperations.openRecommend(getActivity(), item.getRecommendInfo().getId(), item.getRecommendInfo().getDetailUrl(), position, this::hideDetailLoading));
        }
    }

    /**
     * hidePayLoading, hideDetailLoading and hideOpenLoading all post the same false event; each is
     * the completion callback of a different action.
     */
    private void hidePayLoading() {
        this.getEventBus().onNext(LoadingEvent.create(false));
    }

    private void hideDetailLoading() {
        this.getEventBus().onNext(LoadingEvent.create(false));
    }

    private void openRecommendDetail(Integer recommendId, Integer position) {
        getEventBus().onNext(LoadingEvent.create(true));
        // Uses payerSubscription too, so it cancels any pay or submit call still running.
        this.payerSubscription.set(RecommendOperations.purchase(getActivity(), this, recommendId, position, this::hideOpenLoading));
    }

    private void hideOpenLoading() {
        this.getEventBus().onNext(LoadingEvent.create(false));
    }

    private RecommendRecordViewModel createItemHolder(Action2<RecommendRecordsItem, Integer> payAction, Action2<Integer, Integer> detailAction, RecommendRecordsItem item, Integer position) {
        // Every view model gets the list's current sportsType together with the item and its
        // position.
        return new RecommendRecordViewModel(this, this.sportsType, item, position, payAction, detailAction);
    }

}
