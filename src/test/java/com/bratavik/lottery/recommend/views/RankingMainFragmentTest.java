/*
 * Opens the ranking screen through the user router and checks its period tabs for each ranking
 * type. The hit ranking has weekly and monthly pages; the hot ranking has one page with its tab
 * strip hidden. In the hit ranking, the first weekly row's follow button is tapped, and the effect
 * is read back from the server through followedCount. The weekly page's view is then recreated
 * twice, to check that rows of a new view still follow and unfollow, and that a loading dialog
 * does not outlive a destroyed view.
 */
package com.bratavik.lottery.recommend.views;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.defines.RecommendRankingType;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.RecommendTesting;
import com.bratavik.lottery.recommend.requests.FollowExpertListRequest;
import com.bratavik.lottery.testing.ServerStandIn;
import com.bratavik.lottery.testing.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.bratavik.lottery.testing.ServerStandIn.await;
import static com.bratavik.lottery.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RankingMainFragmentTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    @Test
    public void hitRankingHasWeeklyAndMonthlyPagesAndFollowsFromARow() throws Exception {
        RecommendTesting.signIn(201);
        SingleFragmentActivity activity = Screens.open(Screens.userRouter().rankingIntent(1, RecommendRankingType.HIT.getId()));
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("周榜", text(tabs.getTabAt(0).getCustomView(), R.id.core_tab_layout_item_tab_title));
        assertEquals("月榜", text(tabs.getTabAt(1).getCustomView(), R.id.core_tab_layout_item_tab_title));

        // The main fragment sits in the activity's container, and its pages are child fragments
        // with the weekly page first.
        RankingMainFragment main = (RankingMainFragment) activity.getSupportFragmentManager().findFragmentById(com.bratavik.android.ui.R.id.bratavik_ui_fragment_container);
        RecommendRankingListFragment weekly = (RecommendRankingListFragment) main.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = Ui.find(weekly.getView(), RecyclerView.class);
        // Waits for a real ranking row rather than any child before reading the poster name.
        Ui.waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.recommend_ranking_list_item_poster_name_view) != null);
        View row = list.getChildAt(0);
        String name = text(row, R.id.recommend_ranking_list_item_poster_name_view);
        assertTrue(name, !name.isEmpty());

        // The baseline is taken before the tap, so the wait checks an increase of exactly one
        // rather than an absolute count.
        int followed = followedCount();
        row.findViewById(R.id.recommend_ranking_list_item_follow_view).performClick();
        Ui.waitFor(() -> followedCount() == followed + 1);

        // A page whose view is made anew still follows from its rows: the same row unfollows, and
        // the loading dialog closes on the answer.
        Ui.recreateView(weekly);
        // After recreateView the old RecyclerView is gone, so the list is found again in the new
        // view.
        RecyclerView again = Ui.find(weekly.getView(), RecyclerView.class);
        Ui.waitFor(() -> again.getChildCount() > 0 && again.getChildAt(0).findViewById(R.id.recommend_ranking_list_item_follow_view) != null);
        // The same row now unfollows, since its expert was followed above, so the count must
        // return to the baseline.
        again.getChildAt(0).findViewById(R.id.recommend_ranking_list_item_follow_view).performClick();
        Ui.waitFor(() -> followedCount() == followed && !ShadowDialog.getLatestDialog().isShowing());

        // A view destroyed while a follow is unanswered takes its loading dialog with it.
        again.getChildAt(0).findViewById(R.id.recommend_ranking_list_item_follow_view).performClick();
        // Recreating the view right after the tap, before the answer is handled, must take the
        // loading dialog down with it.
        Ui.recreateView(weekly);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void windRankingHasOnePage() throws Exception {
        // With no signIn here, the hot ranking shows a single period tab, hidden.
        SingleFragmentActivity activity = Screens.open(Screens.userRouter().rankingIntent(1, RecommendRankingType.HOT.getId()));
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(1, tabs.getTabCount());
        assertEquals(View.GONE, tabs.getVisibility());
    }

    /**
     * Reads the first page of the followed list from the server on each call, so the value tracks
     * follows made through the screen.
     */
    private static int followedCount() {
        return await(FollowExpertListRequest.create(1).asBodyObservable()).getRecords().size();
    }
}
