/*
 * Builds the home-data request: the private constructor passes a fixed API code to LotteryRequest,
 * create() returns a new instance, and the fluent setter stores an optional ad last-show time for
 * buildParams.
 */
package com.bratavik.lottery.main.requests;

import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.main.models.HomeData;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建获取首页数据的请求
 */

public class HomeDataRequest extends LotteryRequest<HomeData> {

    private static final int API_CODE = 90502;

    private String adLastShowTime;

    private HomeDataRequest() {
        super(API_CODE);
    }

    public static HomeDataRequest create() {
        return new HomeDataRequest();
    }

    public HomeDataRequest setAdLastShowTime(String adLastShowTime) {
        this.adLastShowTime = adLastShowTime;
        return this;
    }

    @Override
    protected Object buildParams() {
        Map<String, Object> params = new HashMap<>();
        // The key is omitted when no time was set, so an unset request sends an empty map.
        if (adLastShowTime != null) {
            params.put("adLastShowTime", adLastShowTime);
        }
        return params;
    }

}
