/*
 * Opens the Bjdc betting screen; newInstance puts the type and an optional category into arguments
 * for the base screen.
 */
package com.bratavik.lottery.betting.sports.jj.bjdc.views;

import com.bratavik.lottery.betting.views.BaseBettingFragment;
import com.bratavik.lottery.core.LotteryType;

/**
 * The betting screen of 北京单场 (Bjdc).
 */
public class BjdcBettingFragment extends BaseBettingFragment {

    public static BjdcBettingFragment newInstance(Integer category) {
        return withArguments(new BjdcBettingFragment(), LotteryType.Bjdc, category);
    }
}
