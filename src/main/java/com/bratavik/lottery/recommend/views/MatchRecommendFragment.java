/*
 * Shows the analysis recommendations for one match, with three radio buttons that pick the sort
 * order. Nothing loads on its own: the first load comes from onAnalysisChanged when the account
 * status equals LOGIN_REQUIRED_TYPE, and that also sets pendingRefresh. After that, sort changes
 * and login events reload the list with a loading dialog. Item taps, pay actions and dialog
 * results go through RecommendOperations. A RecommendRefreshEvent from the global EventBus fetches
 * one recommendation again and patches that row in place. LoadingEvents on the fragment's bus
 * drive one progress dialog, and the view's subscriptions sit in one CompositeSubscription that
 * onDestroyView ends.
 */
package com.bratavik.lottery.recommend.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.core.reactive.EventBus;
import com.bratavik.android.core.reactive.ReplayValueSubject;
import com.bratavik.android.core.utils.TypeUtil;
import com.bratavik.android.ui.data.ListRequest;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.android.ui.dialogs.LoadingDialogs;
import com.bratavik.android.ui.errors.ErrorToastHelper;
import com.bratavik.android.ui.views.BaseListFragment;
import com.bratavik.android.ui.widgets.recycler.adapters.DataAdapter;
import com.bratavik.android.ui.widgets.recycler.adapters.RecommendListAdapter;
import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.events.LoadingEvent;
import com.bratavik.lottery.core.events.LoginEvent;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.providers.AccountProvider;
import com.bratavik.lottery.core.requests.LotteryResponse;
import com.bratavik.lottery.recommend.PropertyIds;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.events.RecommendRefreshEvent;
import com.bratavik.lottery.recommend.helpers.RecommendOperations;
import com.bratavik.lottery.recommend.defines.RecommendType;
import com.bratavik.lottery.recommend.defines.SortType;
import com.bratavik.lottery.recommend.models.RecommendRecords;
import com.bratavik.lottery.recommend.models.RecommendRecordsItem;
import com.bratavik.lottery.recommend.requests.RecommendRequest;
import com.bratavik.lottery.recommend.viewmodels.RecommendItemViewModel;
import com.bratavik.lottery.recommend.viewmodels.RecommendRecordViewModel;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;

import rx.Subscription;
import rx.functions.Action2;
import rx.functions.Action6;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

/**
 * 单场比赛的推荐分析列表页面
 */
public class MatchRecommendFragment extends BaseListFragment<RecommendRecords, RecommendRecordsItem> {

    private static final String SPORTS_TYPE_KEY = "SPORTS_TYPE";
    private static final String MATCH_ID_KEY = "MatchRecommendFragment.MATCH_ID";
    /**
     * Value compared with the account provider's status; onAnalysisChanged, onLoginEvent and
     * onSortTypeChanged act only when the status equals it.
     */
    private static final int LOGIN_REQUIRED_TYPE = 6;

    /**
     * Every pay, purchase and open flow shares this slot, so starting one unsubscribes any that is
     * still running.
     */
    private final SerialSubscription paymentSubscription = new SerialSubscription();

    private int sportsType;
    private int matchId;
    private int sortType = SortType.RECORD.getId();
    /**
     * Current sort id, written only by the three radio handlers and read by createRequest,
     * loadRecommendInfo and openRecordPage.
     */
    private ReplayValueSubject<Integer> sortTypeSubject = ReplayValueSubject.create();
    /**
     * Set from each loaded page's match id; its replayed value switches the follow view between
     * visible and gone.
     */
    private ReplayValueSubject<Integer> matchIdSubject = ReplayValueSubject.create();

    /**
     * Starts as an empty subscription, so the unsubscribe in onDestroyView is harmless even if
     * onViewCreated never ran.
     */
    private Subscription subscriptions = Subscriptions.empty();

    /**
     * Slot for single-item refreshes, where a newer refresh replaces an older one still in flight.
     */
    private SerialSubscription requestSubscription = new SerialSubscription();
    /**
     * False until the first load; it lets onSortTypeChanged reload only after a list has been
     * requested.
     */
    private boolean pendingRefresh = false;

