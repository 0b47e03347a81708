/*
 * Binds record rows through RecommendTesting and checks the text, visibility and taps of both row
 * styles. Each test views records as user 201 first, then signs in as 101, because the rows change
 * with who is signed in. Detail and action taps go to the callbacks that itemRow and recordRow
 * build, which append to this class's two lists. User taps land in the page's stored intents. Each
 * test ends by binding a record parsed from minimal JSON, to check that missing fields fall back
 * to defaults.
 */
package com.bratavik.lottery.recommend.binding;

import android.view.View;
import android.widget.TextView;

import com.bratavik.lottery.core.utils.JsonUtil;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.RecommendTesting;
import com.bratavik.lottery.recommend.models.RecommendRecordsItem;
import com.bratavik.lottery.recommend.viewmodels.RecommendItemViewModel;
import com.bratavik.lottery.recommend.viewmodels.RecommendRecordViewModel;
import com.bratavik.lottery.testing.ServerStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.bratavik.lottery.recommend.RecommendTesting.record;
import static com.bratavik.lottery.recommend.RecommendTesting.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * A record row, classic (RecommendItemBinding) and app-style (RecommendAppItemBindingImpl): what
 * it shows of a record of the server, and its three taps. Record 1001 is expert 101's won Premier
 * League pick at 8 coins, 1015 his open one at 18, 1016 another open one.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendRowsTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    /**
     * JUnit makes a new instance for each test, so both lists start empty; index 0 holds the first
     * tap's argument.
     */
    private final List<Object> detailCalls = new ArrayList<>();
    private final List<Object> actionCalls = new ArrayList<>();

    @Test
    public void classicRow() {
        RecommendTesting page = new RecommendTesting();
        signIn(201);
        RecommendRecordsItem won = record(1001);
        // The record is fetched after signIn, so the server answers as it does for user 201.
        RecommendItemBinding row = page.bind(R.layout.recommend_recycler_item, itemRow(page, won));
        assertEquals("老王看球", row.recommendItemUserName.getText().toString());
        assertEquals("曼城 VS 阿森纳", row.recommendItemMatchInfo.getText().toString());
        assertEquals("英超", row.recommendItemTitle.getText().toString());
        // Not bought: no pick ("推荐 : null" before), and the won mark.
        assertEquals("", row.recommendItemPrice.getText().toString());
        assertEquals(View.VISIBLE, row.recommendItemResultIcon.getVisibility());
        assertNotNull(row.recommendItemResultIcon.getDrawable());

        row.recommendItemUserContainer.performClick();
        // The user container starts the router's user intent with the record's expert id, 101.
        assertEquals(101, page.started.get(0).getIntExtra("userId", 0));
        row.recommendItemContent.performClick();
        assertEquals(won, detailCalls.get(0));
        // With user 201 signed in on expert 101's record, the follow view stays gone.
        assertEquals(View.GONE, row.recommendItemFollow.getVisibility());

        // The expert's own open record: the pick, no result yet, and the action.
        signIn(101);
        // Signing in as 101 before fetching 1016 makes the row show the pick text and the follow
        // action.
        RecommendItemBinding own = page.bind(R.layout.recommend_recycler_item, itemRow(page, record(1016)));
        assertEquals("推荐 : 主胜", own.recommendItemPrice.getText().toString());
        assertEquals(View.GONE, own.recommendItemResultIcon.getVisibility());
        own.recommendItemFollow.performClick();
        // The action callback receives the record id, 1016, not the record object.
        assertEquals(1016, actionCalls.get(0));

        // A record sent without its counts shows none, not "null".
        RecommendRecordsItem bare = JsonUtil.fromJson("{\"recommendInfo\":{\"id\":1}}", RecommendRecordsItem.class);
        // The explicit type argument is needed because the binding is used inline, with no
        // variable to infer T from.
        assertEquals("0", page.<RecommendItemBinding>bind(R.layout.recommend_recycler_item, itemRow(page, bare)).recommendItemReadCount.getText().toString());
    }

    @Test
    public void appRow() {
        RecommendTesting page = new RecommendTesting();
        signIn(201);
        RecommendRecordsItem open = record(1015);
        RecommendAppItemBinding row = page.bind(R.layout.recommend_app_recycler_item, recordRow(page, open));
        assertEquals("老王看球", row.posterNameView.getText().toString());
        assertEquals("曼市德比前瞻", row.titleTextView.getText().toString());
        assertEquals("曼联 VS 热刺", row.versusTextView.getText().toString());
        // The price label shows pay money 18 with the "元" suffix.
        assertEquals("18元", row.payLabelView.getText().toString());
        assertEquals(View.VISIBLE, row.payLabelView.getVisibility());
        assertEquals(View.GONE, row.wonIconView.getVisibility());
        // The badges container gets at least one child for this record.
        assertNotNull(row.badgesContainerView.getChildAt(0));

        row.posterView.performClick();
        assertEquals(101, page.started.get(0).getIntExtra("userId", 0));
        row.detailView.performClick();
        assertEquals(open, detailCalls.get(0));

        // Still signed in as 201; won record 1001 shows the won icon in the app style too.
        assertEquals(View.VISIBLE, page.<RecommendAppItemBinding>bind(R.layout.recommend_app_recycler_item, recordRow(page, record(1001))).wonIconView.getVisibility());
        signIn(101);
        // The action view is found by its id on the root view, not through a binding field.
        TextView action = page.<RecommendAppItemBinding>bind(R.layout.recommend_app_recycler_item, recordRow(page, record(1016)))
                .getRoot().findViewById(R.id.recommend_app_item_other);
        assertEquals(View.VISIBLE, action.getVisibility());
        action.performClick();
        assertEquals(1016, actionCalls.get(0));

        // A record sent without its flags is free, not a crash.
        RecommendRecordsItem bare = JsonUtil.fromJson("{\"recommendInfo\":{\"id\":1}}", RecommendRecordsItem.class);
        assertEquals("免费", page.<RecommendAppItemBinding>bind(R.layout.recommend_app_recycler_item, recordRow(page, bare)).payLabelView.getText().toString());
    }

    private RecommendItemViewModel itemRow(RecommendTesting page, RecommendRecordsItem item) {
        // Both helpers pass the same page and the same numbers 1 and 3, and differ only in the
        // view model class. The index arguments of both callbacks are ignored.
        return new RecommendItemViewModel(page, 1, item, 3, (record, index) -> detailCalls.add(record), (id, index) -> actionCalls.add(id));
    }

    private RecommendRecordViewModel recordRow(RecommendTesting page, RecommendRecordsItem item) {
        return new RecommendRecordViewModel(page, 1, item, 3, (record, index) -> detailCalls.add(record), (id, index) -> actionCalls.add(id));
    }
}
