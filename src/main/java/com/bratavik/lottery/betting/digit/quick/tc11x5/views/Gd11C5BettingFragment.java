/*
 * Opens the Gd11C5 betting screen; newInstance puts the type and an optional category into the
 * arguments the base screen reads.
 */
package com.bratavik.lottery.betting.digit.quick.tc11x5.views;

import com.bratavik.lottery.betting.views.BaseBettingFragment;
import com.bratavik.lottery.core.LotteryType;

/**
 * The betting screen of 广东11选5 (Gd11C5).
 */
public class Gd11C5BettingFragment extends BaseBettingFragment {

    public static Gd11C5BettingFragment newInstance(Integer category) {
        return withArguments(new Gd11C5BettingFragment(), LotteryType.Gd11C5, category);
    }
}
