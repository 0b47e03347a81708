/*
 * Checks how the betting main answer from the server rule is parsed. On the banner side it checks
 * the duration and the ads in order, with image URLs on the server's base URL and parsed route
 * targets. It also checks the lottery list's ids, tips, play type and hidden flag.
 */
package com.bratavik.lottery.main.requests;

import com.bratavik.lottery.main.models.BettingMainInfo;
import com.bratavik.lottery.main.models.LotteryTypeInfo;
import com.bratavik.lottery.testing.ServerStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.bratavik.lottery.testing.ServerStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BettingMainRequestTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    @Test
    public void bannerAdsAndLotteryList() {
        BettingMainInfo info = await(BettingMainRequest.create().asBodyObservable());

        // Running ads only, in their order; the route target comes along.
        assertEquals(4, info.getBanner().getDuration());
        assertEquals(2, info.getBanner().getAds().size());
        assertEquals(server.get().getBaseUrl() + "/ads/banner-recommend.png", info.getBanner().getAds().get(0).getImageUrl());
        // The route target is a map parsed from JSON, so Gson hands the number back as the Double
        // 1001.0, not an Integer.
        assertEquals(1001.0, info.getBanner().getAds().get(1).getRouteTarget().get("lotteryType"));

        // Lotteries on sale, in their order, hidden ones flagged.
        List<Integer> ids = new ArrayList<>();
        for (LotteryTypeInfo lottery : info.getLotterylist()) {
            ids.add(lottery.getLotteryType());
        }
        // The ids follow the server's order, not numeric order: 1004 comes before 1003.
        assertEquals(Arrays.asList(1001, 1002, 100111, 1004, 1003, 2001), ids);
        assertEquals("加奖", info.getLotterylist().get(0).getTips());
        assertEquals(Integer.valueOf(6), info.getLotterylist().get(3).getPlayType());
        // The hidden lottery stays in the list with its flag set, which is why the count above is
        // 6.
        assertTrue(info.getLotterylist().get(5).isHide());
    }
}
