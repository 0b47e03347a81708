package com.bratavik.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN server handlers for the users: sign-in (90201) checks a seed user's account and
 * password and gives a token for them; the token names that user in later requests.
 */
public final class MemberApis {

    public static final int SIGN_IN = 90201;

    public static final int CODE_SIGN_IN_FAILED = 420;

    private MemberApis() {
    }

    static void register(LotteryServer server) {
        server.state.put("tokens", new HashMap<String, Integer>());
        server.register(SIGN_IN, call -> signIn(server, call));
    }

    /** The signed-in user of a call's token, or null. */
    @SuppressWarnings("unchecked")
    public static JsonObject user(LotteryServer server, String token) {
        Integer userId = token == null ? null : ((Map<String, Integer>) server.state.get("tokens")).get(token);
        if (userId != null) {
            for (JsonElement user : server.seed.getAsJsonArray("users")) {
                if (user.getAsJsonObject().get("userId").getAsInt() == userId) {
                    return user.getAsJsonObject();
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Object signIn(LotteryServer server, LotteryServer.Call call) throws LotteryServer.ApiError {
        String account = call.string("account");
        String password = call.string("password");
        for (JsonElement item : server.seed.getAsJsonArray("users")) {
            JsonObject user = item.getAsJsonObject();
            if (user.get("account").getAsString().equals(account) && user.get("password").getAsString().equals(password)) {
                String token = UUID.randomUUID().toString();
                ((Map<String, Integer>) server.state.get("tokens")).put(token, user.get("userId").getAsInt());
                JsonObject shown = user.deepCopy();
                shown.remove("password");
                // Paying asks for the pay password of a user who has one.
                JsonObject payPasswordStatus = new JsonObject();
                payPasswordStatus.addProperty("cashPayment", shown.has("payPassword"));
                shown.remove("payPassword");
                shown.add("payPasswordStatus", payPasswordStatus);
                JsonObject body = new JsonObject();
                body.addProperty("token", token);
                body.add("user", shown);
                return body;
            }
        }
        throw new LotteryServer.ApiError(CODE_SIGN_IN_FAILED, "账号或密码错误");
    }
}
