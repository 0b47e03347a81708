/*
 * Makes a 1024-bit RSA key pair when registered, keeps it in the server state, answers 90101 with
 * the Base64 public key and lets other handlers decrypt passwords with the private key. Activation
 * (90102) needs a versionCode, counts calls per channel in shared state, and builds its answer
 * from the seed: newer-version info, launch ads filtered to the current time, force update, review
 * mode, pages, articles and basic data. Ad windows include the start and exclude the end; times
 * parse strictly as yyyy-MM-dd HH:mm:ss, and bad text gives error 400.
 */
package com.bratavik.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * STAND-IN server handlers for the app's start: the secret key (90101) and activation (90102),
 * plus the helpers other handlers share (time windows of ads, password decryption).
 */
public final class CoreApis {

    public static final int SECRET_KEY = 90101;
    public static final int ACTIVATE = 90102;

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private CoreApis() {
    }

    static void register(LotteryServer server) {
        KeyPair keys;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keys = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        server.state.put("keys", keys);
        server.state.put("activations", new HashMap<String, Integer>());

        server.register(SECRET_KEY, call -> Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        server.register(ACTIVATE, call -> activate(server, call));
    }

    /**
     * Counts the activation per channel and answers with the newer version (only when the
     * client's is older), the config for this client and the basic data.
     */
    @SuppressWarnings("unchecked")
    private static Object activate(LotteryServer server, LotteryServer.Call call) throws LotteryServer.ApiError {
        Integer versionCode = call.integer("versionCode");
        if (versionCode == null) {
            throw new LotteryServer.ApiError(LotteryServer.CODE_BAD_PARAMS, "缺少版本号");
        }
        String channel = call.string("channel") == null ? "" : call.string("channel");
        ((Map<String, Integer>) server.state.get("activations")).merge(channel, 1, Integer::sum);

        JsonObject app = server.seed.getAsJsonObject("app");
        JsonObject latest = app.getAsJsonObject("latestVersion");
        JsonObject info = new JsonObject();
        info.add("versionInfo", latest.get("versionCode").getAsInt() > versionCode ? latest : null);

        JsonObject config = new JsonObject();
        JsonObject launch = app.getAsJsonObject("launch").deepCopy();
        launch.add("items", liveItems(launch.getAsJsonArray("items"), new Date()));
        JsonObject ads = new JsonObject();
        ads.add("launch", launch);
        config.add("adsConfig", ads);
        JsonObject forceUpdate = app.getAsJsonObject("forceUpdate");
        if (versionCode < forceUpdate.get("belowVersionCode").getAsInt()) {
            config.add("forceUpdate", forceUpdate);
        }
        config.addProperty("reviewMode", versionCode == app.get("reviewVersionCode").getAsInt());
        config.add("pages", app.get("pages"));
        config.add("articles", app.get("articles"));
        info.add("config", config);
        info.add("basicData", server.seed.get("basicData"));
        return info;
    }

    /** The items whose "start".."end" window (either may be absent) holds the time. */
    public static JsonArray liveItems(JsonArray items, Date now) throws LotteryServer.ApiError {
        JsonArray live = new JsonArray();
        for (JsonElement item : items) {
            JsonObject o = item.getAsJsonObject();
            if (isLive(o, now)) {
                live.add(o);
            }
        }
        return live;
    }

    public static boolean isLive(JsonObject item, Date now) throws LotteryServer.ApiError {
        Date start = item.has("start") ? parseTime(item.get("start").getAsString()) : null;
        Date end = item.has("end") ? parseTime(item.get("end").getAsString()) : null;
        return (start == null || !now.before(start)) && (end == null || now.before(end));
    }

    public static Date parseTime(String text) throws LotteryServer.ApiError {
        SimpleDateFormat format = new SimpleDateFormat(TIME_PATTERN);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            throw new LotteryServer.ApiError(LotteryServer.CODE_BAD_PARAMS, "时间格式错误: " + text);
        }
    }

    /** A password the app encrypted with the secret key, in plain text. */
    public static String decrypt(LotteryServer server, String encrypted) throws LotteryServer.ApiError {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, ((KeyPair) server.state.get("keys")).getPrivate());
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new LotteryServer.ApiError(LotteryServer.CODE_BAD_PARAMS, "密码解密失败");
        }
    }
}
