package com.bratavik.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * STAND-IN server handlers for matches: the followed matches of a lottery (70102). Follows are
 * kept per caller (token, or "guest").
 */
public final class MatchApis {

    public static final int ATTENTION = 70102;

    private MatchApis() {
    }

    static void register(LotteryServer server) {
        server.state.put("attention", new HashMap<String, Map<Integer, List<Integer>>>());
        server.register(ATTENTION, call -> attention(server, call));
    }

    /**
     * The caller's followed schedules of a lottery, or an empty list.
     */
    @SuppressWarnings("unchecked")
    public static List<Integer> followed(LotteryServer server, String token, int lotteryType) {
        Map<Integer, List<Integer>> own = ((Map<String, Map<Integer, List<Integer>>>) server.state
                .get("attention")).get(token == null ? "guest" : token);
        List<Integer> ids = own == null ? null : own.get(lotteryType);
        return ids == null ? new ArrayList<>() : ids;
    }

    /**
     * Replaces the caller's followed list of the lottery with the one sent; every id must be a
     * match of that lottery. The message tells whether matches were followed or unfollowed.
     */
    @SuppressWarnings("unchecked")
    private static Object attention(LotteryServer server, LotteryServer.Call call) throws LotteryServer.ApiError {
        Integer lotteryType = call.integer("lotteryType");
        if (lotteryType == null || !call.params.has("scheduleIds")) {
            throw new LotteryServer.ApiError(LotteryServer.CODE_BAD_PARAMS, "缺少彩种或比赛");
        }
        Set<Integer> known = new LinkedHashSet<>();
        for (JsonElement match : server.seed.getAsJsonArray("matches")) {
            JsonObject o = match.getAsJsonObject();
            if (o.get("lotteryType").getAsInt() == lotteryType) {
                known.add(o.get("scheduleId").getAsInt());
            }
        }
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonElement id : call.params.getAsJsonArray("scheduleIds")) {
            if (!known.contains(id.getAsInt())) {
                throw new LotteryServer.ApiError(LotteryServer.CODE_NOT_FOUND, "比赛不存在: " + id.getAsInt());
            }
            ids.add(id.getAsInt());
        }
        int before = followed(server, call.token, lotteryType).size();
        ((Map<String, Map<Integer, List<Integer>>>) server.state.get("attention"))
                .computeIfAbsent(call.token == null ? "guest" : call.token, k -> new HashMap<>())
                .put(lotteryType, new ArrayList<>(ids));
        String message = ids.size() > before ? "关注成功" : ids.size() < before ? "已取消关注" : "";
        return new LotteryServer.Reply(null, message);
    }
}
