package com.bratavik.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * STAND-IN server handlers for matches: the score list of a lottery (70101) and the followed
 * matches of a lottery (70102). Follows are kept per caller (token, or "guest").
 */
public final class MatchApis {

    public static final int SCORES = 70101;

    public static final int ATTENTION = 70102;

    /** Score list columns (the app's ScoreColumnType ids). */
    private static final int LIVE = 1, RESULT = 2, FOLLOWED = 3, BETTING_SCHEME = 4;

    /** Match states that end a match: End and Cut (the same ids for both sports). */
    private static final int END = -1, CUT = -12;

    /** Running halves of football (first, second) and the minutes from kick-off to the second. */
    private static final int FIRST_HALF = 1, SECOND_HALF = 3, SECOND_HALF_START_MINUTES = 60;

    private MatchApis() {
    }

    static void register(LotteryServer server) {
        server.state.put("attention", new HashMap<String, Map<Integer, List<Integer>>>());
        server.register(SCORES, call -> scores(server, call));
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

    /**
     * One column of the score list of a lottery, sorted by start time (results latest first):
     * live (every match not ended), results (ended), followed (the ids sent, or else the caller's
     * followed list) or betting scheme (the caller's scheme matches; needs a sign-in). A match's
     * start is its seed "startTime", or "startMinutes" from now; a running football half gets the
     * time it began as "actualStartTime".
     */
    private static Object scores(LotteryServer server, LotteryServer.Call call) throws LotteryServer.ApiError {
        Integer lotteryType = call.integer("lotteryType");
        Integer column = call.integer("columnType");
        if (lotteryType == null || column == null || column < LIVE || column > BETTING_SCHEME) {
            throw new LotteryServer.ApiError(LotteryServer.CODE_BAD_PARAMS, "缺少彩种或栏目");
        }
        Set<Integer> wanted = null;
        if (column == FOLLOWED) {
            wanted = new LinkedHashSet<>();
            if (call.params.has("scheduleIds") && call.params.get("scheduleIds").isJsonArray()) {
                for (JsonElement id : call.params.getAsJsonArray("scheduleIds")) {
                    wanted.add(id.getAsInt());
                }
            } else {
                wanted.addAll(followed(server, call.token, lotteryType));
            }
        } else if (column == BETTING_SCHEME) {
            if (call.token == null) {
                throw new LotteryServer.ApiError(RecommendApis.CODE_NOT_SIGNED_IN, "登录后查看方案赛事");
            }
            wanted = new LinkedHashSet<>();
            JsonArray schemes = server.seed.has("bettingSchemes") ? server.seed.getAsJsonArray("bettingSchemes") : new JsonArray();
            for (JsonElement scheme : schemes) {
                if (call.token.equals(scheme.getAsJsonObject().get("token").getAsString())) {
                    for (JsonElement id : scheme.getAsJsonObject().getAsJsonArray("scheduleIds")) {
                        wanted.add(id.getAsInt());
                    }
                }
            }
        }
        long now = System.currentTimeMillis();
        List<JsonObject> rows = new ArrayList<>();
        Map<JsonObject, Long> starts = new HashMap<>();
        for (JsonElement element : server.seed.getAsJsonArray("matches")) {
            JsonObject match = element.getAsJsonObject();
            int state = match.has("state") ? match.get("state").getAsInt() : 0;
            boolean ended = state == END || state == CUT;
            if (match.get("lotteryType").getAsInt() != lotteryType
                    || (column == LIVE && ended) || (column == RESULT && !ended)
                    || (wanted != null && !wanted.contains(match.get("scheduleId").getAsInt()))) {
                continue;
            }
            long start = match.has("startMinutes") ? now + match.get("startMinutes").getAsLong() * 60000
                    : CoreApis.parseTime(match.get("startTime").getAsString()).getTime();
            JsonObject row = match.deepCopy();
            row.remove("startMinutes");
            row.remove("lotteryType");
            row.addProperty("state", state);
            row.addProperty("startTime", iso(start));
            if (state == FIRST_HALF || state == SECOND_HALF) {
                row.addProperty("actualStartTime", iso(state == FIRST_HALF ? start : start + SECOND_HALF_START_MINUTES * 60000L));
            }
            if (!row.has("matchColor")) {
                row.addProperty("matchColor", "#1565C0");
            }
            starts.put(row, start);
            rows.add(row);
        }
        rows.sort((a, b) -> column == RESULT ? Long.compare(starts.get(b), starts.get(a)) : Long.compare(starts.get(a), starts.get(b)));
        JsonArray records = new JsonArray();
        for (JsonObject row : rows) {
            records.add(row);
        }
        JsonObject body = new JsonObject();
        body.add("records", records);
        return body;
    }

    /** The time as ISO 8601 with its offset, which the app's JSON reader takes for a Date. */
    private static String iso(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        return format.format(new Date(time));
    }
}
