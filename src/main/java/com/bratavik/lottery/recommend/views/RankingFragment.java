package com.bratavik.lottery.recommend.views;

import android.content.Intent;
import android.os.Bundle;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.ui.data.ListRequest;
import com.bratavik.android.ui.errors.ErrorToastHelper;
import com.bratavik.android.ui.groups.GroupRecords;
import com.bratavik.android.ui.views.BaseListFragment;
import com.bratavik.android.ui.widgets.recycler.adapters.RecommendListAdapter;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.defines.RecommendRankingType;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.recommend.PropertyIds;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.models.RecommendRankingInfo;
import com.bratavik.lottery.recommend.requests.RecommendRankingRequest;
import com.bratavik.lottery.recommend.requests.UserFollowRequest;
import com.bratavik.lottery.recommend.viewmodels.RecommendRankingViewModel;

/**
 * 风云榜: the experts of a sport by popularity (ranking type HOT), paged; a row's follow button
 * follows or unfollows its expert (sign-in first when logged out).
 */
public class RankingFragment extends BaseListFragment<GroupRecords<RecommendRankingInfo>, RecommendRankingInfo> {

    private static final String SPORTS_TYPE = "SPORTS_TYPE";

    private int sportsType;

    public static Bundle createArguments(int sportsType) {
        Bundle arguments = new Bundle();
        arguments.putInt(SPORTS_TYPE, sportsType);
        return arguments;
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        super.restoreState(savedInstanceState, arguments);
        sportsType = arguments.getInt(SPORTS_TYPE);
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    @Override
    protected ListRequest<GroupRecords<RecommendRankingInfo>> createRequest() {
        return page -> RecommendRankingRequest.create(sportsType).setType(RecommendRankingType.HOT.getId())
                .load(page).map(results -> results::getRecords);
    }

    @Override
    protected RecommendListAdapter<RecommendRankingInfo> createAdapter() {
        return RecommendFragment2.RecommendItemAdapter.forLayout(R.layout.recommend_ranking_list_item, PropertyIds.VIEW_MODEL,
                (item, position) -> new RecommendRankingViewModel(this, position, item, RecommendRankingType.HOT, () -> follow(item)));
    }

    private void follow(RecommendRankingInfo item) {
        if (!UserSession.getInstance().isLoggedIn()) {
            // Sign-in is an outside service; the app may have no screen for it.
            Intent login = IntentBuilder.of(LoginActivity.class).createLoginIntent();
            if (login != null) {
                startActivity(login);
            }
            return;
        }
        addSubscriptions(UserFollowRequest.create().setUserId(item.getPoster().getUserId())
                .setFollow(!Boolean.TRUE.equals(item.isConcern())).asSimpleObservable()
                .subscribe(response -> {
                    showToast(response.getMessage());
                    if (response.isSuccess()) {
                        reload();
                    }
                }, ErrorToastHelper.create(getActivity())));
    }
}
