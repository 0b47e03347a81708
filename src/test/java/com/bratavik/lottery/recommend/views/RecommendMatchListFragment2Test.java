package com.bratavik.lottery.recommend.views;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.R;
import com.bratavik.lottery.main.router.MainIntentRouter;
import com.bratavik.lottery.recommend.RecommendTesting;
import com.bratavik.lottery.recommend.models.MatchInfo;
import com.bratavik.lottery.testing.ServerStandIn;
import com.bratavik.lottery.testing.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.bratavik.lottery.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking a match to publish on, as the router's recommendPublish opens it. */
@RunWith(RobolectricTestRunner.class)
public class RecommendMatchListFragment2Test {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    private SingleFragmentActivity activity;

    private void open(int userId) {
        Ui.services(new MainIntentRouter());
        RecommendTesting.signIn(userId);
        activity = Robolectric.buildActivity(SingleFragmentActivity.class, new MainIntentRouter().recommendPublish(1))
                .setup().get();
    }

    /** The list page of a sport. */
    private RecommendMatchListFragment page(int sportsType) {
        Fragment main = activity.getSupportFragmentManager().findFragmentById(R.id.bratavik_ui_fragment_container);
        for (Fragment fragment : main.getChildFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("SPORTS_TYPE") == sportsType) {
                return (RecommendMatchListFragment) fragment;
            }
        }
        return null;
    }

    private List<Integer> matches(int sportsType) {
        List<Integer> ids = new ArrayList<>();
        try {
            for (Object row : Screens.items(page(sportsType))) {
                if (row instanceof MatchInfo) {
                    ids.add(((MatchInfo) row).getMatchId());
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return ids;
    }

    @Test
    public void expertPicksAMatchOfALeague() {
        open(101);
        waitFor(() -> matches(1).size() == 3 && matches(2).size() == 2);
        assertEquals("[305, 306, 307]", matches(1).toString());
        assertEquals("[403, 404]", matches(2).toString());

        activity.findViewById(com.bratavik.lottery.recommend.R.id.recommend_match_list_main_filter).performClick();
        ShadowActivity.IntentForResult filter = shadowOf(activity).peekNextStartedActivityForResult();
        SingleFragmentActivity filterScreen = Robolectric.buildActivity(SingleFragmentActivity.class, new Intent(filter.intent))
                .setup().get();
        View leagues = filterScreen.findViewById(R.id.bratavik_ui_fragment_container);
        leagues.findViewWithTag("西甲").performClick();
        leagues.findViewWithTag("意甲").performClick();
        ((ViewGroup) filterScreen.findViewById(R.id.bratavik_ui_header_right)).getChildAt(0).performClick();
        shadowOf(activity).receiveResult(filter.intent, Activity.RESULT_OK, shadowOf(filterScreen).getResultIntent());
        waitFor(() -> matches(1).size() == 1);
        assertEquals("[305]", matches(1).toString());

        View row = page(1).getView().findViewById(com.bratavik.lottery.recommend.R.id.recommend_match_item_homeName);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        shadowOf(activity).clearNextStartedActivities();
        row.performClick();
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecommendPublishFragment.class.getName(), publish.getStringExtra("bratavik.ui.FRAGMENT"));
        assertEquals(305, publish.getBundleExtra("bratavik.ui.ARGS").getInt("MATCH_ID"));
    }

    @Test
    public void whoMayNotPublishIsTold() {
        open(201);
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("您还不是该项目的认证专家", ShadowToast.getTextOfLatestToast());
    }
}
