/*
 * Robolectric tests for the recommend screen's sport menu, sort dialog, category tabs, follow tab,
 * and buttons that lead elsewhere. After each click, loaded polls until the list shows exactly
 * what server(sport, type, sort) returns, so every step waits for the reload that click causes.
 * Routes are checked through Screens.routed, a list of route names in click order, or through the
 * fragment named in the next started intent. Chosen sport and sort are read back from
 * RecommendSettings to show they persist.
 */
package com.bratavik.lottery.recommend.views;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.bratavik.android.ui.dialogs.select.SelectDialogBuilder;
import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.models.UserInfo;
import com.bratavik.lottery.core.utils.JsonUtil;
import com.bratavik.lottery.main.ServiceRegistrar;
import com.bratavik.lottery.main.router.MainIntentRouter;
import com.bratavik.lottery.phone.app.IntentFactory;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.RecommendSettings;
import com.bratavik.lottery.recommend.RecommendTesting;
import com.bratavik.lottery.recommend.requests.RecommendRequest;
import com.bratavik.lottery.recommend.requests.UserFollowRequest;
import com.bratavik.lottery.testing.ServerStandIn;
import com.bratavik.lottery.testing.Ui;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.bratavik.lottery.recommend.views.Screens.ids;
import static com.bratavik.lottery.recommend.views.Screens.items;
import static com.bratavik.lottery.testing.ServerStandIn.await;
import static com.bratavik.lottery.testing.Ui.fragmentOf;
import static com.bratavik.lottery.testing.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recommend screen, opened through the app's IntentFactory.createRecommendIntent. */
@RunWith(RobolectricTestRunner.class)
public class RecommendMainFragmentTest {

    /**
     * Public because JUnit requires rule fields to be. It answers both the screen's loads and the
     * tests' own requests.
     */
    @Rule
    public final ServerStandIn server = new ServerStandIn();

    @Before
    public void setUp() throws Exception {
        Screens.setUp();
    }

    private static SingleFragmentActivity open() {
        return Screens.open(new IntentFactory().createRecommendIntent());
    }

