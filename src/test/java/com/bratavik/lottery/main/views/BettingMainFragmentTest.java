/*
 * Checks the betting main screen, opened in a SingleFragmentActivity under MainTesting.App. It
 * covers the banner, the grid of visible lotteries two to a row, the links to the
 * JczqBettingFragment, chart and results screens, pull-to-refresh, and the reload view after a
 * failed load. The first test edits the server's seed and pulls down to see the grid rebuilt. The
 * second test points LotteryUrls at an unused port and waits for the failed state, then restores
 * the URL and taps the state view to load again.
 */
package com.bratavik.lottery.main.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.android.core.defines.State;
import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.android.ui.widgets.ptr.PtrFrameLayout;
import com.bratavik.lottery.betting.sports.jj.jczq.views.JczqBettingFragment;
import com.bratavik.lottery.core.LotteryUrls;
import com.bratavik.lottery.core.views.WebFragment;
import com.bratavik.lottery.core.widgets.SimpleStateView;
import com.bratavik.lottery.main.MainTesting;
import com.bratavik.lottery.main.R;
import com.bratavik.lottery.results.views.BettingResultFragment;
import com.bratavik.lottery.testing.ServerStandIn;
import com.bratavik.lottery.testing.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.bratavik.lottery.testing.Ui.fragmentOf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainTesting.App.class)
public class BettingMainFragmentTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    private SingleFragmentActivity open() {
        return Robolectric.buildActivity(SingleFragmentActivity.class,
                SingleFragmentActivity.createIntent("购彩", BettingMainFragment.class, null)).setup().get();
    }

    @Test
    public void showsTheBannerAndTheVisibleLotteriesTwoARowAndOpensTheLinks() {
        SingleFragmentActivity activity = open();
        ViewGroup grid = activity.findViewById(R.id.lcp_betting_main_container);
        // The grid fills once the answer arrives after open returns, so the test polls instead of
        // asserting at once.
        Ui.waitFor(() -> grid.getChildCount() > 0);

        // Six lotteries on sale, one of them hidden: five cells in three rows (a divider above each).
        assertEquals(6, grid.getChildCount());
        ViewGroup firstRow = (ViewGroup) grid.getChildAt(1);
        assertEquals("竞彩足球", ((TextView) firstRow.getChildAt(0).findViewById(R.id.lottery_item_name)).getText());
        // The first lottery has tips in the answer, so its add-prize mark is shown.
        assertEquals(View.VISIBLE, firstRow.getChildAt(0).findViewById(R.id.lottery_item_add_prize).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lcp_betting_main_ad).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lcp_core_loading_state).getVisibility());

        // Each tap records one started intent and getNextStartedActivity removes it, so each
        // assert sees the intent from the click just before it.
        firstRow.getChildAt(0).performClick();
        assertEquals(JczqBettingFragment.class.getName(), fragmentOf(shadowOf(activity).getNextStartedActivity()));

        activity.findViewById(R.id.lcp_betting_main_chart).performClick();
        assertEquals(WebFragment.class.getName(), fragmentOf(shadowOf(activity).getNextStartedActivity()));
        activity.findViewById(R.id.lcp_betting_main_result).performClick();
        assertEquals(BettingResultFragment.class.getName(), fragmentOf(shadowOf(activity).getNextStartedActivity()));

        // Pulling down loads the page again.
        server.get().seed.getAsJsonObject("bettingMain").getAsJsonArray("lotteries").remove(0);
        PtrFrameLayout pull = activity.findViewById(R.id.betting_main_pull);
        pull.autoRefresh();
        // Waiting for isRefreshing to end as well confirms that the pull itself finished, not just
        // the rebuild.
        Ui.waitFor(() -> grid.getChildCount() == 4 && !pull.isRefreshing());
    }

    @Test
    public void aFailedLoadShowsTheReloadViewWhichLoadsAgain() {
        // The rule's URL is saved so it can be put back before the reload.
        String api = LotteryUrls.getApiUrl();
        // Pointing requests at port 9 makes the first load fail to connect, which turns the state
        // view to FAILED.
        LotteryUrls.setApiUrl("http://127.0.0.1:9/api");
        SingleFragmentActivity activity = open();
        SimpleStateView state = activity.findViewById(R.id.lcp_core_loading_state);
        ViewGroup grid = activity.findViewById(R.id.lcp_betting_main_container);
        Ui.waitFor(() -> state.getState() == State.FAILED);
        assertEquals(View.VISIBLE, state.getVisibility());

        // The URL is restored before the tap, so the reload reaches the server rule, fills the
        // grid, and hides the state view.
        LotteryUrls.setApiUrl(api);
        state.performClick();
        Ui.waitFor(() -> grid.getChildCount() > 0);
        assertEquals(View.GONE, state.getVisibility());
    }
}
