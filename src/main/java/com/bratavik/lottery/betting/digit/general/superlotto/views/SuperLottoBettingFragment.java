/*
 * Opens the SuperLotto betting screen; newInstance puts the type and an optional category into the
 * arguments that the base screen reads.
 */
package com.bratavik.lottery.betting.digit.general.superlotto.views;

import com.bratavik.lottery.betting.views.BaseBettingFragment;
import com.bratavik.lottery.core.LotteryType;

/**
 * The betting screen of 大乐透 (SuperLotto).
 */
public class SuperLottoBettingFragment extends BaseBettingFragment {

    public static SuperLottoBettingFragment newInstance(Integer category) {
        return withArguments(new SuperLottoBettingFragment(), LotteryType.SuperLotto, category);
    }
}
