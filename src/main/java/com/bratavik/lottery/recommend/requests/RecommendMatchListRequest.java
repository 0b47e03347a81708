/*
 * Builds the paged match-list request. It always sends the sport type and sends a list of match
 * names only when one is given; setMatchNames returns self() so calls can chain.
 */
package com.bratavik.lottery.recommend.requests;

import com.bratavik.lottery.core.requests.BasePagingLotteryRequest;
import com.bratavik.lottery.recommend.models.MatchInfoRecords;

import java.util.HashMap;
import java.util.Map;

public class RecommendMatchListRequest extends BasePagingLotteryRequest<MatchInfoRecords, RecommendMatchListRequest> {
    public static final int API_CODE = 60102;

    private int sportsType; //运动类型(1-足球、2-篮球)
    private String[] matchNames; //赛事名称列表

    private RecommendMatchListRequest(int sportsType) {
        super(API_CODE);
        this.sportsType = sportsType;
    }

    public static RecommendMatchListRequest create(int sportsType) {
        return new RecommendMatchListRequest(sportsType);
    }

    public RecommendMatchListRequest setMatchNames(String[] matchNames) {
        this.matchNames = matchNames;
        return self();
    }

    @Override
    protected Object doBuildParams() {
        Map<String, Object> param = new HashMap<>();
        param.put("sportsType", sportsType);
        // A null or zero-length array leaves "matchNames" out of the map entirely rather than
        // sending an empty list; for example, new String[0] adds nothing.
        if(null != matchNames && matchNames.length > 0) {
            param.put("matchNames", matchNames);
        }
        return param;
    }
}
