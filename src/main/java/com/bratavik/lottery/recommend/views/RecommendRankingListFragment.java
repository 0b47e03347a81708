/*
 * Shows one paged ranking list for a sports type and ranking type, loaded through
 * RecommendRankingRequest. Each row is bound to a RecommendRankingViewModel whose action follows
 * or unfollows that entry's poster. A loading dialog is driven by LoadingEvents on the shared
 * event bus: true shows it, and false, posted when a follow ends, a load completes or the view is
 * destroyed, dismisses it. A follow first stores its entry in infoHolder. If the user is logged
 * out, login starts, and on a successful login toggleFollow runs with pendingFollow set, so the
 * list is refreshed once that follow finishes.
 */
package com.bratavik.lottery.recommend.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.reactive.ReplayValueSubject;
import com.bratavik.android.ui.dialogs.LoadingDialogs;
import com.bratavik.android.ui.errors.ErrorToastHelper;
import com.bratavik.android.ui.data.ListRequest;
import com.bratavik.android.ui.views.BaseListFragment;
import com.bratavik.android.ui.widgets.recycler.adapters.DataAdapter;
import com.bratavik.android.ui.widgets.recycler.adapters.RecommendListAdapter;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.defines.RecommendRankingType;
import com.bratavik.lottery.core.events.LoadingEvent;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.models.PagedResults;
import com.bratavik.lottery.core.requests.LotteryResponse;
import com.bratavik.lottery.core.widgets.adapters.BindingAdapterFactory;
import com.bratavik.lottery.recommend.PropertyIds;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.models.RecommendRankingInfo;
import com.bratavik.lottery.recommend.requests.RecommendRankingRequest;
import com.bratavik.lottery.recommend.requests.UserFollowRequest;
import com.bratavik.lottery.recommend.viewmodels.RecommendRankingViewModel;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class RecommendRankingListFragment extends BaseListFragment {

    private static final String SPORTS_TYPE_KEY = "SPORTS_TYPE";

    /**
     * The request code that onActivityResult uses to pick out the login result from all other
     * results.
     */
    protected static final int REQUEST_LOGIN = nextRequestCode();

    /**
     * Setting a new follow request unsubscribes the previous one, so at most one follow request is
     * live at a time.
     */
    private final SerialSubscription followSubscription = new SerialSubscription();
    /**
     * Starts empty so onDestroyView can unsubscribe even when onViewCreated returned early and
     * never replaced it.
     */
    private Subscription subscription = Subscriptions.empty();

    private int sportsType = -1;
    private int type = -1;

    private Dialog loadingDialog;
    /**
     * Set only on the login path, so that onFollowDone refreshes the list once the follow
     * finishes.
     */
    private boolean pendingFollow;
    /**
     * Holds the entry whose follow was last requested. toggleFollow reads it, including after the
     * login screen returns.
     */
    private ReplayValueSubject<RecommendRankingInfo> infoHolder = ReplayValueSubject.create();

    @Override
    protected DataAdapter createAdapter() {
        return createListAdapter();
    }

    /**
     * Used by the ranking pager's pages. The keys written here are read back by restoreState.
     */
    public static RecommendRankingListFragment newInstance(int sportsType, int type) {
        RecommendRankingListFragment fragment = new RecommendRankingListFragment();
        fragment.setArguments(createArguments(sportsType, type));
        return fragment;
    }

    public static Bundle createArguments(int sportsType, int type) {
        Bundle args = new Bundle();
        args.putInt(SPORTS_TYPE_KEY, sportsType);
        args.putInt("TYPE", type);
        return args;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SPORTS_TYPE_KEY, sportsType);
        outState.putInt("TYPE", type);
    }

    @Override
    protected void restoreState(Bundle savedState, Bundle defaultState) {
        super.restoreState(savedState, defaultState);
        Bundle bundle = savedState == null ? defaultState : savedState;
        if (bundle != null) {
            sportsType = bundle.getInt(SPORTS_TYPE_KEY);
            type = bundle.getInt("TYPE");
        }
        if (sportsType == -1 || type == -1) {
            showToast("参数错误");
            finish();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // No data is loaded and no subscription is made when restoreState has already closed the
        // fragment.
        if (sportsType == -1 || type == -1) {
            return;
        }
        PublishSubject<?> eventBus = getEventBus();
        loadData();
        subscription = new CompositeSubscription();
        ((CompositeSubscription) subscription).add(eventBus.ofType(LoadingEvent.class)
                .subscribe(event -> onLoadingChanged(event)));
    }

    /**
     * Each true event shows a new dialog and overwrites the reference. A false event dismisses
     * only the dialog currently referenced.
     */
    private void onLoadingChanged(LoadingEvent event) {
        if (event.isLoading()) {
            loadingDialog = LoadingDialogs.show(getActivity());
            // Not cancelable, so the dialog stays until a LoadingEvent(false) arrives from
            // onFollowDone or onLoadCompleted.
            loadingDialog.setCancelable(false);
        } else {
            // Any exception from dismiss is ignored, and the reference is cleared whether or not
            // dismiss succeeded.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                }
            }
            loadingDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        // A loading dialog still showing is dismissed first, because the follow it waits for is
        // dropped here. Unsubscribed before super, so no follow or loading callback touches the
        // view after it is gone.
        getEventBus().onNext(LoadingEvent.create(false));
        followSubscription.set(Subscriptions.empty());
        subscription.unsubscribe();
        super.onDestroyView();
    }

    @Override
    protected ListRequest<PagedResults<RecommendRankingInfo>> createRequest() {
        // Requests the list for the sports type, narrowed to the ranking type id.
        return RecommendRankingRequest.create(sportsType).setType(type);
    }

    @Override
    protected void onLoadCompleted() {
        super.onLoadCompleted();
        // Every completed load posts false, which also closes a dialog opened by a follow that is
        // still in progress.
        getEventBus().onNext(LoadingEvent.create(false));
    }

    /**
     * Login is checked again here because onActivityResult calls this directly. It returns
     * silently when no entry, or no poster, is held.
     */
    private void toggleFollow() {
        if (!UserSession.getInstance().isLoggedIn()) {
            startActivityForResult(IntentBuilder.of(LoginActivity.class).createLoginIntent(), REQUEST_LOGIN);
            return;
        }
        final RecommendRankingInfo info = infoHolder.get();
        if (info == null || info.getPoster() == null) {
            return;
        }
        getEventBus().onNext(LoadingEvent.create(true));
        // The direction comes from isConcern: null or false sends follow = true, and true sends an
        // unfollow. Example: isConcern null gives setFollow(true) and the error toast for the
        // adding case. doOnTerminate clears the loading dialog after both success and error.
        followSubscription.set(UserFollowRequest.create().setUserId(info.getPoster().getUserId())
                .setFollow(info.isConcern() == null || !info.isConcern()).asSimpleObservable()
                .doOnTerminate(() -> onFollowDone())
                .subscribe(response -> onFollowResponse(info, response),
                        ErrorToastHelper.create(getActivity(), (info.isConcern() == null || !info.isConcern() ? "添加" : "取消") + "关注失败")));
    }

    /**
     * Runs on success and on error alike. pendingFollow is cleared before refreshing, so only one
     * refresh follows each login-triggered follow.
     */
    private void onFollowDone() {
        getEventBus().onNext(LoadingEvent.create(false));
        if (pendingFollow) {
            pendingFollow = false;
            refreshData();
        }
    }

    private void onFollowResponse(final RecommendRankingInfo info, LotteryResponse response) {
        if (!TextUtils.isEmpty(response.getMessage())) {
            showToast(response.getMessage());
        }
        // Flips the flag using the same rule that picked the request, so the row shows the new
        // state without a reload.
        info.setIsConcern(info.isConcern() == null || !info.isConcern());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_LOGIN == requestCode) {
            // A cancelled or failed login drops the follow. infoHolder still holds the entry, but
            // nothing acts on it.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // 登录后继续关注，完成后刷新列表
            toggleFollow();
            pendingFollow = true;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected Drawable getItemDivider() {
        return ContextCompat.getDrawable(getActivity(), R.drawable.core_list_separator_no_full);
    }

    protected RecommendListAdapter<RecommendRankingInfo> createListAdapter() {
        return BindingAdapterFactory.create(R.layout.recommend_ranking_list_item, PropertyIds.VIEW_MODEL,
                input -> createItemHolder(input), null);
    }

    /**
     * Each row gets its own view model, given the ranking type enum and a callback bound to that
     * row's entry.
     */
    private RecommendRankingViewModel createItemHolder(final RecommendRankingInfo info) {
        return new RecommendRankingViewModel(this, sportsType, info, RecommendRankingType.getRecommendRankingType(type), () -> onFollowRequested(info));
    }

    private void onFollowRequested(final RecommendRankingInfo ranking) {
        // The entry is stored first, so toggleFollow acts on this row whether it runs now or after
        // login.
        infoHolder.set(ranking);
        if (UserSession.getInstance().isLoggedIn()) {
            toggleFollow();
        } else {
            startActivityForResult(IntentBuilder.of(LoginActivity.class).createLoginIntent(), REQUEST_LOGIN);
        }
    }
}
