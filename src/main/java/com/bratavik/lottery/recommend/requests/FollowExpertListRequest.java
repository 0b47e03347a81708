/*
 * Builds the paged request for the user's followed-expert list. A factory fixes the sport type at
 * creation, and doBuildParams turns it into the only entry of the parameter map, "sportsType".
 */
package com.bratavik.lottery.recommend.requests;

import com.bratavik.lottery.core.models.PagedResults;
import com.bratavik.lottery.core.requests.BasePagingLotteryRequest;
import com.bratavik.lottery.recommend.models.FollowExpertInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的关注列表
 */
public class FollowExpertListRequest extends BasePagingLotteryRequest<PagedResults<FollowExpertInfo>, FollowExpertListRequest> {
    public static final int API_CODE = 60302;

    /**
     * Set only through create and never range-checked, so any int reaches the parameter map
     * unchanged.
     */
    private int sportsType; //运动类型(1-足球、2-篮球)

    public static FollowExpertListRequest create(int sportsType) {
        return new FollowExpertListRequest(sportsType);
    }

    private FollowExpertListRequest(int sportsType) {
        super(API_CODE);
        this.sportsType = sportsType;
    }

    @Override
    protected Object doBuildParams() {
        Map<String, Object> param = new HashMap<>();
        param.put("sportsType", sportsType);
        return param;
    }

}
