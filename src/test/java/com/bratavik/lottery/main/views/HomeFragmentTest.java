/*
 * Drives MainTabActivity through its home tab against the server that the ServerStandIn rule runs.
 * It checks the ad banner, the expert entrances, the four shortcut buttons, the sport tabs and the
 * pop-up ad. The activation answer is handed to ActivateRequest before the activity is built.
 * openHome switches to the home tab and waits for its HomeFragment, and entrance searches the
 * window for a shown entrance name. The data arrives asynchronously, so every check on it goes
 * through Ui.waitFor.
 */
package com.bratavik.lottery.main.views;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.bratavik.lottery.betting.sports.jj.jczq.views.JczqBettingFragment;
import com.bratavik.lottery.core.models.AdInfo;
import com.bratavik.lottery.core.requests.ActivateRequest;
import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.core.views.WebFragment;
import com.bratavik.lottery.main.MainTesting;
import com.bratavik.lottery.main.R;
import com.bratavik.lottery.recommend.views.RecommendRecordListFragment;
import com.bratavik.lottery.results.views.BettingResultFragment;
import com.bratavik.lottery.testing.ServerStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static com.bratavik.lottery.testing.Ui.fragmentOf;
import static com.bratavik.lottery.testing.Ui.waitFor;
import static com.bratavik.lottery.testing.ServerStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainTesting.App.class)
public class HomeFragmentTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    @Test
    public void homeTabShowsBannerEntrancesShortcutsSportListsAndThePopUpAdOnce() {
        // The activity is built from the stored activation, so the server's ACTIVATE answer is
        // applied first.
        ActivateRequest.onActivateSuccess(await(LotteryRequest.ACTIVATE));
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.main_menu);
        HomeFragment home = openHome(activity, tabs);

        // The running ads of the server, in their order; a tap opens the ad's screen.
        ViewPager banner = (ViewPager) ((ViewGroup) activity.findViewById(R.id.home_main_advertisement)).getChildAt(0);
        // Banner pages exist only once the ad list has arrived, so the page count is read after at
        // least one child is present.
        waitFor(() -> banner.getChildCount() > 0);
        assertEquals(2, banner.getAdapter().getCount());
        // Each banner page carries its AdInfo as its view tag, which lets the test check that the
        // first page is the expected ad.
        assertTrue(((AdInfo) banner.getChildAt(0).getTag()).getImageUrl().endsWith("/ads/home-jczq.png"));
        banner.getChildAt(0).performClick();
        // fragmentOf reads which fragment the started activity's intent names; the first ad opens
        // the Jczq betting screen.
        assertEquals(JczqBettingFragment.class.getName(), fragmentOf(shadowOf(activity).getNextStartedActivity()));

        // The football experts as entrances above the list; the pop-up ad of the home data.
        waitFor(() -> entrance(activity, "老王看球"));
        // The pop-up ad is a child dialog fragment of HomeFragment, found by its tag.
        waitFor(() -> home.getChildFragmentManager().findFragmentByTag("AdWebDialogFragment") != null);

        // The four shortcuts open their screens.
        int[] shortcuts = {R.id.home_main_chart, R.id.home_main_analysis, R.id.home_main_probability, R.id.home_main_result};
        String[] titles = {"走势图", "赛事分析", "竞彩足球", "开奖结果"};
        for (int i = 0; i < shortcuts.length; i++) {
            activity.findViewById(shortcuts[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // The first three shortcuts open WebFragment and the last opens BettingResultFragment;
            // for example, i = 3 expects BettingResultFragment and the fourth title.
            assertEquals(i < 3 ? WebFragment.class.getName() : BettingResultFragment.class.getName(), fragmentOf(intent));
            // The screen title travels in the bratavik.ui.TITLE extra.
            assertEquals(titles[i], intent.getStringExtra("bratavik.ui.TITLE"));
        }

        // Basketball swaps the list for one of its sport, with its experts.
        TabLayout sports = activity.findViewById(R.id.home_main_tab_layout);
        // Selecting tab index 1 swaps the list; the new list fragment's SPORTS_TYPE argument is
        // checked to be 2.
        sports.getTabAt(1).select();
        waitFor(() -> entrance(activity, "篮坛老炮"));
        RecommendRecordListFragment list = (RecommendRecordListFragment) home.getChildFragmentManager().findFragmentById(R.id.home_main_container);
        assertEquals(2, list.getArguments().getInt(RecommendRecordListFragment.SPORTS_TYPE));

        // Shown once: the next open, within the ad's interval, shows none.
        tabs.getChildAt(3).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_real_tab_content) != home);
        HomeFragment again = openHome(activity, tabs);
        waitFor(() -> entrance(activity, "老王看球"));
        // A further second of wall time gives any pop-up time to be added, so the null check below
        // means none was shown, not merely that none had appeared yet.
        long until = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > until);
        assertNull(again.getChildFragmentManager().findFragmentByTag("AdWebDialogFragment"));
    }

    /**
     * Clicks the child at index 2 of the tab bar, then returns the HomeFragment once the content
     * container holds one.
     */
    private static HomeFragment openHome(MainTabActivity activity, ViewGroup tabs) {
        tabs.getChildAt(2).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_real_tab_content) instanceof HomeFragment);
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_real_tab_content);
    }

    /**
     * True when some view in the window whose text contains name is an entrance name view and is
     * shown, so matching text in hidden pages or other views does not count.
     */
    private static boolean entrance(MainTabActivity activity, String name) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.getId() == R.id.entrance_item_name && view.isShown()) {
                return true;
            }
        }
        return false;
    }
}
