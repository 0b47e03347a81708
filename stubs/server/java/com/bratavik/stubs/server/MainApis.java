package com.bratavik.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * STAND-IN server handlers for the main screens: home data with the pop-up ad (90502) and the
 * betting home (90503). The home's banner comes with its recommendation list (RecommendApis).
 */
public final class MainApis {

    public static final int HOME_DATA = 90502;
    public static final int BETTING_MAIN = 90503;

    private static final long HOUR_MILLIS = 3600_000L;

    private MainApis() {
    }

    static void register(LotteryServer server) {
        server.register(HOME_DATA, call -> homeData(server, call));
        server.register(BETTING_MAIN, call -> bettingMain(server));
    }

    /**
     * The pop-up ad running now is shown when the app never showed one, showed one before this ad
     * started, or showed one at least the ad's interval (hours) ago; otherwise adUrl is null.
     */
    private static Object homeData(LotteryServer server, LotteryServer.Call call) throws LotteryServer.ApiError {
        Date now = new Date();
        String lastText = call.string("adLastShowTime");
        Date last = lastText == null ? null : CoreApis.parseTime(lastText);
        JsonArray live = CoreApis.liveItems(server.seed.getAsJsonObject("home").getAsJsonArray("popupAds"), now);
        String adUrl = null;
        if (live.size() > 0) {
            JsonObject ad = live.get(0).getAsJsonObject();
            Date start = ad.has("start") ? CoreApis.parseTime(ad.get("start").getAsString()) : null;
            long interval = ad.get("intervalHours").getAsLong() * HOUR_MILLIS;
            if (last == null || start != null && last.before(start) || now.getTime() - last.getTime() >= interval) {
                adUrl = ad.get("url").getAsString();
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("adUrl", adUrl);
        return body;
    }

    /**
     * The banner's running ads and the lotteries on sale, each in their "order".
     */
    private static Object bettingMain(LotteryServer server) throws LotteryServer.ApiError {
        JsonObject seed = server.seed.getAsJsonObject("bettingMain");
        JsonObject banner = new JsonObject();
        banner.add("ads", bannerAds(seed.getAsJsonArray("ads")));
        banner.add("duration", seed.get("bannerDuration"));

        JsonArray lotteries = new JsonArray();
        for (JsonObject lottery : sorted(seed.getAsJsonArray("lotteries"))) {
            if (!lottery.has("onSale") || lottery.get("onSale").getAsBoolean()) {
                JsonObject out = lottery.deepCopy();
                out.remove("order");
                out.remove("onSale");
                lotteries.add(out);
            }
        }
        JsonObject body = new JsonObject();
        body.add("banner", banner);
        body.add("lotterylist", lotteries);
        return body;
    }

    /** The ads running now, each in its "order": image and route. */
    static JsonArray bannerAds(JsonArray seedAds) throws LotteryServer.ApiError {
        JsonArray ads = new JsonArray();
        for (JsonObject ad : sorted(CoreApis.liveItems(seedAds, new Date()))) {
            JsonObject out = new JsonObject();
            out.add("imageUrl", ad.get("imageUrl"));
            out.add("routeTarget", ad.get("routeTarget"));
            ads.add(out);
        }
        return ads;
    }

    private static List<JsonObject> sorted(JsonArray items) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement item : items) {
            list.add(item.getAsJsonObject());
        }
        list.sort(Comparator.comparingInt(o -> o.has("order") ? o.get("order").getAsInt() : 0));
        return list;
    }
}
