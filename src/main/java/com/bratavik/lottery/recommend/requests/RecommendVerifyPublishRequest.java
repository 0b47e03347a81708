/*
 * Sends only the sport type, fixed at creation, as a signed-in request built on
 * VoidBodyLotteryRequest with business version 2.
 */
package com.bratavik.lottery.recommend.requests;

import com.bratavik.android.ui.data.SignedInRequest;
import com.bratavik.lottery.core.requests.VoidBodyLotteryRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 判断是否可以发布推荐
 */
public class RecommendVerifyPublishRequest extends VoidBodyLotteryRequest implements SignedInRequest {
    public static final int API_CODE = 60402;

    private static final int BUSINESS_VERSION = 2;

    /**
     * Fixed by create and never changed afterwards, since no setter exists.
     */
    private int sportsType; //运动类型(1-足球、2-篮球)

    public static RecommendVerifyPublishRequest create(int sportsType) {
        return new RecommendVerifyPublishRequest(sportsType);
    }

    private RecommendVerifyPublishRequest(int sportsType) {
        super(API_CODE, BUSINESS_VERSION);
        this.sportsType = sportsType;
    }

    @Override
    protected Object buildParams() {
        Map<String, Object> param = new HashMap<>();
        param.put("sportsType", sportsType);
        return param;
    }

}
