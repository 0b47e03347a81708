/*
 * Checks that HomeEntrancePagerFragment, hosted alone in a SingleFragmentActivity, shows the
 * entrances it was given as a four-column grid with each entrance's name, record and count, and
 * that the list is still there after the activity is recreated. Two entrances are parsed from JSON
 * and passed in through createArguments, and the grid helper reads the grid back after forcing a
 * measure and layout.
 */
package com.bratavik.lottery.main.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.models.Entrances;
import com.bratavik.lottery.core.utils.JsonUtil;
import com.bratavik.lottery.main.MainTesting;
import com.bratavik.lottery.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainTesting.App.class)
public class HomeEntrancePagerFragmentTest {

    @Test
    public void showsItsEntrancesFourToARowWithTheirRecordAndCountAlsoAfterRecreation() {
        // The second entrance has no canRecommendCount, so the test can check what an entrance
        // without a count shows.
        ArrayList<Entrances> entrances = new ArrayList<>(Arrays.asList(JsonUtil.fromJson(
                "[{\"name\":\"老王看球\",\"desc\":\"近10中7\",\"canRecommendCount\":3},{\"name\":\"篮坛老炮\",\"desc\":\"连红3场\"}]",
                Entrances[].class)));
        ActivityController<SingleFragmentActivity> controller = Robolectric.buildActivity(SingleFragmentActivity.class,
                SingleFragmentActivity.createIntent("首页", HomeEntrancePagerFragment.class,
                        HomeEntrancePagerFragment.createArguments(entrances))).setup();

        RecyclerView grid = grid(controller.get());
        assertEquals(4, ((android.support.v7.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Two entrances give exactly two grid children, one per entrance.
        assertEquals(2, grid.getChildCount());
        View first = grid.getChildAt(0);
        assertEquals("老王看球", ((TextView) first.findViewById(R.id.entrance_item_name)).getText());
        assertEquals("近10中7", ((TextView) first.findViewById(R.id.entrance_item_record)).getText());
        assertEquals("3", ((TextView) first.findViewById(R.id.entrance_item_count)).getText());
        // The second entrance, parsed without canRecommendCount, has its count view GONE.
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.entrance_item_count).getVisibility());

        // A page that its pager does not show (hint false) keeps its list through a rotation.
        controller.get().getSupportFragmentManager().findFragmentById(R.id.bratavik_ui_fragment_container).setUserVisibleHint(false);
        // recreate() builds a new activity whose restored fragment makes a new view, so grid is
        // called again on controller.get() instead of reusing the old RecyclerView.
        assertEquals(2, grid(controller.recreate().get()).getChildCount());
    }

    /**
     * Returns the hosted fragment's root view as a RecyclerView, after a measure and a 480 by 400
     * layout so the grid has created its child rows before they are counted.
     */
    private static RecyclerView grid(SingleFragmentActivity activity) {
        RecyclerView grid = (RecyclerView) activity.getSupportFragmentManager()
                .findFragmentById(R.id.bratavik_ui_fragment_container).getView();
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 400);
        return grid;
    }
}