    /** The list once it shows what the server answered. */
    private static RecommendRecordListFragment loaded(Activity activity, List<Integer> expected) throws Exception {
        Ui.waitFor(() -> {
            RecommendRecordListFragment list = Ui.find(((SingleFragmentActivity) activity).getSupportFragmentManager(), RecommendRecordListFragment.class);
            try {
                return list != null && ids(items(list)).equals(expected);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return Ui.find(((SingleFragmentActivity) activity).getSupportFragmentManager(), RecommendRecordListFragment.class);
    }

    /**
     * The record ids the server gives for a sport, type and sort. Every expected list is built
     * from it.
     */
    private static List<Integer> server(int sport, int type, int sort) {
        return ids(await(RecommendRequest.create(sport).setType(type).setSortType(sort).asBodyObservable()).getRecords().toList());
    }

    @Test
    public void sportMenuSwitchesTheListAndIsRemembered() throws Exception {
        SingleFragmentActivity activity = open();
        List<Integer> football = server(1, 1, 1);
        // Seventeen football records, the unfiltered count the filter and list tests also rely on.
        assertEquals(17, football.size());
        RecommendRecordListFragment list = loaded(activity, football);
        // Pull to refresh asks the server again and shows the same records once.
        list.refresh();
        loaded(activity, football);

        // Choosing the basketball item reloads with sport 2 and stores 2 in RecommendSettings.
        withText(activity.getWindow().getDecorView(), "篮球").performClick();
        loaded(activity, server(2, 1, 1));
        assertEquals(2, RecommendSettings.getInstance().getSportType());

        // A second screen reads sport 2 back, so it loads basketball and marks that item selected.
        SingleFragmentActivity again = open();
        loaded(again, server(2, 1, 1));
        assertTrue(withText(again.getWindow().getDecorView(), "篮球").isSelected());
    }

    @Test
    public void withTheAppsRouterSignInOpensNothing() throws Exception {
        // With MainIntentRouter installed, a signed-out follow click starts no activity and leaves
        // the tab unselected. In sortDialogAndCategoryTabsReloadTheList the same click records a
        // login route instead.
        ServiceRegistrar.install(new MainIntentRouter());
        SingleFragmentActivity activity = open();
        loaded(activity, server(1, 1, 1));

        withText(activity.getWindow().getDecorView(), "关注").performClick();
        Ui.idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(withText(activity.getWindow().getDecorView(), "关注").isSelected());
    }

    @Test
    public void sortDialogAndCategoryTabsReloadTheList() throws Exception {
        SingleFragmentActivity activity = open();
        View screen = activity.getWindow().getDecorView();
        loaded(activity, server(1, 1, 1));

        // The sort control opens a SelectDialogFragment. Item 2 chooses sort type 3, whose label
        // 价格最高 the control then shows.
        screen.findViewById(R.id.sort).performClick();
        Ui.idle();
        AlertDialog dialog = (AlertDialog) Ui.find(activity.getSupportFragmentManager(),
                SelectDialogBuilder.SelectDialogFragment.class).getDialog();
        dialog.getListView().performItemClick(null, 2, 2);
        loaded(activity, server(1, 1, 3));
        assertEquals("价格最高", ((android.widget.TextView) screen.findViewById(R.id.sort)).getText().toString());
        assertEquals(Integer.valueOf(3), RecommendSettings.getInstance().getSortType());

        // The 重心 tab reloads with type 7 and keeps sort 3, and the sort control is hidden for it.
        withText(screen, "重心").performClick();
        loaded(activity, server(1, 7, 3));
        assertEquals(View.GONE, screen.findViewById(R.id.sort).getVisibility());

        // 关注 asks for sign-in first; the list stays as it is.
        withText(screen, "关注").performClick();
        Ui.idle();
        assertEquals(Arrays.asList("login"), Screens.routed);
        assertFalse(withText(screen, "关注").isSelected());

        // Signs in as 201, follows user 101 on the server, then delivers an OK login result. The
        // list reloads with type 4 and the follow tab selected.
        RecommendTesting.signIn(201);
        await(UserFollowRequest.create().setUserId(101).setFollow(true).asSimpleObservable());
        shadowOf(activity).receiveResult(new Intent("login"), Activity.RESULT_OK, null);
        List<Integer> followed = server(1, 4, 3);
        // A non-empty answer shows the follow took effect, so the comparison below is not against
        // an empty list.
        assertFalse(followed.isEmpty());
        loaded(activity, followed);
        assertTrue(withText(screen, "关注").isSelected());
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        SingleFragmentActivity activity = open();
        View screen = activity.getWindow().getDecorView();
        loaded(activity, server(1, 1, 1));
        // Each click appends one route, so the expected list below is in click order. A signed-out
        // publish click gives login.
        for (int id : new int[]{R.id.hit_ranking, R.id.profit_ranking, R.id.red_ranking, R.id.gravity_ranking,
                R.id.search, R.id.history_button, R.id.publish_button}) {
            screen.findViewById(id).performClick();
        }
        assertEquals(Arrays.asList("ranking 1 1", "ranking 1 2", "ranking 1 3", "ranking 1 4", "search",
                "history 1", "login"), Screens.routed);

        // These two entries are not routed. They start activities whose intent names the fragment
        // to host.
        screen.findViewById(R.id.wind_ranking).performClick();
        assertEquals(RankingMainFragment.class.getName(), fragmentOf(shadowOf(activity).getNextStartedActivity()));
        screen.findViewById(R.id.core_header_button_right).performClick();
        assertEquals(com.bratavik.lottery.core.views.WebFragment.class.getName(), fragmentOf(shadowOf(activity).getNextStartedActivity()));

        // An expert publishes; anyone else is offered the authentication.
        UserSession.getInstance().login(JsonUtil.fromJson("{\"userId\":101,\"expert\":true}", UserInfo.class), "t101");
        screen.findViewById(R.id.publish_button).performClick();
        assertEquals("publish 1", Screens.routed.get(Screens.routed.size() - 1));
        // Signed in as 201, publish shows a confirm dialog, and its positive button starts the
        // authentication screen.
        RecommendTesting.signIn(201);
        screen.findViewById(R.id.publish_button).performClick();
        Ui.idle();
        AlertDialog confirm = (AlertDialog) Ui.find(activity.getSupportFragmentManager(),
                com.bratavik.android.ui.dialogs.BaseDialogFragment.class).getDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.idle();
        assertEquals(AuthenticationFragment.class.getName(), fragmentOf(shadowOf(activity).getNextStartedActivity()));
    }
}
