/*
 * Robolectric tests for lists of recommendation records: the home page's sport list, one user's
 * list across recreation, expert search, and one match's analysis list. Each test asks the server,
 * through await, for the request the screen should make. waitForIds then polls until the list's
 * record ids equal that answer, so no test fixes the ids itself. waitForIds and size wrap
 * Screens.items so that its checked exceptions surface as assertion failures inside the polling
 * lambdas.
 */
package com.bratavik.lottery.recommend.views;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;

import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.Secrecy;
import com.bratavik.lottery.core.events.LoadingEvent;
import com.bratavik.lottery.core.defines.SportType;
import com.bratavik.lottery.core.requests.SecretKeyRequest;
import com.bratavik.lottery.main.router.MainIntentRouter;
import com.bratavik.lottery.main.views.HomeRecommendFragment;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.RecommendTesting;
import com.bratavik.lottery.recommend.defines.RecommendType;
import com.bratavik.lottery.recommend.events.RecommendEvent;
import com.bratavik.lottery.recommend.requests.RecommendRequest;
import com.bratavik.lottery.testing.ServerStandIn;
import com.bratavik.lottery.testing.Ui;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.bratavik.lottery.recommend.views.Screens.ids;
import static com.bratavik.lottery.recommend.views.Screens.items;
import static com.bratavik.lottery.testing.ServerStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home page's recommendation list and the analysis list of one match. */
@RunWith(RobolectricTestRunner.class)
public class RecommendListsTest {

    /**
     * Public because JUnit requires rule fields to be. It serves every request the screens and the
     * tests make.
     */
    @Rule
    public final ServerStandIn server = new ServerStandIn();

    @Before
    public void setUp() throws Exception {
        Screens.setUp();
    }

    @Test
    public void homeListShowsTheRecordsOfItsSport() throws Exception {
        // As HomeFragment creates it for basketball.
        Bundle args = HomeRecommendFragment.newInstance(2, 1, 6).getArguments();
        // Opens the fragment with the same arguments in a plain single-fragment activity.
        SingleFragmentActivity home = Screens.open(SingleFragmentActivity.createIntent("首页", HomeRecommendFragment.class, args));
        HomeRecommendFragment list = Ui.find(home.getSupportFragmentManager(), HomeRecommendFragment.class);
        // Sport 2, type 1 and sort 6 repeat the newInstance(2, 1, 6) arguments. The size check of
        // 6 pins down the data the comparison runs on.
        List<Integer> basketball = ids(await(RecommendRequest.create(2).setType(1).setSortType(6).asBodyObservable()).getRecords().toList());
        assertEquals(6, basketball.size());
        waitForIds(list, basketball);
        // Each load hands the header's ads and entrances to the home page.
        List<RecommendEvent> events = new ArrayList<>();
        // Subscribing only after the first load means events holds what the refresh below sends.
        home.<RecommendEvent>getEventBus().ofType(RecommendEvent.class).subscribe(events::add);
        list.refresh();
        Ui.waitFor(() -> !events.isEmpty());
        assertTrue(events.get(0).getMatchNames().toList().contains("NBA"));
    }

    @Test
    public void userListKeepsItsUserAfterRecreation() throws Exception {
        // Arguments for sport 1, the RECOMMEND type and user 101. The expected list below uses the
        // same values.
        Bundle args = RecommendDividerFragment.createArguments(1, RecommendType.RECOMMEND.getId(), 101, null);
        ActivityController<SingleFragmentActivity> controller = Robolectric.buildActivity(SingleFragmentActivity.class,
                SingleFragmentActivity.createIntent("全部推荐", RecommendDividerFragment.class, args)).setup();
        List<Integer> own = ids(await(RecommendRequest.create(1).setType(RecommendType.RECOMMEND.getId()).setUserId(101)
                .setSortType(1).asBodyObservable()).getRecords().toList());
        // Fewer than the 17 records of the unfiltered football list, so a list that ignored the
        // user would fail the comparison.
        assertTrue(own.size() < 17);
        waitForIds(Ui.find(controller.get().getSupportFragmentManager(), RecommendDividerFragment.class), own);
        // recreate destroys the fragment, so it is looked up again. The same ids afterwards show
        // that the user id survived the rebuild.
        controller.recreate();
        waitForIds(Ui.find(controller.get().getSupportFragmentManager(), RecommendDividerFragment.class), own);
    }

