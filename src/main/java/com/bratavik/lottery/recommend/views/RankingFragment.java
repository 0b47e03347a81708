package com.bratavik.lottery.recommend.views;

import android.os.Bundle;

import com.bratavik.lottery.core.defines.RecommendRankingType;

/**
 * 风云榜: the ranking screen on the HOT ranking (one page, no tab strip).
 */
public class RankingFragment extends RankingMainFragment {

    public static Bundle createArguments(int sportsType) {
        return newArguments(sportsType, RecommendRankingType.HOT.getId());
    }
}
