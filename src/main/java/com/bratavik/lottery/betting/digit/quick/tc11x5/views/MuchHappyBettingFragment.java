/*
 * Opens the MuchHappy betting screen; newInstance puts the type and an optional category into the
 * arguments the base screen reads.
 */
package com.bratavik.lottery.betting.digit.quick.tc11x5.views;

import com.bratavik.lottery.betting.views.BaseBettingFragment;
import com.bratavik.lottery.core.LotteryType;

/**
 * The betting screen of 多乐彩 (MuchHappy).
 */
public class MuchHappyBettingFragment extends BaseBettingFragment {

    public static MuchHappyBettingFragment newInstance(Integer category) {
        return withArguments(new MuchHappyBettingFragment(), LotteryType.MuchHappy, category);
    }
}
