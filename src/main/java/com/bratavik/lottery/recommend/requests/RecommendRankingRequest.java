/*
 * Builds the paged ranking request. create fixes the sport type, setType picks the list kind, and
 * doBuildParams always sends both.
 */
package com.bratavik.lottery.recommend.requests;

import com.bratavik.lottery.core.models.PagedResults;
import com.bratavik.lottery.core.requests.BasePagingLotteryRequest;
import com.bratavik.lottery.recommend.models.RecommendRankingInfo;

import java.util.HashMap;
import java.util.Map;

public class RecommendRankingRequest extends BasePagingLotteryRequest<PagedResults<RecommendRankingInfo>, RecommendRankingRequest> {
    public static final int API_CODE = 60202;

    private int sportsType; //运动类型(1-足球、2-篮球)
    /**
     * Defaults to 0 if setType is never called, which is outside the 1 and 2 listed in the field
     * comment, and 0 is still sent.
     */
    private int type; // 类型(1-周榜、2-月榜)

    public static RecommendRankingRequest create(int sportsType) {
        return new RecommendRankingRequest(sportsType);
    }

    private RecommendRankingRequest(int sportsType) {
        super(API_CODE);
        this.sportsType = sportsType;
    }

    public RecommendRankingRequest setType(int type) {
        this.type = type;
        return self();
    }

    @Override
    protected Object doBuildParams() {
        Map<String, Object> param = new HashMap<>();
        param.put("sportsType", sportsType);
        param.put("type", type);
        return param;
    }

}
