/*
 * Opens the Jclq betting screen; newInstance puts the type and an optional category into arguments
 * for the base screen.
 */
package com.bratavik.lottery.betting.sports.jj.jclq.views;

import com.bratavik.lottery.betting.views.BaseBettingFragment;
import com.bratavik.lottery.core.LotteryType;

/**
 * The betting screen of 竞彩篮球 (Jclq).
 */
public class JclqBettingFragment extends BaseBettingFragment {

    public static JclqBettingFragment newInstance(Integer category) {
        return withArguments(new JclqBettingFragment(), LotteryType.Jclq, category);
    }
}
