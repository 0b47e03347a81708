/*
 * Builds a non-paged request for one user's home page. It combines the sport type fixed by create
 * with a user id from the chainable setUserId, and buildParams always sends both.
 */
package com.bratavik.lottery.recommend.requests;

import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.recommend.models.UserHomeInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户个人主页信息
 */
public class UserHomePageRequest extends LotteryRequest<UserHomeInfo> {
    public static final int API_CODE = 60204;

    private int sportsType; //运动类型(1-足球、2-篮球)
    /**
     * Primitive, so a request built without setUserId sends userId 0.
     */
    private int userId;

    public static UserHomePageRequest create(int sportsType) {
        return new UserHomePageRequest(sportsType);
    }

    private UserHomePageRequest(int sportsType) {
        super(API_CODE);
        this.sportsType = sportsType;
    }

    @Override
    protected Object buildParams() {
        Map<String, Object> param = new HashMap<>();
        param.put("sportsType", sportsType);
        param.put("userId", userId);
        return param;
    }

    public UserHomePageRequest setUserId(int userId) {
        this.userId = userId;
        return this;
    }
}
