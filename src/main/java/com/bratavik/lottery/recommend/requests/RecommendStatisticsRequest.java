/*
 * Builds a non-paged statistics request sent with business version 2. The sport type comes from
 * create, while from and an optional user id come from chainable setters. buildParams sends
 * sportsType and from always and userId only when it is non-null.
 */
package com.bratavik.lottery.recommend.requests;

import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.recommend.models.RecommendStatistics;

import java.util.HashMap;
import java.util.Map;

public class RecommendStatisticsRequest extends LotteryRequest<RecommendStatistics> {
    /**
     * Private, unlike the public API_CODE constants of the other requests in this package.
     */
    private static final int API_CODE = 60203;

    private static final int BUSINESS_VERSION = 2;

    private int sportsType;
    /**
     * Primitive with a default of 0, so it is sent as 0 if setFrom is never called.
     */
    private int from;
    private Integer userId;

    private RecommendStatisticsRequest(int sportsType) {
        super(API_CODE, BUSINESS_VERSION);
        this.sportsType = sportsType;
    }

    public static RecommendStatisticsRequest create(int sportsType) {
        return new RecommendStatisticsRequest(sportsType);
    }

    public RecommendStatisticsRequest setFrom(int from) {
        this.from = from;
        return this;
    }

    public RecommendStatisticsRequest setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    @Override
    protected Object buildParams() {
        Map<String, Object> body = new HashMap<>(2);
        body.put("sportsType", sportsType);
        body.put("from", from);
        if (userId != null) {
            body.put("userId", userId);
        }
        return body;
    }

}