    @Test
    public void searchFindsExpertsByName() throws Exception {
        SingleFragmentActivity search = Screens.open(new MainIntentRouter().searchIntent());
        SearchExpertFragment list = Ui.find(search.getSupportFragmentManager(), SearchExpertFragment.class);
        // Six experts before any query and two after searching for 老.
        Ui.waitFor(() -> size(list) == 6);
        ((EditText) search.findViewById(R.id.recommend_search_input)).setText("老");
        search.findViewById(R.id.recommend_search_button).performClick();
        Ui.waitFor(() -> size(list) == 2);
    }

    /**
     * Turns items' checked exceptions into assertion failures so it can be called from a polling
     * lambda.
     */
    private static int size(SearchExpertFragment list) {
        try {
            return items(list).size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The match's list as the publish form's match header opens it (tab 2): sorts, a free row, a paid row. */
    @Test
    public void matchAnalysisListFollowsItsSortRadiosAndOpensItsRows() throws Exception {
        // The match list runs signed in as user 201 and with the key that the secret key request
        // returns.
        RecommendTesting.signIn(201);
        Secrecy.getInstance().setKey(await(SecretKeyRequest.create().asBodyObservable()));
        MatchRecommendActivity host = Robolectric.buildActivity(MatchRecommendActivity.class,
                new MainIntentRouter().matchDetail(SportType.Football, 301, null, 2)).setup().get();
        MatchRecommendFragment list = Ui.find(host.getSupportFragmentManager(), MatchRecommendFragment.class);
        // The list starts on sort 2. The price radio switches it to sort 3 and the latest radio to
        // sort 1, and each switch waits for the matching server answer.
        waitForIds(list, analysis(2));
        ((RadioButton) list.getView().findViewById(R.id.lottery_mine_arena_filter_price)).setChecked(true);
        waitForIds(list, analysis(3));
        ((RadioButton) list.getView().findViewById(R.id.lottery_mine_arena_filter_latest)).setChecked(true);
        waitForIds(list, analysis(1));
        // The two sorts must give different orders, otherwise the last wait could not tell whether
        // the radio had any effect.
        assertFalse(analysis(1).equals(analysis(3)));

        // Rows are found by record id rather than position, because positions depend on the
        // current sort.
        List<Integer> ids = ids(items(list));
        RecommendRowTest.row(list, ids.indexOf(1005)).recommendItemContent.performClick();
        assertEquals(Collections.singletonList("detail 1005"), Screens.routed);
        // Paying for record 1001 fails on balance, and the route count staying at 1 shows that
        // nothing else was opened.
        RecommendRowTest.pay(host, RecommendRowTest.row(list, ids.indexOf(1001)).recommendItemContent);
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Screens.routed.size());

        // Loads that overlap (a payment during a refresh) leave no loading dialog once they end.
        list.getEventBus().onNext(LoadingEvent.create(true));
        list.getEventBus().onNext(LoadingEvent.create(true));
        list.getEventBus().onNext(LoadingEvent.create(false));
        // Every dialog Robolectric recorded as shown must now be hidden, even though two starts
        // were followed by a single end.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    /**
     * The server's ids for match 301's analysis records under the given sort.
     */
    private static List<Integer> analysis(int sort) {
        return ids(await(RecommendRequest.create(1).setType(RecommendType.ANALYSIS.getId()).setMatchId(301)
                .setSortType(sort).asBodyObservable()).getRecords().toList());
    }

    /**
     * Accepts any RecyclerFragment of RecommendRecordsItem, so the home, user and match lists
     * share one polling helper.
     */
    private static void waitForIds(com.bratavik.android.ui.views.RecyclerFragment<?, com.bratavik.lottery.recommend.models.RecommendRecordsItem, ?, ?> list,
                                   List<Integer> expected) {
        Ui.waitFor(() -> {
            try {
                return ids(items(list)).equals(expected);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
