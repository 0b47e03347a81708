/*
 * Shows the experts the user follows for one sports type and lets a tap on an expert follow or
 * unfollow them. The list request is built from sportsType, which comes from the arguments or the
 * saved state, and each loaded page posts a StatisticsEvent saying whether it was empty. A tap
 * stores the expert in selectedExpertSubject, then runs followExpert. If the user is not logged
 * in, followExpert opens the login screen, and onActivityResult calls it again after a successful
 * login so it reads the stored expert. While a follow request runs, LoadingEvents on the event bus
 * show and hide a blocking dialog, and a response reloads the list.
 */
package com.bratavik.lottery.recommend.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.core.reactive.ReplayValueSubject;
import com.bratavik.android.core.utils.TypeUtil;
import com.bratavik.android.ui.data.ListRequest;
import com.bratavik.android.ui.dialogs.LoadingDialogs;
import com.bratavik.android.ui.errors.ErrorToastHelper;
import com.bratavik.android.ui.views.BaseListFragment;
import com.bratavik.android.ui.widgets.recycler.adapters.DataAdapter;
import com.bratavik.android.ui.widgets.recycler.adapters.RecommendListAdapter;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.events.LoadingEvent;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.models.PagedResults;
import com.bratavik.lottery.core.interfaces.HeaderExpansionProvider;
import com.bratavik.lottery.core.requests.LotteryResponse;
import com.bratavik.lottery.core.widgets.adapters.BindingAdapterFactory;
import com.bratavik.lottery.recommend.PropertyIds;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.events.StatisticsEvent;
import com.bratavik.lottery.recommend.models.FollowExpertInfo;
import com.bratavik.lottery.recommend.requests.FollowExpertListRequest;
import com.bratavik.lottery.recommend.requests.UserFollowRequest;
import com.bratavik.lottery.recommend.viewmodels.FollowExpertViewModel;

import rx.subjects.PublishSubject;
import rx.subscriptions.SerialSubscription;

/**
 * 关注的专家列表页面
 */
public class FollowExpertListFragment extends BaseListFragment<PagedResults<FollowExpertInfo>, FollowExpertInfo> {

    private static final String SPORTS_TYPE_KEY = "SPORTS_TYPE";
    /**
     * Request code that tells the login result apart in onActivityResult; every other code goes to
     * the base class.
     */
    protected static final int LOGIN_REQUEST_CODE = nextRequestCode();

    /**
     * Holds the last tapped expert across the login round trip, so followExpert can still find it
     * when onActivityResult calls it.
     */
    private ReplayValueSubject<FollowExpertInfo> selectedExpertSubject = ReplayValueSubject.create();
    /**
     * Setting a new follow request through set unsubscribes the previous one, so a second tap
     * cancels a follow that is still running.
     */
    private SerialSubscription followSubscription = new SerialSubscription();

    private int sportsType;

    /**
     * Null when no parent provider is found; shouldAutoLoad then always loads.
     */
    private HeaderExpansionProvider parentCallback;

    private Dialog progressDialog;

    public static FollowExpertListFragment newInstance(int sportsType){
        FollowExpertListFragment fragment = new FollowExpertListFragment();
        fragment.setArguments(createArguments(sportsType));
        return fragment;
    }

