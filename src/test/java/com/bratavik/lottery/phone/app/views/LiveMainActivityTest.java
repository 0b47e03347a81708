/*
 * Drives the live main activity through its tab bar, score-type popup, filter button and settings
 * entry, then recreates it to check that the chosen score type survives. The activity is built
 * from createIntent with all-null arguments. With those, the first asserts see the "竞足" label and
 * the score list in the content container. One activity and one set of view references run through
 * the whole test, so each step relies on the state the step before it left. Views are looked up
 * again only after recreate, from the new instance.
 */
package com.bratavik.lottery.phone.app.views;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratavik.lottery.match.events.MatchFilterEvent;
import com.bratavik.lottery.match.events.ScoreColumnChangedEvent;
import com.bratavik.lottery.match.defines.ScoreColumnType;
import com.bratavik.lottery.match.views.score.ScoreListFragment;
import com.bratavik.lottery.phone.app.R;
import com.bratavik.lottery.results.views.LotteryResultsFragment;
import com.bratavik.lottery.setting.views.SettingFragment;
import com.bratavik.lottery.testing.ServerStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.bratavik.lottery.testing.Ui.withText;
import static com.bratavik.lottery.phone.app.PhoneTesting.content;
import static com.bratavik.lottery.testing.Ui.idle;
import static com.bratavik.lottery.phone.app.PhoneTesting.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveMainActivityTest {

    /**
     * JUnit applies a public rule field around each test, so the activity's requests have a server
     * to reach from setup onward.
     */
    @Rule
    public final ServerStandIn server = new ServerStandIn();

    @Test
    public void switchesTabsAndScoreTypesAndKeepsTheTypeAcrossRecreation() {
        Intent intent = LiveMainActivity.createIntent(null, null, null);
        // setup() drives the activity to resumed, so the views and the first content fragment
        // exist before the findViewById calls below.
        ActivityController<LiveMainActivity> controller = Robolectric.buildActivity(LiveMainActivity.class, intent).setup();
        LiveMainActivity activity = controller.get();
        TextView score = activity.findViewById(R.id.main_live_main_score);
        View scoreTab = activity.findViewById(R.id.main_live_main_score_view);
        View resultTab = activity.findViewById(R.id.main_live_main_lottery_result);
        ImageButton filter = activity.findViewById(R.id.main_live_main_filter);
        assertEquals("竞足", score.getText().toString());
        assertTrue(scoreTab.isSelected());
        assertTrue(content(activity, R.id.main_live_main_content_container) instanceof ScoreListFragment);

        resultTab.performClick();
        assertTrue(content(activity, R.id.main_live_main_content_container) instanceof LotteryResultsFragment);
        assertTrue(resultTab.isSelected());
        // The filter button is hidden while the results tab is shown; it comes back with the score
        // tab, where it is clicked later.
        assertEquals(View.GONE, filter.getVisibility());

        // The first tap on the score header goes back to the scores, the next opens the type popup.
        scoreTab.performClick();
        assertTrue(content(activity, R.id.main_live_main_content_container) instanceof ScoreListFragment);
        scoreTab.performClick();
        // getLatestPopupWindow returns the popup shown most recently by the application, so it is
        // read right after the second tap opens it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        withText(popup.getContentView(), "竞篮").performClick();
        // idle() runs pending main-looper tasks, so the label update and the popup dismissal are
        // done before the asserts read them.
        idle();
        assertEquals("竞篮", score.getText().toString());
        assertTrue(!popup.isShowing());

        // The filter button posts its event; the list's column picks the filter icon.
        List<Object> events = new ArrayList<>();
        // The subscriber is added before the click, so the filter's MatchFilterEvent is the first
        // entry in the list.
        activity.getEventBus().subscribe(events::add);
        filter.performClick();
        assertTrue(events.get(0) instanceof MatchFilterEvent);
        // The column change is posted on the same bus the activity uses. Comparing constant states
        // checks which drawable resource is shown without relying on two Drawable objects being
        // identical.
        activity.getEventBus().onNext(ScoreColumnChangedEvent.create(ScoreColumnType.Attention));
        assertSame(activity.getResources().getDrawable(R.drawable.betting_sports_reference_data).getConstantState(),
                filter.getDrawable().getConstantState());

        activity.findViewById(R.id.main_live_main_setting).performClick();
        // open(...) launches the captured intent, so the settings screen's fragment container can
        // be inspected.
        assertTrue(content(open(shadowOf(activity).getNextStartedActivity()),
                com.bratavik.android.ui.R.id.bratavik_ui_fragment_container) instanceof SettingFragment);

        // recreate rebuilds the activity from saved state, so the old activity and views are
        // stale; the new instance is fetched and queried afresh.
        controller.recreate();
        activity = controller.get();
        assertEquals("竞篮", ((TextView) activity.findViewById(R.id.main_live_main_score)).getText().toString());
        assertTrue(activity.findViewById(R.id.main_live_main_score_view).isSelected());
    }
}
