/*
 * Builds the paged expert search, in which both criteria are optional. Chainable setters store a
 * level and a user name, and doBuildParams adds each only when present.
 */
package com.bratavik.lottery.recommend.requests;

import android.text.TextUtils;

import com.bratavik.lottery.core.requests.BasePagingLotteryRequest;
import com.bratavik.lottery.recommend.models.SearchExpertRecords;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索专家
 */
public class SearchExpertRequest extends BasePagingLotteryRequest<SearchExpertRecords, SearchExpertRequest> {
    public static final int API_CODE = 60208;

    private Integer level;
    private String userName;

    private SearchExpertRequest() {
        super(API_CODE);
    }

    public static SearchExpertRequest create() {
        return new SearchExpertRequest();
    }

    public SearchExpertRequest setLevel(Integer level) {
        this.level = level;
        return self();
    }

    public SearchExpertRequest setUserName(String userName) {
        this.userName = userName;
        return self();
    }

    @Override
    protected Object doBuildParams() {
        Map<String, Object> param = new HashMap<>();
        // A null level and a null or "" user name both leave their keys out, so a request with
        // neither set yields an empty parameter map.
        if(null != level) {
            param.put("level", level);
        }
        if(!TextUtils.isEmpty(userName)) {
            param.put("userName", userName);
        }
        return param;
    }

}
