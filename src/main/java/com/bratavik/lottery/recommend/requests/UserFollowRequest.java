/*
 * Builds the 60301 follow request: call create(), then setUserId() and setFollow(), and
 * buildParams() puts both values into the parameter map.
 */
package com.bratavik.lottery.recommend.requests;

import com.bratavik.lottery.core.requests.VoidBodyLotteryRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Follows (follow true) or unfollows an expert for the signed-in user.
 */
public class UserFollowRequest extends VoidBodyLotteryRequest {
    public static final int API_CODE = 60301;

    /**
     * These are primitive fields put into the map unconditionally, so an unset userId goes out as
     * 0 and an unset follow as false, which means unfollow.
     */
    private int userId;
    private boolean follow;

    private UserFollowRequest() {
        super(API_CODE);
    }

    public static UserFollowRequest create() {
        return new UserFollowRequest();
    }

    public UserFollowRequest setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public UserFollowRequest setFollow(boolean follow) {
        this.follow = follow;
        return this;
    }

    @Override
    protected Object buildParams() {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", userId);
        param.put("follow", follow);
        return param;
    }
}
