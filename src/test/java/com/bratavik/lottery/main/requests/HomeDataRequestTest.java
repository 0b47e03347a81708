/*
 * Checks when the home data answer carries the popup ad, which depends on the last show time sent
 * in the request. It also checks that a server-side error message reaches the observable's error
 * path as LotteryRequest.ServerException. hoursAgo formats a time relative to now in the form the
 * request sends.
 */
package com.bratavik.lottery.main.requests;

import com.bratavik.android.core.utils.DateTimeUtil;
import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.main.models.HomeData;
import com.bratavik.lottery.testing.ServerStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.Map;

import static com.bratavik.lottery.testing.ServerStandIn.await;
import static com.bratavik.lottery.testing.ServerStandIn.awaitError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeDataRequestTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    private static String hoursAgo(int hours) {
        // The 3600_000L literal makes the product long. Without the L, counts above 596 hours
        // would overflow int.
        return DateTimeUtil.toString(new Date(System.currentTimeMillis() - hours * 3600_000L), "yyyy-MM-dd HH:mm:ss");
    }

    private static HomeData fetch(String lastShowTime) {
        return await(HomeDataRequest.create().setAdLastShowTime(lastShowTime).asBodyObservable());
    }

    @Test
    public void popupAdShownByLastShowTime() {
        // With no time set, the parameter is left out of the built map rather than sent as null.
        assertFalse(((Map<?, ?>) HomeDataRequest.create().buildParams()).containsKey("adLastShowTime"));
        String ad = server.get().getBaseUrl() + "/ads/popup-newyear.html";
        // Never shown, shown a day ago, or shown before the running ad started: the ad comes.
        assertEquals(ad, fetch(null).getAdUrl());
        // 25 hours is more than a day, so the ad is due again. 1 hour is within the day, so the ad
        // URL comes back null.
        assertEquals(ad, fetch(hoursAgo(25)).getAdUrl());
        assertEquals(ad, fetch("2019-12-31 23:00:00").getAdUrl());
        // Shown an hour ago: no ad.
        assertNull(fetch(hoursAgo(1)).getAdUrl());
    }

    @Test
    public void serverErrorReachesErrorPathWithItsMessage() {
        // A last show time that is not in the date format makes the server answer with an error
        // whose message carries the bad value.
        Throwable error = awaitError(HomeDataRequest.create().setAdLastShowTime("yesterday").asBodyObservable());
        assertTrue(error instanceof LotteryRequest.ServerException);
        assertEquals("时间格式错误: yesterday", error.getMessage());
    }
}
