package com.bratavik.lottery.recommend.views;

import android.content.Context;
import android.content.Intent;

import com.bratavik.android.core.reactive.ReplayValueSubject;
import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.providers.AccountProvider;

/**
 * The screen of one match's recommendation list (MatchRecommendFragment), which the router's
 * matchDetail opens for a tab. It hosts the list with the account status that lets it load.
 */
public class MatchRecommendActivity extends SingleFragmentActivity implements AccountProvider {

    /** The status with which MatchRecommendFragment loads its list. */
    private static final int LIST_STATUS = 6;

    private final ReplayValueSubject<Integer> status = ReplayValueSubject.create(LIST_STATUS);

    public static Intent createIntent(Context context, String title, int sportsType, int matchId) {
        return createIntent(title, MatchRecommendFragment.class, MatchRecommendFragment.createArguments(sportsType, matchId))
                .setClass(context, MatchRecommendActivity.class);
    }

    @Override
    public ReplayValueSubject<Integer> getStatus() {
        return status;
    }
}