    /**
     * Builds the arguments read back by restoreState, so a caller can attach them to a fragment it
     * creates itself.
     */
    public static Bundle createArguments(int sportsType){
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
    protected void restoreState(Bundle savedInstanceState, Bundle args) {
        super.restoreState(savedInstanceState, args);
        // Saved state takes precedence over the arguments; if the key is absent, getInt returns 0
        // and sportsType becomes 0.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : args;
        if(bundle != null){
            sportsType = bundle.getInt(SPORTS_TYPE_KEY);
        }
    }

    @Override
    protected ListRequest<PagedResults<FollowExpertInfo>> createRequest() {
        // Reads sportsType when called, so restoreState must already have run for the request to
        // target the right sports type.
        return FollowExpertListRequest.create(sportsType);
    }

    @Override
    protected void onDataLoaded(PagedResults<FollowExpertInfo> data) {
        super.onDataLoaded(data);
        if(getEventBus() != null){
            // The event carries true when the page is null or has no records, and false otherwise.
            getEventBus().onNext(StatisticsEvent.create(data == null || ItemList.isEmpty(data.getRecords())));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Made anew for each view, because the base class ends the one it is handed with the view.
        followSubscription = new SerialSubscription();
        addSubscriptions(followSubscription);
        PublishSubject<Object> subject = getEventBus();
        initLoad();
        // From here on, every LoadingEvent on the bus, including those from followExpert, goes to
        // onLoadingEvent to show or hide the dialog.
        subject.ofType(LoadingEvent.class).compose(bindToLifecycle()).subscribe(this::onLoadingEvent);
    }

    @Override
    public void onDestroyView() {
        // Sent before super.onDestroyView, so a loading dialog still showing is dismissed while
        // this fragment still handles the event; the follow it waits for ends with the view.
        if (getEventBus() != null) {
            getEventBus().onNext(LoadingEvent.create(false));
        }
        super.onDestroyView();
    }

    private void onLoadingEvent(LoadingEvent event){
        if(event.isLoading()){
            progressDialog = LoadingDialogs.show(getActivity());
            // Non-cancelable, so the user cannot dismiss it while the follow request is still in
            // flight.
            progressDialog.setCancelable(false);
        }else{
            if(progressDialog != null && progressDialog.isShowing()){
                // Any failure from dismiss is swallowed, and the reference is cleared either way,
                // so a later hide does nothing.
                try{
                    progressDialog.dismiss();
                }catch (Exception e){
                }
            }
            progressDialog = null;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        parentCallback = TypeUtil.getInstance(HeaderExpansionProvider.class, getParentFragment());
    }

    @Override
    public void onDetach() {
        parentCallback = null;
        super.onDetach();
    }

    @Override
    protected boolean shouldAutoLoad() {
        // Loads on its own when there is no parent provider, or when the parent reports its header
        // as expanded.
        return parentCallback == null || parentCallback.isHeaderExpanded();
    }

    @Override
    protected DataAdapter createAdapter() {
        return createListAdapter();
    }

    protected RecommendListAdapter<FollowExpertInfo> createListAdapter(){
        // Each bound item gets a FollowExpertViewModel whose click callback is onExpertClicked.
        return BindingAdapterFactory.create(R.layout.recommend_follow_expert_item, PropertyIds.VIEW_MODEL, item -> this.createExpertItem(item), null);
    }

    private FollowExpertViewModel createExpertItem(FollowExpertInfo item) {
        return new FollowExpertViewModel(this, item, getActivity(), this::onExpertClicked);
    }

    private void onExpertClicked(FollowExpertInfo item) {
        // Items without a poster are ignored, because the follow request needs the poster's user
        // id.
        if(item == null || item.getPoster() == null){
            return;
        }
        selectedExpertSubject.set(item);
        followExpert();
    }

    private void followExpert(){
        // 未登录时先跳转登录，登录成功后在 onActivityResult 中继续
        if(!UserSession.getInstance().isLoggedIn()){
            startActivityForResult(
                    IntentBuilder.of(LoginActivity.class).createLoginIntent(), LOGIN_REQUEST_CODE
            );
            return;
        }
        FollowExpertInfo expert = selectedExpertSubject.get();
        if(expert == null || expert.getPoster() == null){
            return;
        }
        getEventBus().onNext(LoadingEvent.create(true));
        // A null or false isConcern sends follow=true, and true sends an unfollow. For example,
        // isConcern true gives setFollow(false) and the error text "取消关注失败". doOnTerminate hides
        // the dialog after success and after error alike.
        followSubscription.set(
                UserFollowRequest.create().setUserId(expert.getPoster().getUserId())
                        .setFollow(expert.isConcern() == null || !expert.isConcern())
                        .asSimpleObservable().doOnTerminate(this::onFollowFinished)
                        .subscribe(this::onFollowResponse, ErrorToastHelper.create(getActivity(), (expert.isConcern() != null && expert.isConcern() ? "取消" : "添加") + "关注失败"))
        );
    }

    private void onFollowFinished(){
        getEventBus().onNext(LoadingEvent.create(false));
    }

    private void onFollowResponse(LotteryResponse response){
        // Any response reloads the list, whatever it contains, so the follow state on screen comes
        // from the server.
        reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(LOGIN_REQUEST_CODE == requestCode){
            // A cancelled login leaves the selected expert stored but sends no request.
            if(resultCode != Activity.RESULT_OK){
                return;
            }
            followExpert();
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
