package com.bratavik.lottery.betting.sports.jc.rank.views;

import com.bratavik.lottery.betting.views.BaseBettingFragment;
import com.bratavik.lottery.core.LotteryType;

/**
 * The betting screen of 竞彩冠军 (JcRank), which has no play categories.
 */
public class JcRankBettingFragment extends BaseBettingFragment {

    public static JcRankBettingFragment newInstance() {
        return withArguments(new JcRankBettingFragment(), LotteryType.JcRank, null);
    }
}
