package com.bratavik.lottery.betting.sports.tradition.views;

import com.bratavik.lottery.betting.views.BaseBettingFragment;
import com.bratavik.lottery.core.LotteryType;

/**
 * The betting screen of the traditional football lotteries (Toto14, Toto9, Toto6, Goal4), one
 * screen for the type it is given.
 */
public class TraditionBettingFragment extends BaseBettingFragment {

    public static TraditionBettingFragment newInstance(LotteryType lotteryType) {
        return withArguments(new TraditionBettingFragment(), lotteryType, null);
    }
}
