/*
 * Builds the paged expert-list request. create fixes the sport type, the constructor passes the
 * API code together with business version 2 to the paging base, and doBuildParams emits only
 * "sportsType".
 */
package com.bratavik.lottery.recommend.requests;

import com.bratavik.lottery.core.models.PagedResults;
import com.bratavik.lottery.core.requests.BasePagingLotteryRequest;
import com.bratavik.lottery.recommend.models.RecommendExpertInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 专家列表
 */
public class RecommendExpertListRequest extends BasePagingLotteryRequest<PagedResults<RecommendExpertInfo>, RecommendExpertListRequest> {
    public static final int API_CODE = 60207;

    /**
     * Passed to the superclass alongside API_CODE, whereas FollowExpertListRequest passes only its
     * API code.
     */
    private static final int BUSINESS_VERSION = 2;

    private int sportsType; //运动类型(1-足球、2-篮球)

    private RecommendExpertListRequest(int sportsType) {
        super(API_CODE, BUSINESS_VERSION);
        this.sportsType = sportsType;
    }

    public static RecommendExpertListRequest create(int sportsType) {
        return new RecommendExpertListRequest(sportsType);
    }

    @Override
    protected Object doBuildParams() {
        Map<String, Object> param = new HashMap<>();
        param.put("sportsType", sportsType);
        return param;
    }

}
