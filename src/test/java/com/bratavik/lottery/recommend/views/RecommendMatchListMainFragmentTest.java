/*
 * Robolectric tests of the match list that publishing starts from, opened through recommendPublish
 * with one pager page per sport. The main test walks the whole path: sign-in, recommend screen,
 * match list, league filter whose result is fed back with receiveResult, a match row into the
 * publish form, the saved record's page, and the history figures. Each next screen is built by
 * hand from the intent the previous one recorded. page and matches read a sport's child fragment
 * by its SPORTS_TYPE argument and collect the ids of its MatchInfo rows.
 */
package com.bratavik.lottery.recommend.views;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.R;
import com.bratavik.lottery.main.router.MainIntentRouter;
import com.bratavik.lottery.phone.app.IntentFactory;
import com.bratavik.lottery.recommend.RecommendTesting;
import com.bratavik.lottery.recommend.models.MatchInfo;
import com.bratavik.lottery.testing.ServerStandIn;
import com.bratavik.lottery.testing.Ui;
import com.stubs.signin.SignInClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.bratavik.lottery.testing.ServerStandIn.await;
import static com.bratavik.lottery.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking a match to publish on, as the recommend screen's 发布 (the router's recommendPublish) opens it. */
@RunWith(RobolectricTestRunner.class)
public class RecommendMatchListMainFragmentTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    /**
     * Set by open or by the main test before page and matches are used. Both read the pager from
     * it.
     */
    private SingleFragmentActivity activity;

    /**
     * Installs the router, signs the user in and opens the publish list for sport 1.
     */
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

    /**
     * Rows of other types are skipped, so only match ids are collected, in display order.
     */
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

    /**
     * lucky88, an expert of the seed's accounts, signs in and goes from the recommend screen's 发布
     * to a match of a league, publishes on it and finds the recommendation, its page and his figures.
     */
    @Test
    public void signedInExpertPicksAMatchOfALeagueAndPublishes() throws Exception {
        IntentFactory router = new IntentFactory();
        Ui.services(router);
        await(SignInClient.signIn("lucky88", "secret88"));
        SingleFragmentActivity recommend = Screens.open(router.createRecommendIntent());
        recommend.findViewById(R.id.publish_button).performClick();
        activity = Robolectric.buildActivity(SingleFragmentActivity.class, shadowOf(recommend).getNextStartedActivity())
                .setup().get();
        // Waits for both pages, because each loads on its own: three football matches and two of
        // sport 2.
        waitFor(() -> matches(1).size() == 3 && matches(2).size() == 2);
        assertEquals("[305, 306, 307]", matches(1).toString());
        assertEquals("[403, 404]", matches(2).toString());

        activity.findViewById(R.id.recommend_match_list_main_filter).performClick();
        // Peeking keeps the intent that was started for a result, so the same intent can be handed
        // to receiveResult.
        ShadowActivity.IntentForResult filter = shadowOf(activity).peekNextStartedActivityForResult();
        SingleFragmentActivity filterScreen = Robolectric.buildActivity(SingleFragmentActivity.class, new Intent(filter.intent))
                .setup().get();
        // The confirm button is the first child of the header's right area.
        View ok = ((ViewGroup) filterScreen.findViewById(R.id.bratavik_ui_header_right)).getChildAt(0);
        // Invert clears every league and confirm is refused. A second invert selects them all
        // again, and the clicks on 西甲 and 意甲 turn those off, which leaves only match 305 on the
        // football page.
        filterScreen.findViewById(R.id.invert_selection_button).performClick();
        ok.performClick();
        assertEquals("请至少选择1个联赛", ShadowToast.getTextOfLatestToast());
        assertFalse(filterScreen.isFinishing());
        filterScreen.findViewById(R.id.invert_selection_button).performClick();
        View leagues = filterScreen.findViewById(R.id.bratavik_ui_fragment_container);
        leagues.findViewWithTag("西甲").performClick();
        leagues.findViewWithTag("意甲").performClick();
        ok.performClick();
        shadowOf(activity).receiveResult(filter.intent, Activity.RESULT_OK, shadowOf(filterScreen).getResultIntent());
        waitFor(() -> matches(1).size() == 1);
        assertEquals("[305]", matches(1).toString());

        // Climbs from the home team label to the direct child of the RecyclerView, the row that
        // takes the click.
        View row = page(1).getView().findViewById(R.id.recommend_match_item_homeName);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // Clears the recorded starts so the next started activity is the one opened by the row.
        shadowOf(activity).clearNextStartedActivities();
        row.performClick();
        SingleFragmentActivity form = Robolectric.buildActivity(SingleFragmentActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The form fills its header from the match asynchronously, so it is ready once the home
        // team name appears.
        waitFor(() -> "曼联".equals(Ui.text(form.getWindow().getDecorView(), R.id.home_name)));
        ((TextView) form.findViewById(R.id.title_text)).setText("英超焦点战");
        ((TextView) form.findViewById(R.id.analysis_content)).setText("曼联主场不败");
        ((ViewGroup) ((ViewGroup) form.findViewById(R.id.results_layout)).getChildAt(0)).getChildAt(0).performClick();
        // fee_check makes the recommendation paid, and the saved record is then checked for a pay
        // money of 10.
        form.findViewById(R.id.fee_check).performClick();
        form.findViewById(R.id.publish_button).performClick();
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        Intent detail = shadowOf(form).getNextStartedActivity();
        assertEquals(Integer.valueOf(10), RecommendTesting.record(detail.getBundleExtra("bratavik.ui.ARGS").getInt("RECOMMEND_ID")).getPayMoney());
        // His own paid recommendation's page shows him its analysis.
        assertTrue(Screens.page(detail).contains("<p>曼联主场不败</p>"));

        // The history shows one recommendation this month, none finished and none hit.
        SingleFragmentActivity mine = Screens.open(router.recommendHistory(1, null));
        waitFor(() -> "本月推荐1场，已结束0场，命中0场".equals(Ui.text(mine.getWindow().getDecorView(), R.id.moon_info_text)));
    }

    /** A page whose view is made anew checks again that the expert may publish, and shows its matches. */
    @Test
    public void pageMadeAnewLoadsAgain() {
        // User 101 may publish, and the page reloads its three matches after its view is rebuilt.
        open(101);
        waitFor(() -> matches(1).size() == 3);
        Ui.recreateView(page(1));
        waitFor(() -> matches(1).size() == 3);
    }

    @Test
    public void whoMayNotPublishIsTold() {
        // User 201 is refused: the list finishes with a toast instead of showing matches.
        open(201);
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("您还不是该项目的认证专家", ShadowToast.getTextOfLatestToast());
    }
}
