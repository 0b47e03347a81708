/*
 * Exercises the main betting activity, whose header title names the current lottery and opens a
 * sales dialog whose cells swap the betting fragment. Most tests first pass the ACTIVATE response
 * to ActivateRequest.onActivateSuccess, so the app's basic data holds the server's sales groups
 * before the activity is built. The empty-data test instead installs a blank BasicData to reach
 * the toast branch. The open dialog is found by its fragment tag after idling the looper. A null
 * lookup by that tag is how a closed dialog is checked.
 */
package com.bratavik.lottery.phone.app.views;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.lottery.betting.sports.jj.bjdc.views.BjdcBettingFragment;
import com.bratavik.lottery.betting.sports.jj.jczq.views.JczqBettingFragment;
import com.bratavik.lottery.betting.sports.tradition.views.TraditionBettingFragment;
import com.bratavik.lottery.core.LotteryApp;
import com.bratavik.lottery.core.LotteryType;
import com.bratavik.lottery.core.models.BasicData;
import com.bratavik.lottery.core.requests.ActivateRequest;
import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.member.views.MemberFragment;
import com.bratavik.lottery.phone.app.R;
import com.bratavik.lottery.recommend.views.RecommendMainFragment;
import com.bratavik.lottery.testing.ServerStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.bratavik.lottery.phone.app.PhoneTesting.content;
import static com.bratavik.lottery.testing.Ui.idle;
import static com.bratavik.lottery.testing.ServerStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The fragment tag the sales dialog is shown under; salesDialog and the null checks both look
     * it up by this value.
     */
    private static final String SALES_TAG = "IndexActivity.LOTTERY_SALES_DIALOG";

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    @Test
    public void theTitleOpensTheSalesDialogWhoseTapSwitchesTheType() {
        // await blocks until the activate call returns, and its result is stored before setup, so
        // the default title and fragment can come from that data.
        ActivateRequest.onActivateSuccess(await(LotteryRequest.ACTIVATE));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.bratavik_ui_page_header_title);
        assertEquals("竞彩足球购彩", title.getText().toString());
        assertTrue(content(activity, R.id.main_lottery_betting_container) instanceof JczqBettingFragment);

        // The server's two groups are two rows of four cells (a group of two leaves two blank).
        title.performClick();
        LinearLayout dialog = salesDialog(activity);
        // Row index 2 holds the cells tapped below: cell 0 switches to the Bjdc fragment and cell
        // 2 to the traditional one.
        assertEquals(3, dialog.getChildCount());
        LinearLayout row = (LinearLayout) dialog.getChildAt(2);
        assertEquals(7, row.getChildCount());
        assertEquals("足彩", ((TextView) row.getChildAt(2).findViewById(R.id.main_lottery_sales_dialog_name)).getText().toString());
        // One tap on a cell both replaces the betting fragment and dismisses the dialog, which the
        // lookup by tag then confirms.
        row.getChildAt(0).performClick();
        assertTrue(content(activity, R.id.main_lottery_betting_container) instanceof BjdcBettingFragment);
        assertEquals("北京单场购彩", title.getText().toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(SALES_TAG));

        // Reopening after a switch builds a fresh dialog; salesDialog idles first so the show
        // transaction has committed.
        title.performClick();
        ((LinearLayout) salesDialog(activity).getChildAt(2)).getChildAt(2).performClick();
        // The traditional fragment serves more than one game, so getLotteryType tells which one
        // the cell chose: Toto9.
        assertEquals(LotteryType.Toto9,
                ((TraditionBettingFragment) content(activity, R.id.main_lottery_betting_container)).getLotteryType());
        assertEquals("足彩购彩", title.getText().toString());
    }

    @Test
    public void aTypeSwitchedFromTheLaunchTypeOutlivesRecreation() {
        ActivateRequest.onActivateSuccess(await(LotteryRequest.ACTIVATE));
        // The launch intent names Jczq under "LOTTERY_TYPE", and the test checks that the later
        // switch, not this extra, decides the type after recreate.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("LOTTERY_TYPE", LotteryType.Jczq.getId())).setup();
        controller.get().findViewById(R.id.bratavik_ui_page_header_title).performClick();
        ((LinearLayout) salesDialog(controller.get()).getChildAt(2)).getChildAt(0).performClick();
        controller.recreate();
        MainActivity activity = controller.get();
        assertTrue(content(activity, R.id.main_lottery_betting_container) instanceof BjdcBettingFragment);
        assertEquals("北京单场购彩", ((TextView) activity.findViewById(R.id.bratavik_ui_page_header_title)).getText().toString());
    }

    @Test
    public void withoutSalesDataTheDialogSaysSoAndCloses() {
        // A blank BasicData holds no sales configuration, and no activation is awaited, so the
        // title tap takes the empty branch.
        LotteryApp.getInstance().setBasicData(new BasicData());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.bratavik_ui_page_header_title).performClick();
        // The toast is shown through the looper, so the queue is run before reading it.
        idle();
        assertEquals("彩票销售相关配置为空", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(SALES_TAG));
    }

    @Test
    public void headerAndRecommendEntriesAndTheUserCenter() {
        ActivateRequest.onActivateSuccess(await(LotteryRequest.ACTIVATE));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView flag = activity.findViewById(R.id.main_recommend_flag);
        assertEquals("热", flag.getText().toString());
        assertEquals(View.VISIBLE, flag.getVisibility());

        activity.findViewById(R.id.core_header_button_right).performClick();
        // getNextStartedActivity removes the captured intent it returns, so each check reads the
        // intent started by the click just before it.
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(LotteryType.Jczq.getName(), info.getStringExtra("bratavik.ui.TITLE"));

        activity.findViewById(R.id.main_recommend).performClick();
        assertEquals(RecommendMainFragment.class.getName(),
                shadowOf(activity).getNextStartedActivity().getStringExtra("bratavik.ui.FRAGMENT"));

        activity.findViewById(R.id.main_user_not_logged).performClick();
        // The not-logged-in entry opens the side menu and places the member fragment in the core
        // menu container.
        assertTrue(activity.isMenuOpen());
        assertTrue(content(activity, com.bratavik.lottery.core.R.id.core_menu_container) instanceof MemberFragment);
    }

    /**
     * Runs pending tasks so the show transaction has committed, then returns the dialog fragment's
     * root view; callers use it only while a dialog is showing.
     */
    private static LinearLayout salesDialog(MainActivity activity) {
        idle();
        return (LinearLayout) activity.getSupportFragmentManager().findFragmentByTag(SALES_TAG).getView();
    }
}
