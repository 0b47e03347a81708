/*
 * Opens the Fast3 betting screen; newInstance puts the type and an optional category into
 * arguments for the base screen.
 */
package com.bratavik.lottery.betting.digit.quick.k3.views;

import com.bratavik.lottery.betting.views.BaseBettingFragment;
import com.bratavik.lottery.core.LotteryType;

/**
 * The betting screen of 快3 (Fast3).
 */
public class Fast3BettingFragment extends BaseBettingFragment {

    public static Fast3BettingFragment newInstance(Integer category) {
        return withArguments(new Fast3BettingFragment(), LotteryType.Fast3, category);
    }
}
