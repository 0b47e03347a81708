package com.bratavik.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN server handlers for recommendations, on the seed's "recommend" data (experts, matches,
 * records) and its "users": the list with its filters and sorts (60101), the matches one may
 * publish on (60102), publish settings (60103), publishing (60104), a recommendation's detail (60105),
 * a recorded voice analysis (60106, stored and served at the address it answers),
 * rankings (60202), statistics (60203), user homes (60204), the expert list (60207) and search
 * (60208), follow (60301), followed experts (60302), follow news (60303), may-I-publish (60402)
 * and paying (60501) for a recommendation or, for its expert, for putting it on top; and a
 * recommendation's page (its detailUrl). Every figure (hit rates, profit, streaks, counts) is
 * computed from the records.
 *
 * The caller is the user of the seed whose token the request carries. Paying needs coins, and
 * nobody has any: only a test's own call to credit() gives some.
 */
public final class RecommendApis {

    public static final int LIST = 60101;
    public static final int MATCH_LIST = 60102;
    public static final int PUBLISH_CONTENT = 60103;
    public static final int PUBLISH = 60104;
    public static final int DETAIL = 60105;
    public static final int VOICE_UPLOAD = 60106;
    public static final int RANKING = 60202;
    public static final int STATISTICS = 60203;
    public static final int USER_HOME = 60204;
    public static final int EXPERT_LIST = 60207;
    public static final int EXPERT_SEARCH = 60208;
    public static final int FOLLOW = 60301;
    public static final int FOLLOWED_EXPERTS = 60302;
    public static final int FOLLOW_NEWS = 60303;
    public static final int VERIFY_PUBLISH = 60402;
    public static final int PAY = 60501;

    public static final int CODE_NOT_SIGNED_IN = 401;
    public static final int CODE_NO_BALANCE = 402;
    public static final int CODE_FORBIDDEN = 403;
    public static final int CODE_CONFLICT = 409;

    /** Index in the seed's fees of the price of a paid recommendation that names none. */
    private static final int DEFAULT_FEE = 1;
    private static final String RED = "#E53935";
    private static final String[] FOOTBALL = {"主胜", "平", "客胜"};
    private static final int[] FOOTBALL_CODES = {3, 1, 0};
    private static final Pattern DETAIL_PAGE = Pattern.compile("/recommend/detail/(\\d+)\\.html");
    private static final Pattern TOKEN = Pattern.compile("(?:^|&)token=([^&]*)");

    /** What requests change: records published, follows, purchases, coins, what was last read. */
    static final class State {
        final JsonObject data;
        /** The seed's one user list (sign-in's too). */
        final JsonArray users;
        final List<JsonObject> records = new ArrayList<>();
        final Map<Integer, Set<Integer>> follows = new HashMap<>();
        final Map<Integer, Set<Integer>> purchases = new HashMap<>();
        final Map<Integer, Integer> balances = new HashMap<>();
        final Map<Integer, Integer> lastSeen = new HashMap<>();

        State(JsonObject data, JsonArray users) {
            this.data = data;
            this.users = users;
            for (JsonElement e : data.getAsJsonArray("records")) {
                records.add(e.getAsJsonObject().deepCopy());
            }
        }
    }

    private RecommendApis() {
    }

    static void register(LotteryServer server) {
        State s = new State(server.seed.getAsJsonObject("recommend"), server.seed.getAsJsonArray("users"));
        server.state.put("recommend", s);
        server.register(LIST, call -> list(server, s, call));
        server.register(MATCH_LIST, call -> matchList(s, call));
        server.register(PUBLISH_CONTENT, call -> publishContent(s, call));
        server.register(PUBLISH, call -> publish(s, call));
        server.register(DETAIL, call -> detail(s, call));
        server.register(VOICE_UPLOAD, call -> uploadVoice(server, s, call));
        server.register(RANKING, call -> ranking(s, call));
        server.register(STATISTICS, call -> statistics(s, call));
        server.register(USER_HOME, call -> userHome(s, call));
        server.register(EXPERT_LIST, call -> expertList(s, call));
        server.register(EXPERT_SEARCH, call -> expertSearch(s, call));
        server.register(FOLLOW, call -> follow(s, call));
        server.register(FOLLOWED_EXPERTS, call -> followedExperts(s, call));
        server.register(FOLLOW_NEWS, call -> followNews(s, call));
        server.register(VERIFY_PUBLISH, call -> verifyPublish(s, call));
        server.register(PAY, call -> pay(server, s, call));
        server.registerPage((path, query) -> detailPage(s, path, query));
    }

    /** Gives a user coins. Only tests call this: the app has no way to. */
    public static void credit(LotteryServer server, int userId, int coins) {
        State s = (State) server.state.get("recommend");
        synchronized (server) {
            s.balances.merge(userId, coins, Integer::sum);
        }
    }

    // ---- 60101 -------------------------------------------------------------------------------