    /**
     * Signature matches startPayment: account, name, money, analysis id, type and text.
     */
    private Action6<Integer, String, Integer, Integer, Integer, String> filterAction;

    private AccountProvider accountProvider;

    private Dialog progressDialog;

    public static MatchRecommendFragment newInstance(int sportsType, int matchId){
        MatchRecommendFragment fragment = new MatchRecommendFragment();
        fragment.setArguments(createArguments(sportsType, matchId));
        return fragment;
    }

    /**
     * Keys must match those read in restoreState; the match id key marks the bundle as valid.
     */
    public static Bundle createArguments(int sportsType, int matchId){
        Bundle args = new Bundle();
        args.putInt(SPORTS_TYPE_KEY, sportsType);
        args.putInt(MATCH_ID_KEY, matchId);
        return args;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read later in onViewCreated and in the login, sort and analysis handlers to check the
        // account status.
        accountProvider = TypeUtil.getInstance(AccountProvider.class, activity);
    }

    @Override
    public void onDetach() {
        accountProvider = null;
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SPORTS_TYPE_KEY, sportsType);
        outState.putInt(MATCH_ID_KEY, matchId);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle args) {
        super.restoreState(savedInstanceState, args);
        Bundle bundle = savedInstanceState != null ? savedInstanceState : args;
        // Both values are restored only when the match id key is present; otherwise they keep
        // their current values.
        if(bundle != null && bundle.containsKey(MATCH_ID_KEY)){
            sportsType = bundle.getInt(SPORTS_TYPE_KEY);
            matchId = bundle.getInt(MATCH_ID_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout holds the three sort radio buttons and the follow view looked up in
        // onViewCreated.
        return inflater.inflate(R.layout.recommend_match_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final CompositeSubscription subscription = new CompositeSubscription();
        subscriptions = subscription;

        // Handed to RecommendOperations.handleDialogResult in onDialogResult as the purchase callback.
        filterAction = this::startPayment;

        // Each handler ignores the unchecked state, so only the newly checked button writes a sort
        // id into sortTypeSubject.
        subscription.add(RxCompoundButton.checkedChanges((RadioButton) view.findViewById(R.id.lottery_mine_arena_filter_latest))
                .subscribe(this::onTimeSortChecked));
        subscription.add(RxCompoundButton.checkedChanges((RadioButton) view.findViewById(R.id.lottery_mine_arena_filter_price))
                .subscribe(this::onPriceSortChecked));
        subscription.add(RxCompoundButton.checkedChanges((RadioButton) view.findViewById(R.id.lottery_mine_arena_filter_record))
                .subscribe(this::onRecordSortChecked));

        View followView = view.findViewById(R.id.lottery_mine_arena_follow_recommend);
        // The follow view stays visible only while the last loaded match id is non-null.
        subscription.add(matchIdSubject.replayLast().subscribe(integer -> MatchRecommendFragment.setViewVisible(followView, integer)));
        subscription.add(RxView.clicks(followView).subscribe(this::openRecordPage));

        PublishSubject<Object> subject = getEventBus();

        // Without an event bus, no loading dialog or login handling is wired up.
        if(subject != null){
            subscription.add(subject.ofType(LoadingEvent.class).subscribe(this::onLoadingEvent));
            subscription.add(subject.ofType(LoginEvent.class).subscribe(this::onLoginEvent));
        }

        // Every sort selection, plus the replayed current one, passes through onSortTypeChanged,
        // which reloads only after a first load.
        subscription.add(sortTypeSubject.replayLast().subscribe(this::onSortTypeChanged));

        subscription.add(
                EventBus.getInstance()
                        .toObservable(RecommendRefreshEvent.class)
                        .subscribe(this::onRecommendEvent)
        );

        // The status stream drives the first load through onAnalysisChanged; this fragment never
        // auto-loads.
        subscription.add(
                accountProvider.getStatus().replayLast().subscribe(this::onAnalysisChanged)
        );
    }

    private void startPayment(Integer account, String name, Integer money, Integer analysisId, Integer type, String text){
        getEventBus().onNext(LoadingEvent.create(true));
        // Arguments are passed to submitAction in a different order (account, text, type, name,
        // money, analysisId), and hideLoading runs when the submit finishes.
        paymentSubscription.set(
                RecommendOperations.submitAction(getActivity(), account, text, type, name, money, analysisId, MatchRecommendFragment.this::hideLoading)
        );
    }

    private void hideLoading(){
        getEventBus().onNext(LoadingEvent.create(false));
    }

    private void onTimeSortChecked(Boolean checked) {
        if (checked) {
            sortTypeSubject.set(SortType.TIME.getId());
        }
    }

    private void onPriceSortChecked(Boolean checked) {
        if (checked) {
            sortTypeSubject.set(SortType.PRICE_HIGH.getId());
        }
    }

    private void onRecordSortChecked(Boolean checked) {
        if (checked) {
            sortTypeSubject.set(SortType.RECORD.getId());
        }
    }

    private static void setViewVisible(View view, Integer val) {
        // A null value hides the view and takes it out of the layout; any other value shows it.
        view.setVisibility(val != null ? View.VISIBLE : View.GONE);
    }

    private void openRecordPage(Void aVoid) {
        startActivity(
                IntentBuilder.of(LoginActivity.class).recordIntent(
                        sortTypeSubject.get()));
    }

    /**
     * A loading=true event opens a non-cancelable dialog unless one is showing. Dismiss errors are
     * ignored and the reference is always cleared, so a later hide is a no-op.
     */
    private void onLoadingEvent(LoadingEvent event){
        if(event.isLoading()){
            if(progressDialog == null || !progressDialog.isShowing()){
                progressDialog = LoadingDialogs.show(getActivity());
                progressDialog.setCancelable(false);
            }
        }else{
            if(progressDialog != null && progressDialog.isShowing()){
                try{
                    progressDialog.dismiss();
                }catch (Exception e){
                }
            }
            progressDialog = null;
        }
    }

    private void onLoginEvent(LoginEvent event){
        // A login triggers a reload only if the status already equals LOGIN_REQUIRED_TYPE.
        if (accountProvider.getStatus().get() != null &&
                accountProvider.getStatus().get().equals(LOGIN_REQUIRED_TYPE)) {
            refreshAnalysis();
        }
    }

    private void onSortTypeChanged(Integer val){
        // Calling equals on the constant keeps a null status from throwing; a null value or no
        // earlier load skips the reload.
        if (val != null && pendingRefresh
                && Integer.valueOf(LOGIN_REQUIRED_TYPE).equals(accountProvider.getStatus().get())) {
            refreshAnalysis();
        }
    }

    private void onRecommendEvent(RecommendRefreshEvent event) {
        // The event is ignored unless id and position are set, the position is inside the current
        // data, and the text is non-empty. For example, position 5 with 5 items loaded is dropped.
        if (event.getRecommendId() != null && event.getPosition() != null
                && adapter.getDataCount() > event.getPosition()
                && !TextUtils.isEmpty(event.getText())) {
            loadRecommendInfo(event.getPosition(), event.getRecommendId());
        }
    }

    private void onAnalysisChanged(Integer loginState){
        // 首次进入该状态或列表为空时才加载
        if ( (loginState != null && loginState.equals(LOGIN_REQUIRED_TYPE))
           && (!pendingRefresh
             || adapter.getDataCount() <= 0) ) {
                     pendingRefresh = true;
                     loadData();
        }

    }

    private void refreshAnalysis(){
        // Marks that a load happened. The loading dialog opened here is closed in onLoadCompleted.
        pendingRefresh = true;
        getEventBus().onNext(LoadingEvent.create(true));
        reload();
    }

    private void loadRecommendInfo(int position, int id){
        // Requests only this recommendation by wrapping its id in a one-element array, using the
        // list's sport, match and current sort, then patches the row at position.
        requestSubscription.set(
                RecommendRequest.create(sportsType)
                        .setType(RecommendType.ANALYSIS.getId())
                        .setMatchId(matchId)
                        .setSortType(sortTypeSubject.get())
                        .setTuiJianIds(toIntegerArray(id))
                        .asSimpleObservable().doOnTerminate(this::onAnalysisRequestFinished)
                        .subscribe(integerResponse -> this.updateRecommendItem(position, integerResponse),
                                ErrorToastHelper.create(getActivity())));
    }

    private void onAnalysisRequestFinished(){
        // Runs through doOnTerminate, so the dialog is hidden after success and after error alike.
        getEventBus().onNext(LoadingEvent.create(false));
    }

    private void updateRecommendItem(int viewPosition, LotteryResponse<RecommendRecords> response){
            RecommendRecords data = response.getBody();
            // A failed response, a null body or empty records leave the row unchanged.
            if (!response.isSuccess() || null == data || ItemList.isEmpty(data.getRecords())) {
                return;
            }

            // Only the first returned record is used, because the request asked for a single id.
            RecommendRecordsItem recommendRecordsItem = data.getRecords().get(0);
            if(null == recommendRecordsItem || null == recommendRecordsItem.getRecommendInfo()) {
                return;
            }

            // The row is patched only if the item now at that position has the same recommend id,
            // so a list that changed meanwhile does not get another item's text.
            if (adapter.getItem(viewPosition).getRecommendInfo().getId() == recommendRecordsItem.getRecommendInfo().getId()) {
                adapter.getItem(viewPosition).setRecommendText(recommendRecordsItem.getRecommendText());
                adapter.getItem(viewPosition).setViewText(recommendRecordsItem.getViewText());
                adapter.getItem(viewPosition).setPaid(recommendRecordsItem.getIsPaid());
                // Redraws just this row with the new text, view text and paid flag.
                adapter.refreshItem(viewPosition);
            }

    }

    private Integer[] toIntegerArray(Integer integer){
        if(integer == null){
            // A null id gives a null array, which is passed to setTuiJianIds as it is.
            return null;
        }
        return new Integer[]{integer};
    }

    @Override
    public void onDestroyView() {
        // Setting empty subscriptions cancels any pay, open or single-item request still running,
        // then the view's subscriptions are ended before the base class tears down.
        paymentSubscription.set(Subscriptions.empty());
        requestSubscription.set(Subscriptions.empty());
        subscriptions.unsubscribe();
        super.onDestroyView();
    }

    @Override
    protected ListRequest<RecommendRecords> createRequest() {
        // Built from the current sort when called, so a reload after a sort change fetches the new
        // order.
        return RecommendRequest.create(sportsType)
                .setType(RecommendType.ANALYSIS.getId())
                .setMatchId(matchId)
                .setSortType(sortTypeSubject.get());
    }

    @Override
    protected void onLoadCompleted() {
        super.onLoadCompleted();
        // Closes the dialog that refreshAnalysis opens; when none is showing, onLoadingEvent only
        // clears the reference.
        getEventBus().onNext(LoadingEvent.create(false));
    }

    @Override
    protected DataAdapter createAdapter() {
        return createListAdapter();
    }

    @Override
    protected void onDataLoaded(RecommendRecords data) {
        super.onDataLoaded(data);
        // Publishes the match id so the follow view's visibility follows the loaded data.
        matchIdSubject.set(data.getMatchId());
    }

    /**
     * Calls the base onDialogResult directly, so the handler's fallback does not re-enter the
     * override below.
     */
    private void showDialogDefault(DialogFragment fragment, BaseDialogFragment.DialogResult callback){
        super.onDialogResult(fragment, callback);
    }

    @Override
    public void onDialogResult(DialogFragment fragment, BaseDialogFragment.DialogResult callback) {
        // Every dialog result goes to RecommendOperations first (the pay dialog); the default
        // handling runs only through the supplied fallback.
        RecommendOperations.handleDialogResult(MatchRecommendFragment.this, fragment, callback,
                this.filterAction, () -> MatchRecommendFragment.this.showDialogDefault(fragment, callback));
    }

    @Override
    protected boolean shouldAutoLoad() {
        // Loading starts only from onAnalysisChanged or refreshAnalysis.
        return false;
    }

    @Override
    protected Drawable getItemDivider() {
        return ContextCompat.getDrawable(getActivity(), R.drawable.core_list_wide_separator);
    }

    protected RecommendListAdapter<RecommendRecordsItem> createListAdapter() {
        Action2<RecommendRecordsItem, Integer> payAction = this::payForRecommend;
        Action2<Integer, Integer> analysisPayAction = this::startAnalysisPayment;
        // The app build binds RecommendRecordViewModel to the app layout, and other builds bind
        // RecommendItemViewModel; both get the same pay and analysis-pay actions.
        if (AppConfig.isApp()) {
            return RecommendRecordListFragment.RecommendItemAdapter.forLayout(R.layout.recommend_app_recycler_item,
                    PropertyIds.VIEW_MODEL,
                    ((item, position) -> this.createAppItem(payAction, analysisPayAction, item, position))
            );
        }
        return RecommendRecordListFragment.RecommendItemAdapter.forLayout(R.layout.recommend_recycler_item,
                PropertyIds.VIEW_MODEL,
                (item, position) -> this.createItem(payAction, analysisPayAction, item, position)
        );
    }

    private void payForRecommend(RecommendRecordsItem item, Integer integer) {
        // The paid path runs only when payMoney is non-null and above 0; null or 0 opens the
        // detail directly. Both paths show the dialog, and their callbacks hide it.
        if( item.getPayMoney() != null ?
                item.getPayMoney() >0 :
                false){
            getEventBus().onNext(LoadingEvent.create(true));
            paymentSubscription.set(
                    RecommendOperations.openPaidRecommend(getActivity(),this, item.getRecommendInfo().getId(), integer,
                            MatchRecommendFragment.this::onPayFinished, item.getRecommendInfo().getDetailUrl())
            );
        }else{
            getEventBus().onNext(LoadingEvent.create(true));
            paymentSubscription.set(
                    RecommendOperations.openRecommend(getActivity(), item.getRecommendInfo().getId(),  item.getRecommendInfo().getDetailUrl(), integer,
                            MatchRecommendFragment.this::onDetailFinished)
            );
        }
    }

    private void onPayFinished(){
        getEventBus().onNext(LoadingEvent.create(false));
    }

    private void onDetailFinished(){
        getEventBus().onNext(LoadingEvent.create(false));
    }

    private void startAnalysisPayment(Integer analysisId, Integer integer) {
        // Shows the dialog, then starts the analysis purchase in the shared payment slot;
        // onAnalysisPayFinished hides the dialog again.
        getEventBus().onNext(LoadingEvent.create(true));
        paymentSubscription.set(
                RecommendOperations.purchase(getActivity(), this, analysisId, integer, MatchRecommendFragment.this::onAnalysisPayFinished)
        );
    }

    private void onAnalysisPayFinished(){
        getEventBus().onNext(LoadingEvent.create(false));

    }

    private RecommendRecordViewModel createAppItem(Action2<RecommendRecordsItem, Integer> action,
                                                   Action2<Integer, Integer> analysisPayAction,
                                                   RecommendRecordsItem item, Integer position) {
        // The view model gets the sports type, the item and its adapter position, and calls the
        // two actions back with that position.
        return new RecommendRecordViewModel(this, sportsType, item, position, action, analysisPayAction);
    }

    private RecommendItemViewModel createItem(Action2<RecommendRecordsItem, Integer> action,
                                              Action2<Integer, Integer> analysisPayAction,
                                              RecommendRecordsItem item, Integer position) {
        return new RecommendItemViewModel(this, sportsType, item, position, action, analysisPayAction);
    }
}
