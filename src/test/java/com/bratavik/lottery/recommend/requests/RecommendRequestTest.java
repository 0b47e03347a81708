/*
 * Checks the server's filtering, paging and sorting of the recommend list request. The same filter
 * is sent with a page size of 2 for pages 1 and 2, so its three matches split two and one while
 * the total stays 3. The returned paid records carry neither pick text nor detail url. A second
 * filter over other conditions checks the time sort. The query with no sort type set also reports
 * the leagues left for the filter.
 */
package com.bratavik.lottery.recommend.requests;

import com.bratavik.lottery.recommend.defines.SortType;
import com.bratavik.lottery.recommend.models.RecommendFilter;
import com.bratavik.lottery.recommend.models.RecommendRecords;
import com.bratavik.lottery.recommend.models.RecommendRecordsItem;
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
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class RecommendRequestTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    @Test
    public void filterPagesAndSorts() {
        // Paid Premier League recommendations of level-3 experts: the seed has three.
        RecommendFilter filter = RecommendFilter.create(list(2), null, new ArrayList<>(Arrays.asList("英超")), list(3), null, null);
        // PRICE_HIGH orders by price, highest first: 1015 at 18 before 1004 at 8, with 1001 on the
        // next page.
        RecommendRecords first = await(RecommendRequest.create(1).setType(1).setFilter(filter)
                .setSortType(SortType.PRICE_HIGH.getId()).setPageSize(2).asBodyObservable());
        RecommendRecords second = await(RecommendRequest.create(1).setType(1).setFilter(filter)
                .setSortType(SortType.PRICE_HIGH.getId()).setPageSize(2).setPageIndex(2).asBodyObservable());
        assertEquals(3, first.getTotalCount());
        assertEquals(Arrays.asList(1015, 1004), ids(first));
        assertEquals(Arrays.asList(1001), ids(second));
        for (RecommendRecordsItem item : first.getRecords()) {
            assertEquals("英超", item.getRecommendInfo().getMatchName());
            // Not paid for: neither the pick nor the page is shown.
            assertNull(item.getRecommendText());
            assertNull(item.getRecommendInfo().getDetailUrl());
        }
        assertEquals(Arrays.asList(18, 8), Arrays.asList(first.getRecords().get(0).getPayMoney(), first.getRecords().get(1).getPayMoney()));

        // Core recommendations of experts on a 3-win streak, newest first; the time sort orders
        // the same records otherwise than the price sort.
        RecommendFilter streak = RecommendFilter.create(null, list(4), null, null, list(2), null);
        // The null arguments of create leave those conditions open.
        assertEquals(Arrays.asList(1019, 1008), ids(await(RecommendRequest.create(1).setType(1).setFilter(streak)
                .setSortType(SortType.TIME.getId()).asBodyObservable())));
        // Page index 2 is never set here, so all three matches come back in one response.
        RecommendRecords byTime = await(RecommendRequest.create(1).setType(1).setFilter(filter).asBodyObservable());
        assertEquals(Arrays.asList(1015, 1004, 1001), ids(byTime));
        // The filter offers every league the other conditions leave.
        assertEquals(Arrays.asList("英超", "德甲", "西甲"), byTime.getMatchNames().toList());
    }

    /**
     * Returns a mutable ArrayList because RecommendFilter.create takes ArrayList arguments.
     */
    private static ArrayList<Integer> list(Integer... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    /**
     * Keeps ids in response order, so the asserts check ordering as well as membership.
     */
    private static List<Integer> ids(RecommendRecords records) {
        List<Integer> ids = new ArrayList<>();
        for (RecommendRecordsItem item : records.getRecords()) {
            ids.add(item.getRecommendInfo().getId());
        }
        return ids;
    }
}
