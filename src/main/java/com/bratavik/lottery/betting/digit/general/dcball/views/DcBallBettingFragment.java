/*
 * Opens the DcBall betting screen; newInstance puts the type and an optional category into the
 * arguments that the base screen reads.
 */
package com.bratavik.lottery.betting.digit.general.dcball.views;

import com.bratavik.lottery.betting.views.BaseBettingFragment;
import com.bratavik.lottery.core.LotteryType;

/**
 * The betting screen of 双色球 (DcBall).
 */
public class DcBallBettingFragment extends BaseBettingFragment {

    public static DcBallBettingFragment newInstance(Integer category) {
        return withArguments(new DcBallBettingFragment(), LotteryType.DcBall, category);
    }
}
