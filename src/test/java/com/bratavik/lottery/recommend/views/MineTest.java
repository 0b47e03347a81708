/*
 * Opens the my-recommendations screens under different sessions and checks what each session is
 * offered. An expert session, built by signInExpert with the expert flag set, gets three tabs
 * headed by the publish tab, a statistics block, and a header button that starts the publish
 * action. A plain user and a test with no signIn both get two tabs headed by the purchase tab, and
 * the plain user's header button asks for authentication first. A further test opens
 * MineMainFragment directly. The last test follows two experts, walks the followed page's expert
 * and recommendation tabs, and checks that unfollow loading dialogs close across view recreation.
 */
package com.bratavik.lottery.recommend.views;

import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.models.UserInfo;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.utils.JsonUtil;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.RecommendTesting;
import com.bratavik.lottery.recommend.requests.UserFollowRequest;
import com.bratavik.lottery.recommend.views.userhome.MineRecommendFragment;
import com.bratavik.lottery.testing.ServerStandIn;
import com.bratavik.lottery.testing.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.bratavik.lottery.testing.ServerStandIn.await;
import static com.bratavik.lottery.testing.Ui.find;
import static com.bratavik.lottery.testing.Ui.text;
import static com.bratavik.lottery.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "My recommendations" (recommendHistory) and its two page kinds, with the followed page. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    /**
     * Builds the session user from JSON so the expert flag can be set, since it is what the tab
     * and header assertions below depend on. The token is "t" plus the id, for example t101.
     */
    private static void signInExpert(int userId) {
        UserSession.getInstance().login(JsonUtil.fromJson("{\"userId\":" + userId + ",\"expert\":true}", UserInfo.class), "t" + userId);
    }

    @Test
    public void expertHasPublishTabStatisticsAndEditOpensPublish() throws Exception {
        LoginActivity router = Screens.userRouter();
        signInExpert(101);
        // Screens.open starts the activity from the router's intent; the page under test is the
        // MineRecommendFragment inside it.
        SingleFragmentActivity mine = Screens.open(router.recommendHistory(1, null));
        View page = find(mine.getSupportFragmentManager(), MineRecommendFragment.class).getView();
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        // An expert gets three tabs, with publish first; compare two for the other sessions below.
        assertEquals(3, tabs.getTabCount());
        assertEquals("我的发布", text(tabs.getTabAt(0).getCustomView(), R.id.recommend_app_tab_item_text));
        // Statistics load after the page is shown, so the test waits for the month text before
        // reading the win name.
        waitFor(() -> text(page, R.id.moon_info_text).startsWith("本月推荐"));
        assertEquals("近10场命中率", text(page, R.id.win_name_1));

        // For an expert, the right header button starts the publish action at once.
        mine.findViewById(R.id.core_header_button_right).performClick();
        assertEquals("publish", shadowOf(mine).getNextStartedActivity().getAction());
    }

    @Test
    public void otherUserHasNoPublishTabAndIsAskedToAuthenticate() throws Exception {
        LoginActivity router = Screens.userRouter();
        RecommendTesting.signIn(201);
        SingleFragmentActivity mine = Screens.open(router.recommendHistory(1, null));
        View page = find(mine.getSupportFragmentManager(), MineRecommendFragment.class).getView();
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        // A non-expert user gets two tabs, the first selected, with the statistics block hidden.
        assertEquals(2, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals("我的购买", text(tabs.getTabAt(0).getCustomView(), R.id.recommend_app_tab_item_text));
        assertEquals(View.GONE, page.findViewById(R.id.statistics_container).getVisibility());

        // Here the header button shows the auth dialog instead of publishing. Idling lets the
        // dialog fragment commit so it can be found by its tag.
        mine.findViewById(R.id.core_header_button_right).performClick();
        Ui.idle();
        BaseDialogFragment dialog = (BaseDialogFragment) mine.getSupportFragmentManager().findFragmentByTag("DIALOG_TAG_AUTH");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's work run before the started intent is read.
        Ui.idle();
        // The started intent names AuthenticationFragment under the bratavik.ui.FRAGMENT extra.
        assertEquals(AuthenticationFragment.class.getName(),
                shadowOf(mine).getNextStartedActivity().getStringExtra("bratavik.ui.FRAGMENT"));
    }

    @Test
    public void loggedOutUserGetsTheBuyAndFollowTabs() throws Exception {
        // With no signIn in this test, the page still offers two tabs headed by the purchase tab.
        SingleFragmentActivity mine = Screens.open(Screens.userRouter().recommendHistory(1, null));
        View page = find(mine.getSupportFragmentManager(), MineRecommendFragment.class).getView();
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("我的购买", text(tabs.getTabAt(0).getCustomView(), R.id.recommend_app_tab_item_text));
    }

    @Test
    public void contentPageShowsTheExpertsStatisticsAndTabs() throws Exception {
        Screens.userRouter();
        signInExpert(101);
        // MineMainFragment is opened directly, with createArguments, instead of through
        // recommendHistory.
        SingleFragmentActivity mine = Screens.open(SingleFragmentActivity.createIntent("我的推荐", MineMainFragment.class,
                MineMainFragment.createArguments(1, null)));
        TabLayout tabs = mine.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        // Here tab 1 is purchase, so the expert's three tabs put another tab ahead of it.
        assertEquals("我的购买", text(tabs.getTabAt(1).getCustomView(), R.id.core_tab_layout_item_tab_title));
        ViewGroup wins = mine.findViewById(R.id.win_info_container);
        // Six children in the win info container mark the statistics as loaded. The publish action
        // is then started from the first view in the header's right slot.
        waitFor(() -> wins.getChildCount() == 6);
        assertTrue(((TextView) mine.findViewById(R.id.moon_info_view)).getText().toString().startsWith("本月推荐"));
        ((ViewGroup) mine.findViewById(com.bratavik.android.ui.R.id.bratavik_ui_header_right)).getChildAt(0).performClick();
        assertEquals("publish", shadowOf(mine).getNextStartedActivity().getAction());
    }

    @Test
    public void followedPageListsFollowedExpertsAndTheirRecommendations() throws Exception {
        LoginActivity router = Screens.userRouter();
        RecommendTesting.signIn(201);
        // Two experts are followed on the server before the screen opens, so the followed page has
        // rows on its first load.
        await(UserFollowRequest.create().setUserId(101).setFollow(true).asSimpleObservable());
        await(UserFollowRequest.create().setUserId(102).setFollow(true).asSimpleObservable());
        SingleFragmentActivity mine = Screens.open(router.recommendHistory(1, null));
        TabLayout tabs = find(mine.getSupportFragmentManager(), MineRecommendFragment.class).getView().findViewById(R.id.tab_layout);
        // Tab 1 is the followed page for this user. Its expert list fragment appears after
        // selection, hence the wait that follows.
        tabs.getTabAt(1).select();
        waitFor(() -> find(mine.getSupportFragmentManager(), FollowExpertListFragment.class) != null);
        View follow = find(mine.getSupportFragmentManager(), RecommendFollowMainFragment.class).getView();
        RecyclerView experts = Ui.find(follow, RecyclerView.class);
        // Waits until the first child is an actual expert row, not just any child, before reading
        // the name.
        waitFor(() -> experts.getChildCount() > 0 && experts.getChildAt(0).findViewById(R.id.recommend_follow_expert_item_poster_name_view) != null);
        assertEquals("老王看球", text(experts.getChildAt(0), R.id.recommend_follow_expert_item_poster_name_view));

        // Switching category loads RecommendDividerFragment, which lists the followed experts'
        // records.
        follow.findViewById(R.id.recommend_follow_main_category_tab_recommend).performClick();
        waitFor(() -> find(mine.getSupportFragmentManager(), RecommendDividerFragment.class) != null);
        RecyclerView records = Ui.find(find(mine.getSupportFragmentManager(), RecommendDividerFragment.class).getView(), RecyclerView.class);
        waitFor(() -> records.getAdapter().getItemCount() > 1);

        // Back on the experts: a view destroyed while an unfollow is unanswered takes its loading
        // dialog with it; the view made anew unfollows too, its dialog closing on the answer.
        follow.findViewById(R.id.recommend_follow_main_category_tab_expert).performClick();
        // Returning to the experts may bring a new list fragment, so it is looked up again rather
        // than reused.
        waitFor(() -> find(mine.getSupportFragmentManager(), FollowExpertListFragment.class) != null);
        FollowExpertListFragment list = find(mine.getSupportFragmentManager(), FollowExpertListFragment.class);
        RecyclerView shown = Ui.find(list.getView(), RecyclerView.class);
        waitFor(() -> shown.getChildCount() > 0 && shown.getChildAt(0).findViewById(R.id.recommend_follow_expert_item_follow_button) != null);
        // The unfollow tap shows a loading dialog; recreating the view before the answer arrives
        // must close it.
        shown.getChildAt(0).findViewById(R.id.recommend_follow_expert_item_follow_button).performClick();
        Ui.recreateView(list);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        RecyclerView again = Ui.find(list.getView(), RecyclerView.class);
        waitFor(() -> again.getChildCount() > 0 && again.getChildAt(0).findViewById(R.id.recommend_follow_expert_item_follow_button) != null);
        // A second tap on the rebuilt row. Waiting for its dialog to close shows the answer
        // reached the new view.
        again.getChildAt(0).findViewById(R.id.recommend_follow_expert_item_follow_button).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
