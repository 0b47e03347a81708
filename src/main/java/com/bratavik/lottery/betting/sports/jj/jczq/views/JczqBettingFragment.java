/*
 * Opens the Jczq betting screen; newInstance puts the type and an optional category into arguments
 * for the base screen.
 */
package com.bratavik.lottery.betting.sports.jj.jczq.views;

import com.bratavik.lottery.betting.views.BaseBettingFragment;
import com.bratavik.lottery.core.LotteryType;

/**
 * The betting screen of 竞彩足球 (Jczq).
 */
public class JczqBettingFragment extends BaseBettingFragment {

    public static JczqBettingFragment newInstance(Integer category) {
        return withArguments(new JczqBettingFragment(), LotteryType.Jczq, category);
    }
}
