package com.bratavik.lottery.core;

import com.bratavik.lottery.core.models.UserInfo;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * The signed-in user and the token requests send for them; logged out (null) by default.
 */
public final class UserSession {

    private static final UserSession INSTANCE = new UserSession();

    private final BehaviorSubject<UserInfo> user = BehaviorSubject.create((UserInfo) null);
    private volatile String token;

    private UserSession() {
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    /**
     * The signed-in user, or null.
     */
    public UserInfo getUser() {
        return user.getValue();
    }

    public boolean isLoggedIn() {
        return user.getValue() != null;
    }

    /**
     * The token the server gave at sign-in, or null.
     */
    public String getToken() {
        return token;
    }

    /**
     * The user now, then after each sign-in and sign-out (null).
     */
    public Observable<UserInfo> observeUserInfo() {
        return user.asObservable();
    }

    /**
     * Takes a user the sign-in service signed in.
     */
    public void login(UserInfo userInfo, String userToken) {
        token = userToken;
        user.onNext(userInfo);
    }

    public void logout() {
        token = null;
        user.onNext(null);
    }
}
