/*
 * Drives each recommend request against the seeded data that the ServerStandIn rule serves, and
 * checks the decoded bodies in one test whose steps depend on their order. Statistics and rankings
 * are read before any signIn call. Then signIn(201) follows expert 101, which the later home and
 * followed-list reads must reflect. Then signIn(101) switches the caller, so publish verification
 * passes where it was refused for 201. The posters helper flattens a ranking page to its posters'
 * user ids, so page order can be compared as a list.
 */
package com.bratavik.lottery.recommend.requests;

import com.bratavik.lottery.core.defines.RecommendRankingType;
import com.bratavik.lottery.core.models.PagedResults;
import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.recommend.models.FollowExpertInfo;
import com.bratavik.lottery.recommend.models.MatchInfo;
import com.bratavik.lottery.recommend.models.MatchInfoRecords;
import com.bratavik.lottery.recommend.models.RecommendMatchContentInfo;
import com.bratavik.lottery.recommend.models.RecommendRankingInfo;
import com.bratavik.lottery.recommend.models.RecommendStatistics;
import com.bratavik.lottery.recommend.models.UserHomeInfo;
import com.bratavik.lottery.testing.ServerStandIn;
import com.bratavik.stubs.server.RecommendApis;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.bratavik.lottery.recommend.RecommendTesting.signIn;
import static com.bratavik.lottery.testing.ServerStandIn.await;
import static com.bratavik.lottery.testing.ServerStandIn.awaitError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The recommend requests against the server stand-in's seed: experts 101 (football, level 3),
 * 102, 103 (basketball), 104, 105; user 201 has no coins.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendServerTest {

    /**
     * JUnit builds a new test instance, and so a new rule, for each test method.
     */
    @Rule
    public final ServerStandIn server = new ServerStandIn();

    @Test
    public void answersFromTheServersData() {
        // Statistics computed from expert 101's four settled football records (3 won).
        RecommendStatistics statistics = await(RecommendStatisticsRequest.create(1).setFrom(2).setUserId(101).asBodyObservable());
        // The 75 follows from 3 won of 4 settled records: 3 / 4 = 0.75, checked as 75 with a 0.01
        // tolerance for float rounding.
        assertEquals("近10场命中率", statistics.getWinInfo().get(0).getNameText());
        assertEquals(75f, statistics.getWinInfo().get(0).getData(), 0.01f);
        assertTrue(statistics.getMoonInfo().contains("已结束4场"));

        // This week's hit ranking, two a page: 102 and 105 (all won), then 101 (1 of 2), 104.
        PagedResults<RecommendRankingInfo> first = await(RecommendRankingRequest.create(1).setType(RecommendRankingType.HIT.getId()).setPageSize(2).asBodyObservable());
        // Same query with page index 2. Page size 2 over a total of 4 makes exactly two pages, so
        // this page holds the last two posters.
        PagedResults<RecommendRankingInfo> second = await(RecommendRankingRequest.create(1).setType(RecommendRankingType.HIT.getId()).setPageSize(2).setPageIndex(2).asBodyObservable());
        // The total counts records across all pages, not the two on this page.
        assertEquals(4, first.getTotalCount());
        assertEquals(Arrays.asList(102, 105), posters(first));
        assertEquals(Arrays.asList(101, 104), posters(second));
        // Expert 101 won 1 of 2, which gives 50% as his rate text.
        assertEquals("50%", second.getRecords().get(0).getNumericText());
        // Read before any signIn in this test, the boxed follow flag comes back null rather than
        // false.
        assertNull(second.getRecords().get(0).isConcern());

        // Following an expert shows on his home and in the followed list.
        signIn(201);
        // The fan count starts at 120; the follow below must raise it to 121 and flip the concern
        // flag.
        UserHomeInfo home = await(UserHomePageRequest.create(1).setUserId(101).asBodyObservable());
        assertEquals(Integer.valueOf(120), home.getFansCount());
        assertFalse(home.isConcern());
        // The follow is awaited to completion before the home is read again, so the next request
        // sees the changed server state.
        await(UserFollowRequest.create().setUserId(101).setFollow(true).asSimpleObservable());
        home = await(UserHomePageRequest.create(1).setUserId(101).asBodyObservable());
        assertEquals(Integer.valueOf(121), home.getFansCount());
        assertTrue(home.isConcern());
        // The followed list belongs to the signed-in user 201, so it holds just the expert
        // followed above.
        PagedResults<FollowExpertInfo> followed = await(FollowExpertListRequest.create(1).asBodyObservable());
        assertEquals(1, followed.getTotalCount());
        assertEquals(101, followed.getRecords().get(0).getPoster().getUserId());

        // Only experts of the sport may publish; the match list offers the matches not started.
        assertEquals(RecommendApis.CODE_FORBIDDEN, ((LotteryRequest.ServerException) awaitError(
                RecommendVerifyPublishRequest.create(1).asBodyObservable())).getCode());
        // Switching to expert 101 lets the same verification that was refused for 201 pass.
        signIn(101);
        // A null from awaitError means the request completed without error.
        assertNull(awaitError(RecommendVerifyPublishRequest.create(1).asSimpleObservable()));
        // The offered matches are ids 305, 306 and 307 in that order, with their league names
        // returned alongside in the same order.
        MatchInfoRecords matches = await(RecommendMatchListRequest.create(1).asBodyObservable());
        List<Integer> matchIds = new ArrayList<>();
        for (MatchInfo match : matches.getRecords()) {
            matchIds.add(match.getMatchId());
        }
        assertEquals(Arrays.asList(305, 306, 307), matchIds);
        assertEquals(Arrays.asList("英超", "西甲", "意甲"), Arrays.asList(matches.getMatchNames()));
        // Content for match 307: two result groups, the first with three items, an active fee item
        // and a 60-second voice limit.
        RecommendMatchContentInfo content = await(RecommendMatchContentRequest.create(1).setMatchId(307).asBodyObservable());
        assertEquals(307, content.getMatchInfo().getMatchId());
        assertEquals(2, content.getResults().size());
        assertEquals(3, content.getResults().get(0).getItems().size());
        assertTrue(content.getFeeItem().isActive());
        assertEquals(60, content.getVoiceMaxSecond());

        // Search by name and level.
        List<Integer> found = new ArrayList<>();
        // The name filter and level 3 together narrow the five seeded experts to 101 alone.
        await(SearchExpertRequest.create().setUserName("球").setLevel(3).asBodyObservable()).getRecords()
                .forEach(expert -> found.add(expert.getPoster().getUserId()));
        assertEquals(Arrays.asList(101), found);
    }

    /**
     * Keeps record order, so the assertions check ranking order and not just membership.
     */
    private static List<Integer> posters(PagedResults<RecommendRankingInfo> page) {
        List<Integer> ids = new ArrayList<>();
        for (RecommendRankingInfo info : page.getRecords()) {
            ids.add(info.getPoster().getUserId());
        }
        return ids;
    }
}
