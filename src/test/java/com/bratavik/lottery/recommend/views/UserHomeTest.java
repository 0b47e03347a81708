/*
 * Tests the expert home screen with Screens.userRouter installed, so sign-in, publish and detail
 * intents are plain markers. One test reaches the home through a ranking row's poster and checks
 * the profile card, three data rings, the content view, the two tabs and the list. Another opens
 * user 101's home signed out: tapping the card asks for sign-in, and after signing in as 201 and
 * returning RESULT_OK the follow label toggles, with the server's follow list confirming 1 and
 * then 0. The last test taps the header's right button and finds the SHARE dialog fragment.
 */
package com.bratavik.lottery.recommend.views;

import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.defines.RecommendRankingType;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.RecommendTesting;
import com.bratavik.lottery.recommend.requests.FollowExpertListRequest;
import com.bratavik.lottery.testing.ServerStandIn;
import com.bratavik.lottery.testing.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.bratavik.lottery.testing.ServerStandIn.await;
import static com.bratavik.lottery.testing.Ui.find;
import static com.bratavik.lottery.testing.Ui.text;
import static com.bratavik.lottery.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The expert home a poster tap opens: profile, win-data rings, his lists, follow, share. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    @Test
    public void posterTapOpensTheHomeWithProfileRingsAndLists() throws Exception {
        // rankingIntent is not overridden by userRouter, so this is MainIntentRouter's real intent
        // for sport 1 and the HIT ranking type.
        SingleFragmentActivity ranking = Screens.open(Screens.userRouter().rankingIntent(1, RecommendRankingType.HIT.getId()));
        RecyclerView rows = Ui.find(ranking.getWindow().getDecorView(), RecyclerView.class);
        // Waits until the first row is bound with its name view, so the name can be read before
        // the poster tap.
        waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.recommend_ranking_list_item_poster_name_view) != null);
        String name = text(rows.getChildAt(0), R.id.recommend_ranking_list_item_poster_name_view);
        rows.getChildAt(0).findViewById(R.id.recommend_ranking_list_item_poster_view).performClick();

        // The poster tap only records a started intent in the shadow; opening it as a new activity
        // builds the home screen.
        SingleFragmentActivity home = Screens.open(shadowOf(ranking).getNextStartedActivity());
        View poster = home.findViewById(R.id.recommend_user_main_main_poster_container);
        // The poster card becomes visible once the profile has loaded, so the texts are read only
        // after that.
        waitFor(() -> poster.getVisibility() == View.VISIBLE);
        assertEquals(name, text(poster, R.id.recommend_user_main_main_poster_name_view));
        assertTrue(text(poster, R.id.recommend_user_main_main_fans_count_view).startsWith("粉丝："));
        assertTrue(text(poster, R.id.recommend_user_main_main_bio_view).startsWith("简介："));
        assertTrue(((ViewGroup) home.findViewById(R.id.header)).getChildCount() > 0);

        // The server's win figures, three rings a page; then the content shows.
        waitFor(() -> find(home.getSupportFragmentManager(), RecommendUserDataFragment.class) != null);
        // The data fragment is added asynchronously, which is why the wait above comes first. Its
        // container holds one view per ring, three on a page.
        ViewGroup rings = (ViewGroup) find(home.getSupportFragmentManager(), RecommendUserDataFragment.class).getView()
                .findViewById(R.id.container);
        assertEquals(3, rings.getChildCount());
        assertEquals("近10场命中率", text(rings.getChildAt(0), R.id.recommend_homepage_data_progress_name));
        assertEquals(View.VISIBLE, home.findViewById(R.id.recommend_user_main_main_content_view).getVisibility());

        TabLayout tabs = home.findViewById(R.id.recommend_user_main_main_tab_layout);
        assertEquals("全部推荐", text(tabs.getTabAt(0).getCustomView(), R.id.recommend_app_tab_item_text));
        assertEquals("重心推荐", text(tabs.getTabAt(1).getCustomView(), R.id.recommend_app_tab_item_text));
        // The list of the first tab is the RecyclerView inside RecommendDividerFragment. More than
        // one item means the server's records have been bound.
        RecyclerView list = Ui.find(find(home.getSupportFragmentManager(), RecommendDividerFragment.class).getView(), RecyclerView.class);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
    }

    @Test
    public void followAsksForSignInThenFollowsAndUnfollows() throws Exception {
        LoginActivity router = Screens.userRouter();
        // Opens user 101's home directly while signed out. The fixed name, fan count and bio below
        // are that user's profile on the server.
        SingleFragmentActivity home = Screens.open(router.createUserIntent(1, 101));
        View follow = home.findViewById(R.id.recommend_user_main_main_follow_button);
        // The follow label is not clickable itself: a tap on it reaches the poster card.
        View card = home.findViewById(R.id.recommend_user_main_main_poster_container);
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("+ 关注", text(card, follow.getId()));
        assertEquals("老王看球", text(card, R.id.recommend_user_main_main_poster_name_view));
        assertEquals("粉丝：120", text(card, R.id.recommend_user_main_main_fans_count_view));
        assertEquals("简介：十年英超研究，专注亚盘", text(card, R.id.recommend_user_main_main_bio_view));
        assertTrue(((ViewGroup) card.findViewById(R.id.recommend_user_main_main_tag_container)).getChildCount() > 0);
        // Tapping the card while signed out starts the sign-in screen for a result; with
        // userRouter that is the marker intent with action "login".
        card.performClick();
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("login", login.intent.getAction());

        RecommendTesting.signIn(201);
        // Signing in as 201 and then delivering RESULT_OK for the sign-in request lets the screen
        // go ahead with the follow.
        shadowOf(home).receiveResult(login.intent, android.app.Activity.RESULT_OK, null);
        waitFor(() -> "取消关注".equals(text(card, follow.getId())));
        // followed() asks the server for the signed-in user 201's follow list, so 1 means the
        // follow reached the server.
        assertEquals(1, followed());

        card.performClick();
        waitFor(() -> "+ 关注".equals(text(card, follow.getId())));
        assertEquals(0, followed());
    }

    @Test
    public void shareShowsTheShareDialog() throws Exception {
        // Uses user 102's home; the header's right button opens the share dialog, which is looked
        // up by its SHARE tag in the page fragment's manager.
        SingleFragmentActivity home = Screens.open(Screens.userRouter().createUserIntent(1, 102));
        waitFor(() -> home.findViewById(R.id.recommend_user_main_main_poster_container).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.core_header_button_right).performClick();
        Ui.idle();
        RecommendUserHomeFragment page = find(home.getSupportFragmentManager(), RecommendUserHomeFragment.class);
        assertTrue(page.getFragmentManager().findFragmentByTag("SHARE") instanceof DialogFragment);
    }

    /**
     * Returns the size of the records in the first answer to FollowExpertListRequest.create(1) for
     * the current session.
     */
    private static int followed() {
        return await(FollowExpertListRequest.create(1).asBodyObservable()).getRecords().size();
    }

}
