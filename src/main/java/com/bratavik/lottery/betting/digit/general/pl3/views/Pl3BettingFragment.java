/*
 * Opens the Pl3 betting screen; newInstance puts the type and an optional category into arguments
 * for the base screen.
 */
package com.bratavik.lottery.betting.digit.general.pl3.views;

import com.bratavik.lottery.betting.views.BaseBettingFragment;
import com.bratavik.lottery.core.LotteryType;

/**
 * The betting screen of 排列三 (Pl3).
 */
public class Pl3BettingFragment extends BaseBettingFragment {

    public static Pl3BettingFragment newInstance(Integer category) {
        return withArguments(new Pl3BettingFragment(), LotteryType.Pl3, category);
    }
}
