/*
 * Checks the betting calculator screen, run in a SingleFragmentActivity under MainTesting.App so
 * that routing goes through MainIntentRouter. open starts the screen and lays out its list. One
 * test waits for the lottery rows, reads the first row's name, and taps it to see
 * JczqBettingFragment requested. The other empties the server's lottery seed before opening and
 * waits for the empty-list text.
 */
package com.bratavik.lottery.main.views;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.betting.sports.jj.jczq.views.JczqBettingFragment;
import com.bratavik.lottery.main.MainTesting;
import com.bratavik.lottery.main.R;
import com.bratavik.lottery.testing.ServerStandIn;
import com.bratavik.lottery.testing.Ui;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.bratavik.lottery.testing.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainTesting.App.class)
public class BettingCalculatorFragmentTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    private RecyclerView open() {
        SingleFragmentActivity activity = Robolectric.buildActivity(SingleFragmentActivity.class,
                SingleFragmentActivity.createIntent("投注计算器", BettingCalculatorFragment.class, null)).setup().get();
        RecyclerView list = activity.findViewById(R.id.bratavik_ui_recycler_view);
        // Without measure and layout, the RecyclerView creates no row views to find or click.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    @Test
    public void showsOneRowPerLotteryTypeAndATapAsksForItsBettingScreen() {
        RecyclerView list = open();
        // The test waits for all six rows in the adapter and for a laid-out child, because the
        // first view holder is read right after.
        Ui.waitFor(() -> list.getAdapter().getItemCount() >= 6 && list.getChildCount() > 0);

        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertNotNull(first);
        assertEquals("竞彩足球", textOf(first).toString());
        // The click starts an activity whose fragment extra names JczqBettingFragment, and
        // Robolectric records that intent instead of launching it.
        first.itemView.performClick();
        assertEquals(JczqBettingFragment.class.getName(), shadowOf((android.app.Activity) list.getContext())
                .getNextStartedActivity().getStringExtra("bratavik.ui.FRAGMENT"));
    }

    @Test
    public void anEmptyListSaysThereIsNoCalculator() {
        // The seed is edited before open, so the very first request already gets an empty lottery
        // array.
        server.get().seed.getAsJsonObject("bettingMain").add("lotteries", new JsonArray());
        RecyclerView list = open();
        Ui.waitFor(() -> withText(list, "暂无投注计算器") != null);
    }

    private static CharSequence textOf(RecyclerView.ViewHolder holder) {
        android.view.ViewGroup row = (android.view.ViewGroup) holder.itemView;
        // The row's second child is the name TextView, so this helper depends on the row layout's
        // child order.
        return ((TextView) row.getChildAt(1)).getText();
    }
}
