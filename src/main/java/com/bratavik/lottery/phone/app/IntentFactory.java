/*
 * Builds the intents that the app's router hands out. Home and index go to IndexActivity. The live
 * tab and unmatched results go to LiveMainActivity. Settings, recommendations and single-lottery
 * results open fragments inside SingleFragmentActivity. createTabIntent chooses among these by the
 * TabConstants page index.
 */
package com.bratavik.lottery.phone.app;

import android.content.Intent;

import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.LotteryType;
import com.bratavik.lottery.phone.app.views.IndexActivity;
import com.bratavik.lottery.phone.app.views.LiveMainActivity;
import com.bratavik.lottery.recommend.views.RecommendMainFragment;
import com.bratavik.lottery.results.views.DigitResultsFragment;
import com.bratavik.lottery.results.views.JjResultsFragment;
import com.bratavik.lottery.results.views.TraditionSportsResultsFragment;
import com.bratavik.lottery.setting.views.SettingFragment;

public class IntentFactory extends com.bratavik.lottery.main.router.MainIntentRouter {

    @Override
    public Intent createHomeIntent(Integer defaultLotteryType) {
        // Home is the index screen with no tab given.
        return createIndexIntent(null, defaultLotteryType);
    }

    @Override
    public Intent createIndexIntent(Integer tabIndex, Integer defaultLotteryType) {
        // tabIndex is not read here; only a non-null lottery type is passed on, as the
        // LOTTERY_TYPE extra.
        Intent intent = createActivityIntent(IndexActivity.class);
        if (defaultLotteryType != null) {
            intent.putExtra("LOTTERY_TYPE", defaultLotteryType);
        }
        return intent;
    }

    @Override
    public Intent createTabIntent(int tabIndex, Integer lotteryType, Integer subId) {
        if (tabIndex == TabConstants.PAGE_LIVE) {
            return createLiveIntent(LotteryType.getLotteryType(lotteryType), subId);
        }
        // PAGE_LIVE (1) and PAGE_SETTING (2) get their own screens. Any other index, PAGE_INDEX
        // (0) included, falls back to the index screen with the lottery type.
        return tabIndex == TabConstants.PAGE_SETTING ? createSettingIntent() : createIndexIntent(null, lotteryType);
    }

    @Override
    public Intent createLiveIntent(LotteryType lotteryType, Integer subId) {
        return LiveMainActivity.createIntent(lotteryType, subId, null);
    }

    @Override
    public Intent createSettingIntent() {
        return SingleFragmentActivity.createIntent(getResourceString(R.string.core_system_setting),
                SettingFragment.class,
                null);
    }

    @Override
    public Intent createRecommendIntent() {
        return SingleFragmentActivity.createIntentWithOptions("推荐", false, true, true, RecommendMainFragment.class, null);
    }

    @Override
    public Intent createLoginIntent() {
        return null;
    }

    @Override
    public Intent createRegisterIntent() {
        return null;
    }

    @Override
    public Intent createLotteryResultIntent(Integer lotteryType) {
        LotteryType type = LotteryType.getLotteryType(lotteryType);
        if (type != null) {
            // Checked in the order digit, tradition sports, Jj. The first match picks the results
            // fragment, which is titled with the type's name and given the type number as its
            // args.
            if (type.isDigit()) {
                return SingleFragmentActivity.createIntent(type.getName(),
                        DigitResultsFragment.class, DigitResultsFragment.createArgs(lotteryType));
            } else if (type.isTraditionSports()) {
                return SingleFragmentActivity.createIntent(type.getName(), TraditionSportsResultsFragment.class,
                        TraditionSportsResultsFragment.createArgs(lotteryType));
            } else if (type.isJj()) {
                return SingleFragmentActivity.createIntent(type.getName(), JjResultsFragment.class,
                        JjResultsFragment.createArgs(lotteryType));
            }
        }
        // When no type is found, or the type is none of the three kinds, this opens the live
        // screen at its page index 1 with no type or sub id.
        int fragmentLiveResultIndex = 1;
        return LiveMainActivity.createIntent(null, null, fragmentLiveResultIndex);
    }

    @Override
    public Intent createCustomIntent(int extra) {
        return null;
    }
}