    private static Object list(LotteryServer server, State s, LotteryServer.Call call) throws LotteryServer.ApiError {
        Integer caller = caller(s, call);
        Integer sport = call.integer("sportsType");
        int type = orDefault(call.integer("type"), 1);
        Integer userId = call.integer("userId");
        Integer matchId = call.integer("matchId");
        if ((type == 4 || type == 5) && caller == null) {
            throw notSignedIn();
        }
        List<Predicate<JsonObject>> rules = new ArrayList<>();
        if (sport != null) {
            rules.add(r -> sportOf(s, r) == sport);
        }
        // The followed (4) and bought (5) lists are the caller's own: there userId names him, not
        // the poster.
        if (userId != null && type != 4 && type != 5) {
            rules.add(r -> r.get("userId").getAsInt() == userId);
        }
        if (matchId != null) {
            rules.add(r -> r.get("matchId").getAsInt() == matchId);
        }
        switch (type) {
            case 2: rules.add(RecommendApis::isFree); break;
            case 4: rules.add(r -> followsOf(s, caller).contains(r.get("userId").getAsInt())); break;
            case 5: rules.add(r -> purchasesOf(s, caller).contains(id(r))); break;
            case 6: rules.add(r -> "won".equals(str(r, "result"))); break;
            case 7: rules.add(r -> bool(r, "isCore")); break;
            default: break;
        }
        Set<Integer> ids = ints(call, "tuiJianIds");
        if (ids != null) {
            rules.add(r -> ids.contains(id(r)));
        }
        Set<Integer> pay = ints(call, "filterPayType");
        if (pay != null) {
            rules.add(r -> pay.contains(isFree(r) ? 1 : 2) || pay.contains(3) && purchasesOf(s, caller).contains(id(r)));
        }
        Set<Integer> content = ints(call, "contentType");
        if (content != null) {
            rules.add(r -> content.contains(r.get("contentType").getAsInt()));
        }
        Set<Integer> levels = ints(call, "levels");
        if (levels != null) {
            rules.add(r -> levels.contains(info(s, r.get("userId").getAsInt()).get("level").getAsInt()));
        }
        Set<Integer> tags = ints(call, "tagType");
        if (tags != null) {
            rules.add(r -> intersects(tags, info(s, r.get("userId").getAsInt()).getAsJsonArray("tagTypes")));
        }
        Set<Integer> achievements = ints(call, "achievement");
        if (achievements != null) {
            rules.add(r -> intersects(achievements, achievementsOf(s, r.get("userId").getAsInt(), sportOf(s, r))));
        }
        List<JsonObject> found = new ArrayList<>();
        Set<String> leagues = new LinkedHashSet<>();
        Set<String> names = strings(call, "matchNames");
        for (JsonObject r : s.records) {
            if (rules.stream().allMatch(rule -> rule.test(r))) {
                String league = str(match(s, r.get("matchId").getAsInt()), "matchName");
                leagues.add(league);
                if (names == null || names.contains(league)) {
                    found.add(r);
                }
            }
        }
        found.sort(byTime());
        int sortType = orDefault(call.integer("sortType"), 1);
        if (sortType == 2) {
            found.sort(Comparator.comparingDouble((JsonObject r) -> -hitRate(lastTen(s, r.get("userId").getAsInt(), sportOf(s, r))))
                    .thenComparing(byTime()));
        } else if (sortType == 3) {
            found.sort(Comparator.comparingInt((JsonObject r) -> -r.get("payMoney").getAsInt()).thenComparing(byTime()));
        }
        if (type == 4) {
            s.lastSeen.put(caller, latestFollowedId(s, caller));
        }
        JsonObject page = page(call, found, r -> item(s, caller, r));
        JsonArray matchNames = new JsonArray();
        leagues.forEach(matchNames::add);
        page.add("matchNames", matchNames);
        if (matchId != null) {
            page.addProperty("matchId", matchId);
        }
        if (type == 1 && userId == null && matchId == null) {
            // The home's list: its header's banner and the sport's experts as entrances.
            page.add("ads", MainApis.bannerAds(server.seed.getAsJsonObject("home").getAsJsonArray("ads")));
            page.add("entrances", entrances(s, sport));
        }
        return page;
    }

    /** The sport's experts, best hit rate of their last ten first: avatar, record, picks on sale. */
    private static JsonArray entrances(State s, Integer sport) {
        JsonArray entrances = new JsonArray();
        if (sport == null) {
            return entrances;
        }
        List<JsonObject> experts = expertsOf(s, sport);
        experts.sort(Comparator.comparingDouble((JsonObject e) -> -hitRate(lastTen(s, e.get("userId").getAsInt(), sport)))
                .thenComparingInt(e -> e.get("userId").getAsInt()));
        for (JsonObject expert : experts) {
            int id = expert.get("userId").getAsInt();
            int onSale = onSale(s, id, sport);
            JsonObject o = new JsonObject();
            o.add("imageUrl", expert.get("avatar"));
            o.add("name", expert.get("name"));
            o.addProperty("desc", lastTenText(lastTen(s, id, sport)));
            o.addProperty("canRecommendCount", onSale == 0 ? null : onSale);
            JsonObject route = new JsonObject();
            route.addProperty("page", "userHome");
            route.addProperty("userId", id);
            o.add("routeTarget", route);
            entrances.add(o);
        }
        return entrances;
    }

    /** A record as the list shows it to the caller: the pick and the analysis only when he may read them. */
    private static JsonObject item(State s, Integer caller, JsonObject r) {
        int expertId = r.get("userId").getAsInt();
        JsonObject match = match(s, r.get("matchId").getAsInt());
        int sport = match.get("sportsType").getAsInt();
        boolean open = mayRead(s, caller, r);
        List<JsonObject> settled = settled(s, expertId, sport);
        JsonObject o = new JsonObject();
        o.addProperty("matchId", match.get("matchId").getAsInt());
        o.add("poster", poster(s, expertId));
        o.addProperty("groupTitle", str(match, "startTime").substring(5, 10));
        o.addProperty("lastTenStatusText", lastTenText(lastTen(s, expertId, sport)));
        o.addProperty("profitText", settled.isEmpty() ? null : "盈利率<font color=\"" + RED + "\">" + percent(profitRate(settled)) + "</font>");
        int fav = r.get("favourableCount").getAsInt();
        int neg = r.get("negativeCount").getAsInt();
        o.addProperty("satificationText", fav + neg == 0 ? null : "满意度" + percent(100f * fav / (fav + neg)));
        o.addProperty("recommendText", open ? pickName(sport, r) : null);
        int streak = streak(settled);
        o.addProperty("serialRedText", streak >= 2 ? streak + "连红" : null);
        int views = readers(s, id(r));
        o.addProperty("viewText", views == 0 ? null : "<font color=\"" + RED + "\">" + views + "</font>人已购");
        JsonObject info = new JsonObject();
        info.addProperty("id", id(r));
        info.addProperty("matchName", str(match, "matchName"));
        info.addProperty("matchDateText", str(match, "startTime").substring(5, 16));
        info.addProperty("versusText", str(match, "homeName") + " VS " + str(match, "guestName"));
        info.addProperty("analysisText", open ? str(r, "analysisText") : "购买后查看分析");
        info.addProperty("titleText", str(r, "titleText"));
        info.addProperty("matchNum", str(match, "matchNo"));
        info.addProperty("detailUrl", open ? detailUrl(r) : null);
        o.add("recommendInfo", info);
        o.addProperty("publishDateText", str(r, "publishTime").substring(5, 16));
        o.addProperty("favourableCount", fav);
        o.addProperty("negativeCount", neg);
        o.addProperty("payMoney", r.get("payMoney").getAsInt());
        String result = str(r, "result");
        o.addProperty("isWon", result == null ? null : "won".equals(result));
        o.addProperty("isPaid", caller != null && (caller == expertId || purchasesOf(s, caller).contains(id(r))));
        o.addProperty("isFreeLimit", bool(r, "isFreeLimit"));
        o.addProperty("isTop", bool(r, "isTop"));
        o.addProperty("allowTop", caller != null && caller == expertId && result == null && !bool(r, "isTop"));
        o.add("voiceSecond", r.get("voiceSecond"));
        JsonArray standings = new JsonArray();
        if (streak >= 2) {
            standings.add(tag(streak + "连红", RED));
        }
        if (!settled.isEmpty()) {
            standings.add(tag(lastTenText(lastTen(s, expertId, sport)), "#FB8C00"));
        }
        o.add("standings", standings);
        JsonObject profit = new JsonObject();
        profit.addProperty("data", settled.isEmpty() ? 0f : profitRate(settled));
        profit.addProperty("name", "盈利率%");
        o.add("profitInfo", profit);
        o.addProperty("isCore", bool(r, "isCore"));
        return o;
    }

