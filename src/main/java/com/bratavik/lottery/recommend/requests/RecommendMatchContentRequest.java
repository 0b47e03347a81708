/*
 * Builds a non-paged request for one match's recommendation content. It carries the sport type
 * given to create and a match id set by the chainable setMatchId, and buildParams sends both.
 */
package com.bratavik.lottery.recommend.requests;

import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.recommend.models.RecommendMatchContentInfo;

import java.util.HashMap;
import java.util.Map;

public class RecommendMatchContentRequest extends LotteryRequest<RecommendMatchContentInfo> {
    public static final int API_CODE = 60103;

    private int sportsType; //运动类型(1-足球、2-篮球)
    /**
     * Defaults to 0 when setMatchId is never called, and buildParams still sends it, so an unset
     * id goes out as 0.
     */
    private int matchId; //赛事id

    private RecommendMatchContentRequest(int sportsType) {
        super(API_CODE);
        this.sportsType = sportsType;
    }

    public static RecommendMatchContentRequest create(int sportsType) {
        return new RecommendMatchContentRequest(sportsType);
    }

    public RecommendMatchContentRequest setMatchId(int matchId) {
        this.matchId = matchId;
        return this;
    }

    @Override
    protected Object buildParams() {
        Map<String, Object> param = new HashMap<>();
        param.put("sportsType", sportsType);
        param.put("matchId", matchId);
        return param;
    }
}
