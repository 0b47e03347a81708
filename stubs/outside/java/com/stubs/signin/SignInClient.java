/*
 * Stand-in for the outside sign-in service (the app has no sign-in screen: the router's login and
 * register intents are null). A test or the start command asks it to sign a user of the server's
 * data in; it checks the account and password with the server (stand-in) and hands the user and
 * token to UserSession, as a sign-in would.
 */
package com.stubs.signin;

import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.models.UserInfo;
import com.bratavik.lottery.core.requests.LotteryRequest;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public final class SignInClient {

    private static final int SIGN_IN = 90201;

    private SignInClient() {
    }

    /** Signs the user in; emits the user, or the server's error (wrong account or password). */
    public static Observable<UserInfo> signIn(String account, String password) {
        return new SignInRequest(account, password).asBodyObservable().map(result -> {
            UserSession.getInstance().login(result.user, result.token);
            return result.user;
        });
    }

    static final class SignInResult {
        String token;
        UserInfo user;
    }

    static final class SignInRequest extends LotteryRequest<SignInResult> {
        private final String account;
        private final String password;

        SignInRequest(String account, String password) {
            super(SIGN_IN);
            this.account = account;
            this.password = password;
        }

        @Override
        protected Object buildParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("account", account);
            params.put("password", password);
            return params;
        }
    }
}
