package com.bratavik.lottery.recommend.requests;

import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.recommend.models.RecommendFollowNews;

/**
 * Asks whether the signed-in user's followed experts have published since he last read their
 * list.
 */
public class RecommendFollowNewsRequest extends LotteryRequest<RecommendFollowNews> {
    public static final int API_CODE = 60303;

    private RecommendFollowNewsRequest() {
        super(API_CODE);
    }

    public static RecommendFollowNewsRequest create() {
        return new RecommendFollowNewsRequest();
    }

    @Override
    protected Object buildParams() {
        return null;
    }
}
