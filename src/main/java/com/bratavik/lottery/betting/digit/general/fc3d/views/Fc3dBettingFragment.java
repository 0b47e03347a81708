/*
 * Opens the Fc3D betting screen; newInstance puts the type and an optional category into arguments
 * for the base screen.
 */
package com.bratavik.lottery.betting.digit.general.fc3d.views;

import com.bratavik.lottery.betting.views.BaseBettingFragment;
import com.bratavik.lottery.core.LotteryType;

/**
 * The betting screen of 福彩3D (Fc3D).
 */
public class Fc3dBettingFragment extends BaseBettingFragment {

    public static Fc3dBettingFragment newInstance(Integer category) {
        return withArguments(new Fc3dBettingFragment(), LotteryType.Fc3D, category);
    }
}