    // ---- 60102, 60103, 60104, 60402: publishing ---------------------------------------------------

    private static Object matchList(State s, LotteryServer.Call call) throws LotteryServer.ApiError {
        int sport = required(call, "sportsType");
        Set<String> names = strings(call, "matchNames");
        List<JsonObject> found = new ArrayList<>();
        Set<String> leagues = new LinkedHashSet<>();
        for (JsonElement e : s.data.getAsJsonArray("matches")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("sportsType").getAsInt() == sport && upcoming(s, m)) {
                leagues.add(str(m, "matchName"));
                if (names == null || names.contains(str(m, "matchName"))) {
                    found.add(m);
                }
            }
        }
        found.sort(Comparator.comparing((JsonObject m) -> str(m, "startTime")));
        JsonObject page = page(call, found, RecommendApis::matchInfo);
        JsonArray matchNames = new JsonArray();
        leagues.forEach(matchNames::add);
        page.add("matchNames", matchNames);
        return page;
    }

    private static JsonObject matchInfo(JsonObject m) {
        JsonObject o = new JsonObject();
        int id = m.get("matchId").getAsInt();
        o.addProperty("matchId", id);
        o.addProperty("matchType", m.get("sportsType").getAsInt());
        o.addProperty("scheduleId", id);
        o.addProperty("groupTitle", str(m, "startTime").substring(0, 10));
        o.addProperty("matchName", str(m, "matchName"));
        o.addProperty("matchNo", str(m, "matchNo"));
        o.addProperty("matchDateText", str(m, "startTime").substring(5, 16));
        o.addProperty("matchInfoUrl", "/recommend/match/" + id + ".html");
        o.addProperty("homeName", str(m, "homeName"));
        o.addProperty("homeLogo", "/recommend/team/" + id + "-home.png");
        o.addProperty("guestName", str(m, "guestName"));
        o.addProperty("guestLogo", "/recommend/team/" + id + "-guest.png");
        return o;
    }

    private static Object publishContent(State s, LotteryServer.Call call) throws LotteryServer.ApiError {
        int caller = signedIn(s, call);
        int sport = required(call, "sportsType");
        JsonObject m = publishableMatch(s, sport, required(call, "matchId"));
        boolean expert = isExpertOf(s, caller, sport);
        JsonObject o = new JsonObject();
        o.add("matchInfo", matchInfo(m));
        JsonArray results = new JsonArray();
        for (int playType = 0; playType < 2; playType++) {
            JsonObject result = new JsonObject();
            result.addProperty("playType", playType);
            JsonArray items = new JsonArray();
            for (int code : codes(sport)) {
                JsonObject item = new JsonObject();
                item.addProperty("name", pickName(sport, playType, code));
                item.addProperty("code", code);
                item.addProperty("active", !published(s, caller, m.get("matchId").getAsInt(), playType));
                items.add(item);
            }
            result.add("items", items);
            result.addProperty("referenceText", playType == 0 ? null : sport == 1 ? "主队让1球" : "主队让5.5分");
            results.add(result);
        }
        o.add("results", results);
        JsonObject fee = new JsonObject();
        JsonArray fees = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("fees")) {
            JsonObject item = new JsonObject();
            item.addProperty("name", e.getAsInt() == 0 ? "免费" : e.getAsInt() + "元");
            item.addProperty("code", e.getAsInt());
            fees.add(item);
        }
        fee.add("items", fees);
        fee.addProperty("defaultIndex", DEFAULT_FEE);
        o.add("fee", fee);
        JsonObject feeItem = setup("收费推荐", expert, "认证专家才能收费");
        feeItem.addProperty("chooseCoreText", "核心推荐需先选择收费");
        o.add("feeItem", feeItem);
        o.add("coreItem", setup("核心推荐", expert, "认证专家才能发布核心推荐"));
        o.add("limitItem", setup("限时免费", true, null));
        JsonObject top = setup("置顶", true, null);
        top.addProperty("fee", s.data.get("topFee").getAsFloat());
        o.add("topItem", top);
        JsonObject generalize = setup("推广", true, null);
        generalize.addProperty("fee", s.data.get("generalizeFee").getAsFloat());
        o.add("generalizeItem", generalize);
        o.addProperty("voiceMaxSecond", s.data.get("voiceMaxSecond").getAsInt());
        return o;
    }

    private static Object publish(State s, LotteryServer.Call call) throws LotteryServer.ApiError {
        int caller = signedIn(s, call);
        int sport = required(call, "sportsType");
        if (!isExpertOf(s, caller, sport)) {
            throw new LotteryServer.ApiError(CODE_FORBIDDEN, "您还不是该项目的认证专家");
        }
        JsonObject m = publishableMatch(s, sport, required(call, "matchId"));
        int playType = required(call, "playType");
        int code = required(call, "code");
        if (playType < 0 || playType > 1 || !contains(codes(sport), code)) {
            throw new LotteryServer.ApiError(LotteryServer.CODE_BAD_PARAMS, "请选择推荐结果");
        }
        if (published(s, caller, m.get("matchId").getAsInt(), playType)) {
            throw new LotteryServer.ApiError(CODE_CONFLICT, "这场比赛的该玩法已发布过推荐");
        }
        boolean voice = Integer.valueOf(1).equals(call.integer("tjType"));
        String analysis = call.string("analysisContent");
        if (voice ? call.string("voiceUrl") == null : analysis == null || analysis.trim().isEmpty()) {
            throw new LotteryServer.ApiError(LotteryServer.CODE_BAD_PARAMS, "请填写分析内容");
        }
        boolean isFee = flag(call, "isFee");
        int price = isFee ? orDefault(call.integer("fee"), s.data.getAsJsonArray("fees").get(DEFAULT_FEE).getAsInt()) : 0;
        if (isFee && price <= 0) {
            throw new LotteryServer.ApiError(LotteryServer.CODE_BAD_PARAMS, "请选择收费金额");
        }
        if (flag(call, "isCore") && !isFee) {
            throw new LotteryServer.ApiError(LotteryServer.CODE_BAD_PARAMS, "核心推荐需先选择收费");
        }
        int cost = (flag(call, "isTop") ? s.data.get("topFee").getAsInt() : 0)
                + (flag(call, "isGeneralize") ? s.data.get("generalizeFee").getAsInt() : 0);
        charge(s, caller, cost);
        int id = s.records.stream().mapToInt(RecommendApis::id).max().orElse(1000) + 1;
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("userId", caller);
        r.addProperty("matchId", m.get("matchId").getAsInt());
        r.addProperty("playType", playType);
        r.addProperty("code", code);
        r.addProperty("titleText", call.string("titleText"));
        r.addProperty("analysisText", voice ? "语音分析" : analysis);
        r.addProperty("payMoney", price);
        r.addProperty("isFreeLimit", flag(call, "isFreeLimit"));
        r.addProperty("isTop", flag(call, "isTop"));
        r.addProperty("isCore", flag(call, "isCore"));
        r.addProperty("contentType", flag(call, "isCore") ? 4 : 1);
        r.add("result", JsonNull.INSTANCE);
        r.addProperty("odds", 2.0);
        r.addProperty("publishTime", str(s.data, "today"));
        r.add("voiceSecond", voice ? call.params.get("voiceSecond") : JsonNull.INSTANCE);
        r.addProperty("voiceUrl", voice ? call.string("voiceUrl") : null);
        r.addProperty("favourableCount", 0);
        r.addProperty("negativeCount", 0);
        s.records.add(r);
        JsonObject o = new JsonObject();
        o.addProperty("recommendId", id);
        o.addProperty("detailUrl", detailUrl(r));
        return new LotteryServer.Reply(o, "发布成功");
    }

    /** 60106: the caller's recorded clip (base64 data, format, seconds); answers its address. */
    private static Object uploadVoice(LotteryServer server, State s, LotteryServer.Call call)
            throws LotteryServer.ApiError {
        int caller = signedIn(s, call);
        String format = call.string("format");
        Integer seconds = call.integer("seconds");
        byte[] data;
        try {
            data = Base64.getDecoder().decode(call.string("data") == null ? "" : call.string("data"));
        } catch (IllegalArgumentException e) {
            data = new byte[0];
        }
        if (data.length == 0 || format == null || !format.matches("[a-z0-9]{1,5}") || seconds == null || seconds <= 0) {
            throw new LotteryServer.ApiError(LotteryServer.CODE_BAD_PARAMS, "语音文件无效");
        }
        int max = s.data.get("voiceMaxSecond").getAsInt();
        if (seconds > max) {
            throw new LotteryServer.ApiError(LotteryServer.CODE_BAD_PARAMS, "语音不能超过" + max + "秒");
        }
        String path = "/recommend/voice/" + caller + "-" + (server.files.size() + 1) + "." + format;
        server.files.put(path, data);
        return path;
    }

    /** Experts may publish: the screen asks for each sport's page, publishing checks the sport. */
    private static Object verifyPublish(State s, LotteryServer.Call call) throws LotteryServer.ApiError {
        int caller = signedIn(s, call);
        required(call, "sportsType");
        if (info(s, caller) == null) {
            throw new LotteryServer.ApiError(CODE_FORBIDDEN, "您还不是该项目的认证专家");
        }
        return null;
    }

    // ---- 60105, 60501: reading and paying ----------------------------------------------------

    private static Object detail(State s, LotteryServer.Call call) throws LotteryServer.ApiError {
        Integer caller = caller(s, call);
        JsonObject r = record(s, required(call, "recommendId"));
        if (!mayRead(s, caller, r)) {
            throw new LotteryServer.ApiError(CODE_FORBIDDEN, "购买后才能查看");
        }
        int expertId = r.get("userId").getAsInt();
        JsonObject m = match(s, r.get("matchId").getAsInt());
        JsonObject o = new JsonObject();
        o.add("poster", poster(s, expertId));
        o.add("favourableCount", r.get("favourableCount"));
        o.add("negativeCount", r.get("negativeCount"));
        o.addProperty("isConcern", caller == null ? null : followsOf(s, caller).contains(expertId));
        o.addProperty("evaluateType", 0);
        JsonObject share = new JsonObject();
        share.addProperty("title", str(m, "homeName") + " VS " + str(m, "guestName"));
        share.addProperty("brief", str(r, "analysisText"));
        share.addProperty("link", detailUrl(r));
        o.add("shareInfo", share);
        boolean voice = r.get("voiceSecond") != null && !r.get("voiceSecond").isJsonNull();
        String clip = str(r, "voiceUrl");
        o.addProperty("voiceUrl", voice ? clip != null ? clip : "/recommend/voice/" + id(r) + ".mp3" : null);
        o.add("voiceSecond", r.get("voiceSecond"));
        o.addProperty("isCanEvaluate", caller != null && purchasesOf(s, caller).contains(id(r)) && str(r, "result") != null);
        o.addProperty("lastTenStatusText", lastTenText(lastTen(s, expertId, m.get("sportsType").getAsInt())));
        return o;
    }

    /**
     * A recommendation's page: the match, the title, and the pick and analysis for whoever may read
     * them (the reader of a paid one names himself by the query's token); null for another path.
     */
    private static String detailPage(State s, String path, String query) {
        Matcher page = DETAIL_PAGE.matcher(path);
        JsonObject r = !page.matches() ? null : s.records.stream()
                .filter(record -> page.group(1).equals(String.valueOf(id(record)))).findFirst().orElse(null);
        if (r == null) {
            return null;
        }
        Matcher token = TOKEN.matcher(query == null ? "" : query);
        boolean open = mayRead(s, caller(s, token.find() ? token.group(1) : null), r);
        JsonObject m = match(s, r.get("matchId").getAsInt());
        String versus = str(m, "homeName") + " VS " + str(m, "guestName");
        return "<html><head><meta charset=\"utf-8\"><title>" + html(versus) + "</title></head><body>"
                + "<p>" + html(str(m, "matchName") + " " + str(m, "matchNo") + " " + str(m, "startTime")) + "</p>"
                + "<h1>" + html(versus) + "</h1><h2>" + html(str(r, "titleText")) + "</h2>"
                + (open ? "<p>推荐：" + pickName(sportOf(s, r), r) + "</p><p>" + html(str(r, "analysisText")) + "</p>"
                : "<p>购买后查看分析</p>") + "</body></html>";
    }

    private static String html(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Object pay(LotteryServer server, State s, LotteryServer.Call call) throws LotteryServer.ApiError {
        int caller = signedIn(s, call);
        String password = null;
        for (JsonElement e : s.users) {
            if (e.getAsJsonObject().get("userId").getAsInt() == caller) {
                password = str(e.getAsJsonObject(), "payPassword");
            }
        }
        String sent = call.string("payPassword");
        if (password != null && (sent == null || !password.equals(CoreApis.decrypt(server, sent)))) {
            throw new LotteryServer.ApiError(CODE_FORBIDDEN, "支付密码错误");
        }
        JsonObject r = record(s, required(call, "recommendId"));
        if (Integer.valueOf(2).equals(call.integer("targetType"))) {
            return setTop(s, caller, r);
        }
        if (r.get("userId").getAsInt() == caller) {
            throw new LotteryServer.ApiError(CODE_CONFLICT, "不能购买自己的推荐");
        }
        if (isFree(r)) {
            throw new LotteryServer.ApiError(CODE_CONFLICT, "免费推荐无需购买");
        }
        if (purchasesOf(s, caller).contains(id(r))) {
            throw new LotteryServer.ApiError(CODE_CONFLICT, "已购买过这条推荐");
        }
        charge(s, caller, r.get("payMoney").getAsInt());
        s.purchases.computeIfAbsent(caller, k -> new HashSet<>()).add(id(r));
        JsonObject o = new JsonObject();
        o.addProperty("recommendId", id(r));
        o.addProperty("balance", s.balances.getOrDefault(caller, 0));
        o.addProperty("detailUrl", detailUrl(r));
        return new LotteryServer.Reply(o, "支付成功");
    }

    /** Target type 2: the expert pays the top fee to put his open recommendation on top. */
    private static Object setTop(State s, int caller, JsonObject r) throws LotteryServer.ApiError {
        if (r.get("userId").getAsInt() != caller) {
            throw new LotteryServer.ApiError(CODE_FORBIDDEN, "只能置顶自己的推荐");
        }
        if (str(r, "result") != null || bool(r, "isTop")) {
            throw new LotteryServer.ApiError(CODE_CONFLICT, "这条推荐不能置顶");
        }
        charge(s, caller, s.data.get("topFee").getAsInt());
        r.addProperty("isTop", true);
        JsonObject o = new JsonObject();
        o.addProperty("recommendId", id(r));
        o.addProperty("balance", s.balances.getOrDefault(caller, 0));
        o.addProperty("detailUrl", detailUrl(r));
        return new LotteryServer.Reply(o, "置顶成功");
    }

    private static void charge(State s, int userId, int coins) throws LotteryServer.ApiError {
        int balance = s.balances.getOrDefault(userId, 0);
        if (coins > balance) {
            throw new LotteryServer.ApiError(CODE_NO_BALANCE, "余额不足，请先充值");
        }
        if (coins > 0) {
            s.balances.put(userId, balance - coins);
        }
    }

    // ---- 60202, 60203, 60204, 60207, 60208: experts and their figures --------------------------

    private static Object ranking(State s, LotteryServer.Call call) throws LotteryServer.ApiError {
        Integer caller = caller(s, call);
        int sport = required(call, "sportsType");
        int type = orDefault(call.integer("type"), 1);
        String today = str(s.data, "today");
        int days = type == 6 || type == 7 ? 30 : 7;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject expert : expertsOf(s, sport)) {
            int id = expert.get("userId").getAsInt();
            List<JsonObject> all = settled(s, id, sport);
            List<JsonObject> window = new ArrayList<>();
            for (JsonObject r : all) {
                if (daysBetween(str(r, "publishTime"), today) < days) {
                    window.add(r);
                }
            }
            List<JsonObject> core = new ArrayList<>();
            all.stream().filter(r -> bool(r, "isCore")).forEach(core::add);
            float value;
            String word;
            String numeric;
            switch (type) {
                case 2: case 7: value = profitRate(window); word = "盈利率"; numeric = percent(value); break;
                case 3: value = streak(all); word = "连红"; numeric = (int) value + "场"; break;
                case 4: value = hitRate(core); word = "重心命中率"; numeric = percent(value); break;
                case 5: value = fans(s, id); word = "粉丝"; numeric = (int) value + "人"; break;
                default: value = hitRate(window); word = "命中率"; numeric = percent(value); break;
            }
            boolean counted = type == 5 || (type == 3 ? !all.isEmpty() : type == 4 ? !core.isEmpty() : !window.isEmpty());
            if (!counted) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("value", value);
            o.add("poster", poster(s, id));
            o.addProperty("lastTenStatusText", lastTenText(lastTen(s, id, sport)));
            o.addProperty("wordText", word);
            o.addProperty("wordText2", type == 5 ? "人气专家" : null);
            o.addProperty("numericText", numeric);
            o.addProperty("recommendCounts", onSale(s, id, sport));
            o.addProperty("isConcern", caller == null ? null : followsOf(s, caller).contains(id));
            rows.add(o);
        }
        rows.sort(Comparator.comparingDouble((JsonObject o) -> -o.get("value").getAsFloat())
                .thenComparingInt(o -> o.getAsJsonObject("poster").get("userId").getAsInt()));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).remove("value");
            rows.get(i).addProperty("id", i + 1);
        }
        return page(call, rows, o -> o);
    }

    private static Object statistics(State s, LotteryServer.Call call) throws LotteryServer.ApiError {
        int sport = required(call, "sportsType");
        Integer userId = call.integer("userId");
        int id = userId != null ? userId : signedIn(s, call);
        expert(s, id);
        List<JsonObject> settled = settled(s, id, sport);
        String today = str(s.data, "today");
        List<JsonObject> month = new ArrayList<>();
        settled.stream().filter(r -> daysBetween(str(r, "publishTime"), today) < 30).forEach(month::add);
        List<List<JsonObject>> ranges = new ArrayList<>();
        ranges.add(lastTen(s, id, sport));
        ranges.add(month);
        ranges.add(settled);
        String[] rangeNames = {"近10场", "近30天", "全部"};
        JsonArray wins = new JsonArray();
        for (String group : new String[]{"命中率", "盈利率"}) {
            for (int i = 0; i < 3; i++) {
                float data = group.equals("命中率") ? hitRate(ranges.get(i)) : profitRate(ranges.get(i));
                JsonObject w = new JsonObject();
                w.addProperty("nameText", rangeNames[i] + group);
                w.addProperty("dataText", ranges.get(i).isEmpty() ? "--" : percent(data));
                w.addProperty("data", data);
                w.addProperty("groupTitle", group);
                w.addProperty("rangeTitle", rangeNames[i]);
                wins.add(w);
            }
        }
        String thisMonth = today.substring(0, 7);
        int published = 0;
        int won = 0;
        int ended = 0;
        for (JsonObject r : s.records) {
            if (r.get("userId").getAsInt() == id && sportOf(s, r) == sport && str(r, "publishTime").startsWith(thisMonth)) {
                published++;
                ended += str(r, "result") != null ? 1 : 0;
                won += "won".equals(str(r, "result")) ? 1 : 0;
            }
        }
        JsonObject o = new JsonObject();
        o.add("winInfo", wins);
        o.addProperty("moonInfo", "本月推荐<font color=\"" + RED + "\">" + published + "</font>场，已结束" + ended
                + "场，命中<font color=\"" + RED + "\">" + won + "</font>场");
        return o;
    }

    private static Object userHome(State s, LotteryServer.Call call) throws LotteryServer.ApiError {
        Integer caller = caller(s, call);
        int sport = required(call, "sportsType");
        int userId = orDefault(call.integer("userId"), 0);
        int id = userId != 0 ? userId : signedIn(s, call);
        JsonObject expert = expert(s, id);
        List<JsonObject> settled = settled(s, id, sport);
        int streak = streak(settled);
        JsonObject o = new JsonObject();
        o.add("poster", poster(s, id));
        o.addProperty("standingInfo", settled.isEmpty() ? null
                : lastTenText(lastTen(s, id, sport)) + (streak >= 2 ? "，" + streak + "连红" : ""));
        o.addProperty("fansCount", fans(s, id));
        o.addProperty("isConcern", caller == null ? null : followsOf(s, caller).contains(id));
        JsonObject share = new JsonObject();
        share.addProperty("title", str(expert, "name") + "的推荐主页");
        share.addProperty("brief", str(expert, "bio"));
        share.addProperty("link", "/recommend/user/" + id + ".html");
        o.add("shareInfo", share);
        return o;
    }

    private static Object expertList(State s, LotteryServer.Call call) throws LotteryServer.ApiError {
        int sport = required(call, "sportsType");
        List<JsonObject> experts = expertsOf(s, sport);
        experts.sort(Comparator.comparingDouble((JsonObject e) -> -hitRate(lastTen(s, e.get("userId").getAsInt(), sport)))
                .thenComparingInt(e -> e.get("userId").getAsInt()));
        return page(call, experts, e -> expertInfo(s, e.get("userId").getAsInt(), sport));
    }

    private static Object expertSearch(State s, LotteryServer.Call call) throws LotteryServer.ApiError {
        Integer level = call.integer("level");
        String name = call.string("userName");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("experts")) {
            JsonObject expert = e.getAsJsonObject();
            if ((level == null || expert.get("level").getAsInt() == level)
                    && (name == null || str(expert, "name").contains(name))) {
                found.add(expert);
            }
        }
        return page(call, found, e -> expertInfo(s, e.get("userId").getAsInt(),
                e.getAsJsonArray("sportsTypes").get(0).getAsInt()));
    }

    private static JsonObject expertInfo(State s, int id, int sport) {
        JsonObject o = new JsonObject();
        o.add("poster", poster(s, id));
        o.addProperty("recommendCounts", onSale(s, id, sport));
        List<JsonObject> last = lastTen(s, id, sport);
        o.addProperty("lastTenStatusText", lastTenText(last));
        JsonArray data = new JsonArray();
        String[][] figures = {{"命中率", percent(hitRate(last))}, {"盈利率", percent(profitRate(last))}, {"连红", streak(settled(s, id, sport)) + "场"}};
        for (String[] figure : figures) {
            JsonObject w = new JsonObject();
            w.addProperty("nameText", figure[0]);
            w.addProperty("dataText", last.isEmpty() ? "--" : figure[1]);
            data.add(w);
        }
        o.add("dataInfo", data);
        return o;
    }

    // ---- 60301, 60302, 60303: following ----------------------------------------------------------

    private static Object follow(State s, LotteryServer.Call call) throws LotteryServer.ApiError {
        int caller = signedIn(s, call);
        int id = required(call, "userId");
        expert(s, id);
        if (id == caller) {
            throw new LotteryServer.ApiError(CODE_CONFLICT, "不能关注自己");
        }
        boolean on = flag(call, "follow");
        Set<Integer> follows = s.follows.computeIfAbsent(caller, k -> new LinkedHashSet<>());
        boolean changed = on ? follows.add(id) : follows.remove(id);
        return new LotteryServer.Reply(null, !changed ? "" : on ? "关注成功" : "已取消关注");
    }

    private static Object followedExperts(State s, LotteryServer.Call call) throws LotteryServer.ApiError {
        int caller = signedIn(s, call);
        Integer sport = call.integer("sportsType");
        List<JsonObject> rows = new ArrayList<>();
        for (int id : followsOf(s, caller)) {
            JsonObject expert = expert(s, id);
            if (sport == null || contains(expert.getAsJsonArray("sportsTypes"), sport)) {
                int shown = sport != null ? sport : expert.getAsJsonArray("sportsTypes").get(0).getAsInt();
                JsonObject o = new JsonObject();
                o.add("poster", poster(s, id));
                o.addProperty("lastTenStatusText", lastTenText(lastTen(s, id, shown)));
                o.addProperty("recommendCounts", onSale(s, id, shown));
                o.addProperty("isConcern", true);
                rows.add(o);
            }
        }
        return page(call, rows, o -> o);
    }

    private static Object followNews(State s, LotteryServer.Call call) throws LotteryServer.ApiError {
        Integer caller = caller(s, call);
        JsonObject o = new JsonObject();
        o.addProperty("hasNewRecommend", caller != null && latestFollowedId(s, caller) > s.lastSeen.getOrDefault(caller, 0));
        return o;
    }

    private static int latestFollowedId(State s, int caller) {
        Set<Integer> follows = followsOf(s, caller);
        return s.records.stream().filter(r -> follows.contains(r.get("userId").getAsInt()))
                .mapToInt(RecommendApis::id).max().orElse(0);
    }

    // ---- data helpers ------------------------------------------------------------------------------

    private static Integer caller(State s, LotteryServer.Call call) {
        return caller(s, call.token);
    }

    private static Integer caller(State s, String token) {
        if (token == null) {
            return null;
        }
        for (JsonArray list : new JsonArray[]{s.data.getAsJsonArray("experts"), s.users}) {
            for (JsonElement e : list) {
                if (token.equals(str(e.getAsJsonObject(), "token"))) {
                    return e.getAsJsonObject().get("userId").getAsInt();
                }
            }
        }
        return null;
    }

    private static int signedIn(State s, LotteryServer.Call call) throws LotteryServer.ApiError {
        Integer caller = caller(s, call);
        if (caller == null) {
            throw notSignedIn();
        }
        return caller;
    }

    private static LotteryServer.ApiError notSignedIn() {
        return new LotteryServer.ApiError(CODE_NOT_SIGNED_IN, "请先登录");
    }

    private static JsonObject expert(State s, int id) throws LotteryServer.ApiError {
        JsonObject expert = find(s.data.getAsJsonArray("experts"), "userId", id);
        if (expert == null) {
            throw new LotteryServer.ApiError(LotteryServer.CODE_NOT_FOUND, "专家不存在");
        }
        return expert;
    }

    private static JsonObject info(State s, int id) {
        return find(s.data.getAsJsonArray("experts"), "userId", id);
    }

    private static List<JsonObject> expertsOf(State s, int sport) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("experts")) {
            if (contains(e.getAsJsonObject().getAsJsonArray("sportsTypes"), sport)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private static boolean isExpertOf(State s, int userId, int sport) {
        JsonObject expert = info(s, userId);
        return expert != null && contains(expert.getAsJsonArray("sportsTypes"), sport);
    }

    private static JsonObject poster(State s, int id) {
        JsonObject expert = info(s, id);
        JsonObject o = new JsonObject();
        for (String key : new String[]{"userId", "name", "avatar", "masterLevel", "bio", "badges"}) {
            o.add(key, expert.get(key));
        }
        return o;
    }

    private static int fans(State s, int id) {
        int count = info(s, id).get("fans").getAsInt();
        for (Set<Integer> follows : s.follows.values()) {
            count += follows.contains(id) ? 1 : 0;
        }
        return count;
    }

    private static JsonObject match(State s, int id) {
        return find(s.data.getAsJsonArray("matches"), "matchId", id);
    }

    private static JsonObject publishableMatch(State s, int sport, int id) throws LotteryServer.ApiError {
        JsonObject m = match(s, id);
        if (m == null || m.get("sportsType").getAsInt() != sport) {
            throw new LotteryServer.ApiError(LotteryServer.CODE_NOT_FOUND, "比赛不存在");
        }
        if (!upcoming(s, m)) {
            throw new LotteryServer.ApiError(CODE_CONFLICT, "比赛已开始，不能发布推荐");
        }
        return m;
    }

    private static boolean upcoming(State s, JsonObject m) {
        return str(m, "startTime").compareTo(str(s.data, "today")) > 0;
    }

    private static JsonObject record(State s, int id) throws LotteryServer.ApiError {
        for (JsonObject r : s.records) {
            if (id(r) == id) {
                return r;
            }
        }
        throw new LotteryServer.ApiError(LotteryServer.CODE_NOT_FOUND, "推荐不存在");
    }

    private static boolean published(State s, int userId, int matchId, int playType) {
        return s.records.stream().anyMatch(r -> r.get("userId").getAsInt() == userId
                && r.get("matchId").getAsInt() == matchId && r.get("playType").getAsInt() == playType);
    }

    private static int sportOf(State s, JsonObject r) {
        return match(s, r.get("matchId").getAsInt()).get("sportsType").getAsInt();
    }

    private static boolean isFree(JsonObject r) {
        return r.get("payMoney").getAsInt() == 0 || bool(r, "isFreeLimit");
    }

    private static boolean mayRead(State s, Integer caller, JsonObject r) {
        return isFree(r) || caller != null && (caller == r.get("userId").getAsInt() || purchasesOf(s, caller).contains(id(r)));
    }

    private static int readers(State s, int recordId) {
        int count = 0;
        for (Set<Integer> bought : s.purchases.values()) {
            count += bought.contains(recordId) ? 1 : 0;
        }
        return count;
    }

    private static Set<Integer> followsOf(State s, Integer caller) {
        Set<Integer> follows = caller == null ? null : s.follows.get(caller);
        return follows == null ? new HashSet<>() : follows;
    }

    private static Set<Integer> purchasesOf(State s, Integer caller) {
        Set<Integer> bought = caller == null ? null : s.purchases.get(caller);
        return bought == null ? new HashSet<>() : bought;
    }

    /** The expert's settled records of a sport, newest first. */
    private static List<JsonObject> settled(State s, int expertId, int sport) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : s.records) {
            if (r.get("userId").getAsInt() == expertId && str(r, "result") != null && sportOf(s, r) == sport) {
                found.add(r);
            }
        }
        found.sort(byTime());
        return found;
    }

    private static List<JsonObject> lastTen(State s, int expertId, int sport) {
        List<JsonObject> settled = settled(s, expertId, sport);
        return settled.subList(0, Math.min(10, settled.size()));
    }

    private static int onSale(State s, int expertId, int sport) {
        return (int) s.records.stream().filter(r -> r.get("userId").getAsInt() == expertId
                && str(r, "result") == null && sportOf(s, r) == sport).count();
    }

    /** 1: at least 7 won of the last 10; 2: at least 3 won in a row now. */
    private static JsonArray achievementsOf(State s, int expertId, int sport) {
        JsonArray found = new JsonArray();
        List<JsonObject> last = lastTen(s, expertId, sport);
        if (last.stream().filter(r -> "won".equals(str(r, "result"))).count() >= 7) {
            found.add(1);
        }
        if (streak(settled(s, expertId, sport)) >= 3) {
            found.add(2);
        }
        return found;
    }

    private static String lastTenText(List<JsonObject> last) {
        if (last.isEmpty()) {
            return null;
        }
        long won = last.stream().filter(r -> "won".equals(str(r, "result"))).count();
        return "近" + last.size() + "中" + won;
    }

    private static float hitRate(List<JsonObject> settled) {
        if (settled.isEmpty()) {
            return 0f;
        }
        return 100f * settled.stream().filter(r -> "won".equals(str(r, "result"))).count() / settled.size();
    }

    /** What one coin on each pick would have won, in percent of the stakes. */
    private static float profitRate(List<JsonObject> settled) {
        if (settled.isEmpty()) {
            return 0f;
        }
        double profit = 0;
        for (JsonObject r : settled) {
            profit += "won".equals(str(r, "result")) ? r.get("odds").getAsDouble() - 1 : -1;
        }
        return (float) (100 * profit / settled.size());
    }

    private static int streak(List<JsonObject> settledNewestFirst) {
        int streak = 0;
        for (JsonObject r : settledNewestFirst) {
            if (!"won".equals(str(r, "result"))) {
                break;
            }
            streak++;
        }
        return streak;
    }

    private static String percent(float value) {
        return Math.round(value) + "%";
    }

    private static int[] codes(int sport) {
        return sport == 1 ? FOOTBALL_CODES : new int[]{3, 0};
    }

    private static String pickName(int sport, JsonObject r) {
        return pickName(sport, r.get("playType").getAsInt(), r.get("code").getAsInt());
    }

    private static String pickName(int sport, int playType, int code) {
        String name = sport == 1 ? FOOTBALL[code == 3 ? 0 : code == 1 ? 1 : 2] : code == 3 ? "主胜" : "客胜";
        return playType == 0 ? name : (sport == 1 ? "让球" : "让分") + name;
    }

    private static String detailUrl(JsonObject r) {
        return "/recommend/detail/" + id(r) + ".html";
    }

    private static JsonObject setup(String text, boolean active, String disableText) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("isSelected", false);
        o.addProperty("active", active);
        o.addProperty("disableText", disableText);
        return o;
    }

    private static JsonObject tag(String name, String color) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("color", color);
        return o;
    }

    /** Newest first; the later published (larger id) first on the same time. */
    private static Comparator<JsonObject> byTime() {
        return Comparator.comparing((JsonObject r) -> str(r, "publishTime")).thenComparingInt(RecommendApis::id).reversed();
    }

    private static long daysBetween(String from, String to) {
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        return java.time.Duration.between(java.time.LocalDateTime.parse(from, f), java.time.LocalDateTime.parse(to, f)).toDays();
    }

    /** The page the call asks for (pageIndex from 1, pageSize), with the whole list's count. */
    private static JsonObject page(LotteryServer.Call call, List<JsonObject> all,
                                   java.util.function.Function<JsonObject, JsonObject> show) throws LotteryServer.ApiError {
        int index = Math.max(1, orDefault(call.integer("pageIndex"), 1));
        int size = Math.max(1, orDefault(call.integer("pageSize"), 20));
        JsonArray records = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            records.add(show.apply(all.get(i)));
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("pageIndex", index);
        page.addProperty("totalCount", all.size());
        return page;
    }

    private static int required(LotteryServer.Call call, String name) throws LotteryServer.ApiError {
        Integer value = call.integer(name);
        if (value == null) {
            throw new LotteryServer.ApiError(LotteryServer.CODE_BAD_PARAMS, "缺少参数 " + name);
        }
        return value;
    }

    private static boolean flag(LotteryServer.Call call, String name) {
        JsonElement e = call.params.get(name);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static Set<Integer> ints(LotteryServer.Call call, String name) {
        JsonElement e = call.params.get(name);
        if (e == null || !e.isJsonArray()) {
            return null;
        }
        Set<Integer> values = new HashSet<>();
        e.getAsJsonArray().forEach(v -> values.add(v.getAsInt()));
        return values;
    }

    private static Set<String> strings(LotteryServer.Call call, String name) {
        JsonElement e = call.params.get(name);
        if (e == null || !e.isJsonArray()) {
            return null;
        }
        Set<String> values = new HashSet<>();
        e.getAsJsonArray().forEach(v -> values.add(v.getAsString()));
        return values;
    }

    private static JsonObject find(JsonArray array, String key, int value) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(key).getAsInt() == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean contains(JsonArray array, int value) {
        for (JsonElement e : array) {
            if (e.getAsInt() == value) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(int[] values, int value) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    private static boolean intersects(Set<Integer> wanted, JsonArray values) {
        for (JsonElement e : values) {
            if (wanted.contains(e.getAsInt())) {
                return true;
            }
        }
        return false;
    }

    private static int id(JsonObject r) {
        return r.get("id").getAsInt();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static int orDefault(Integer value, int fallback) {
        return value == null ? fallback : value;
    }
}
