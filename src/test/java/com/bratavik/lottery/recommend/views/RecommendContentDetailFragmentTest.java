/*
 * Opens recommendation details through MainIntentRouter.createDetailIntent and checks the fragment
 * shown over its web page. The checks cover the poster block, following and unfollowing, sharing,
 * voice playback on the poster's own recommendation, and closing when the id is missing or the
 * load fails. The open helper checks the requested page URL, which carries the token when one is
 * set. It then reports the page finished by hand, because the shadow WebView only records the URL,
 * and waits for either the overlay or the activity finishing. The concern helper reads the follow
 * flag back from the server, so the screen's effect is checked at its source.
 */
package com.bratavik.lottery.recommend.views;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.R;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.VoicePlayer;
import com.bratavik.lottery.core.helpers.FragmentHelper;
import com.bratavik.lottery.main.router.MainIntentRouter;
import com.bratavik.lottery.recommend.RecommendTesting;
import com.bratavik.lottery.recommend.requests.RecommendMatchDetailRequest;
import com.bratavik.lottery.testing.ServerStandIn;
import com.bratavik.lottery.testing.Ui;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static com.bratavik.lottery.testing.ServerStandIn.await;
import static com.bratavik.lottery.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recommendation detail as the router opens it, on the server stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class RecommendContentDetailFragmentTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    /**
     * Set by open or directly in a test; the view and text helpers read from it.
     */
    private SingleFragmentActivity activity;

    @After
    public void signOut() {
        // Stops the shared VoicePlayer after each test, so playback started in one test does not
        // carry into the next.
        VoicePlayer.getInstance().stop();
    }

    /** Opens the detail of a recommendation through the router; the web page reports it loaded. */
    private void open(int recommendId) {
        // Registered before the activity is built, so the router is in place while the activity
        // sets up.
        Ui.services(new MainIntentRouter());
        // Robolectric's setup runs the activity through create, start and resume, so the fragment
        // and its web view exist on return.
        activity = Robolectric.buildActivity(SingleFragmentActivity.class,
                new MainIntentRouter().createDetailIntent(recommendId, null)).setup().get();
        WebView web = activity.findViewById(R.id.core_web_view);
        // The page is asked for in the signed-in user's name.
        String token = UserSession.getInstance().getToken();
        assertEquals(server.get().getBaseUrl() + "/recommend/detail/" + recommendId + ".html"
                + (token == null ? "" : "?token=" + token), shadowOf(web).getLastLoadedUrl());
        // Marks the page loaded for the fragment, which the shadow WebView never does on its own.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // Either outcome ends the wait: the overlay for a good load, or finishing for a failed
        // one, as noIdOrAFailedLoadCloses relies on.
        waitFor(() -> activity.isFinishing() || view(R.id.recommend_content_detail_overlay).getVisibility() == View.VISIBLE);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Reads the follow flag for the signed-in user from the server, independent of what the screen
     * shows.
     */
    private boolean concern(int recommendId) {
        return await(RecommendMatchDetailRequest.create().setRecommendId(recommendId).asBodyObservable()).getIsConcern();
    }

    @Test
    public void showsThePosterFollowsAndShares() {
        RecommendTesting.signIn(201);
        open(1017);

        assertEquals("足球小诸葛", text(R.id.recommend_content_detail_name));
        assertEquals("银牌专家", text(R.id.recommend_content_detail_level));
        assertEquals(1, ((LinearLayout) view(R.id.recommend_content_detail_badges)).getChildCount());
        assertFalse(text(R.id.recommend_content_detail_last_ten).isEmpty());
        assertEquals(View.GONE, view(R.id.recommend_content_detail_play_container).getVisibility());
        view(R.id.recommend_content_detail_overlay).performClick();
        // Tapping the overlay opens the poster's home; expert 102 is the poster of recommendation
        // 1017.
        assertEquals(102, shadowOf(activity).getNextStartedActivity().getBundleExtra("bratavik.ui.ARGS").getInt("USER_ID"));

        // A view made anew loads the detail again (bound as it comes, the page being ready), and follows from it.
        Ui.recreateView(activity.getSupportFragmentManager().findFragmentById(R.id.bratavik_ui_fragment_container));
        waitFor(() -> "足球小诸葛".equals(text(R.id.recommend_content_detail_name)));
        WebView web = activity.findViewById(R.id.core_web_view);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());

        View follow = view(R.id.recommend_content_detail_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        // Waits for the server to record the follow and for the loading dialog to close before
        // asserting.
        waitFor(() -> concern(1017) && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(concern(1017));
        // A second tap on the same button unfollows.
        follow.performClick();
        waitFor(() -> !concern(1017));
        assertFalse(concern(1017));

        ((ViewGroup) view(R.id.bratavik_ui_header_right)).getChildAt(0).performClick();
        // Commits the share dialog's transaction, so it is among the fragments read below.
        activity.getSupportFragmentManager().executePendingTransactions();
        boolean shared = false;
        // Looks for a share dialog titled with 1017's match. The |= keeps the flag true once any
        // fragment matches.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            shared |= fragment instanceof FragmentHelper.ShareDialogFragment
                    && "曼联 VS 热刺".equals(fragment.getArguments().getString("title"));
        }
        assertTrue(shared);
    }

    @Test
    public void ownVoiceRecommendationPlaysAndStops() {
        RecommendTesting.signIn(101);
        // The clip URL and its 42000 ms length must be registered with ShadowMediaPlayer before
        // the player prepares it.
        String clip = server.get().getBaseUrl() + "/recommend/voice/1015.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(42_000, 0));
        open(1015);

        // The signed-in user is the poster, so follow is hidden and the play block is shown.
        assertEquals(View.GONE, view(R.id.recommend_content_detail_follow).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.recommend_content_detail_play_container).getVisibility());
        // The 42 seconds come from the 42000 ms registered above.
        assertEquals("42秒推荐分析语音，点击播放", text(R.id.recommend_content_detail_status));

        view(R.id.recommend_content_detail_play).performClick();
        // Idling the main looper lets the player's prepare and start run before the state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(VoicePlayer.getInstance().isPlaying());
        assertEquals("42''", text(R.id.recommend_content_detail_duration));

        // Tapping again stops playback and brings back the status text.
        view(R.id.recommend_content_detail_play).performClick();
        assertFalse(VoicePlayer.getInstance().isPlaying());
        assertEquals("42秒推荐分析语音，点击播放", text(R.id.recommend_content_detail_status));
    }

    @Test
    public void noIdOrAFailedLoadCloses() {
        // Null arguments carry no recommendation id, and the activity finishes during setup.
        Ui.services(new MainIntentRouter());
        activity = Robolectric.buildActivity(SingleFragmentActivity.class, SingleFragmentActivity.createIntent(
                "", RecommendContentDetailFragment.class, null)).setup().get();
        assertTrue(activity.isFinishing());

        // Recommendation 1016's detail load fails on this server, which closes the activity with a
        // toast.
        open(1016);
        assertTrue(activity.isFinishing());
        assertEquals("获取推荐数据失败", ShadowToast.getTextOfLatestToast());
    }
}
