/*
 * Builds the 60105 request for one recommendation's detail: call create(), then setRecommendId(),
 * and buildParams() turns the id into the parameter map.
 */
package com.bratavik.lottery.recommend.requests;

import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.recommend.models.RecommendMatchDetail;

import java.util.HashMap;
import java.util.Map;

/**
 * The detail of one recommendation: its expert, evaluation, voice and share data.
 */
public class RecommendMatchDetailRequest extends LotteryRequest<RecommendMatchDetail> {
    public static final int API_CODE = 60105;

    private Integer recommendId;

    private RecommendMatchDetailRequest() {
        super(API_CODE);
    }

    public static RecommendMatchDetailRequest create() {
        return new RecommendMatchDetailRequest();
    }

    public RecommendMatchDetailRequest setRecommendId(Integer recommendId) {
        this.recommendId = recommendId;
        return this;
    }

    @Override
    protected Object buildParams() {
        Map<String, Object> param = new HashMap<>();
        // With no id set, the map is returned empty rather than holding a null recommendId entry.
        if (recommendId != null) {
            param.put("recommendId", recommendId);
        }
        return param;
    }
}
