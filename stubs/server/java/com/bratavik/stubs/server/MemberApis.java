package com.bratavik.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * STAND-IN server handlers for the users: sign-in (90201) checks a seed user's account and
 * password and answers that user's token (the seed's "users"); the token names the user in later
 * requests.
 */
public final class MemberApis {

    public static final int SIGN_IN = 90201;

    public static final int CODE_SIGN_IN_FAILED = 420;

    private MemberApis() {
    }

    static void register(LotteryServer server) {
        server.register(SIGN_IN, call -> signIn(server, call));
    }

    /** The signed-in user of a call's token, or null. */
    public static JsonObject user(LotteryServer server, String token) {
        for (JsonElement user : server.seed.getAsJsonArray("users")) {
            if (token != null && token.equals(user.getAsJsonObject().get("token").getAsString())) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static Object signIn(LotteryServer server, LotteryServer.Call call) throws LotteryServer.ApiError {
        String account = call.string("account");
        String password = call.string("password");
        for (JsonElement item : server.seed.getAsJsonArray("users")) {
            JsonObject user = item.getAsJsonObject();
            if (user.get("account").getAsString().equals(account) && user.get("password").getAsString().equals(password)) {
                JsonObject shown = user.deepCopy();
                shown.remove("password");
                shown.remove("token");
                // Paying asks for the pay password of a user who has one.
                JsonObject payPasswordStatus = new JsonObject();
                payPasswordStatus.addProperty("cashPayment", shown.has("payPassword"));
                shown.remove("payPassword");
                shown.add("payPasswordStatus", payPasswordStatus);
                JsonObject body = new JsonObject();
                body.addProperty("token", user.get("token").getAsString());
                body.add("user", shown);
                return body;
            }
        }
        throw new LotteryServer.ApiError(CODE_SIGN_IN_FAILED, "账号或密码错误");
    }
}
