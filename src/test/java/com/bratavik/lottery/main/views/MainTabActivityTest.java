/*
 * Checks that MainTabActivity builds its bottom tabs from the server's channels, shows a badge on
 * the user-center tab and a web dialog at start, shows the force-update bar only on the tab the
 * server names, and asks before exiting. The server seed is edited before activation so that the
 * update targets include the Mine tab. The user is then signed in and the activity is built. The
 * main looper is idled after each step so that posted work has run before anything is checked.
 */
package com.bratavik.lottery.main.views;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.lottery.core.R;
import com.bratavik.lottery.core.requests.ActivateRequest;
import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.main.MainTesting;
import com.bratavik.lottery.member.views.MemberFragment;
import com.bratavik.lottery.testing.ServerStandIn;
import com.google.gson.JsonObject;
import com.stubs.signin.SignInClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.bratavik.lottery.testing.ServerStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainTesting.App.class)
public class MainTabActivityTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    @Test
    public void tabsFollowTheServersChannelsWithBadgeUpdateBarVersionDialogAndExit() {
        JsonObject mine = new JsonObject();
        mine.addProperty("targetName", "Mine");
        mine.addProperty("tips", "我的需要更新");
        // Adds a force-update target for the Mine tab with its own tips text.
        server.get().seed.getAsJsonObject("app").getAsJsonObject("forceUpdate").getAsJsonArray("targets").add(mine);
        // Moves the first existing target to the end of the array: JsonArray.remove returns the
        // element it took out, and add appends it.
        server.get().seed.getAsJsonObject("app").getAsJsonObject("forceUpdate").getAsJsonArray("targets")
                .add(server.get().seed.getAsJsonObject("app").getAsJsonObject("forceUpdate").getAsJsonArray("targets").remove(0));
        ActivateRequest.onActivateSuccess(await(LotteryRequest.ACTIVATE));
        // The sign-in is awaited so that it has finished before the activity is built.
        await(SignInClient.signIn("lucky88", "secret88"));

        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Runs the work the activity posted during setup before the tabs are checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The server's channels: betting home, scores, home and the user center.
        ViewGroup tabs = activity.findViewById(com.bratavik.lottery.main.R.id.main_menu);
        assertEquals(4, tabs.getChildCount());
        // Icons are checked through the URL stored as the icon view's tag under core_image_url;
        // the selected first tab shows its on icon and the others show their off icons.
        assertTrue(icon(tabs, 0).endsWith("/tabs/lottery-on.png"));
        assertTrue(icon(tabs, 2).endsWith("/tabs/home-off.png"));
        assertTrue(icon(tabs, 3).endsWith("/tabs/mine-off.png"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(com.bratavik.lottery.main.R.id.main_real_tab_content) instanceof BettingMainFragment);
        assertEquals(View.VISIBLE, tabs.getChildAt(3).findViewById(com.bratavik.lottery.main.R.id.main_tab_item_news).getVisibility());
        View updateBar = activity.findViewById(com.bratavik.lottery.main.R.id.main_force_update_container);
        // While the betting tab is shown, the update bar stays hidden.
        assertEquals(View.GONE, updateBar.getVisibility());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("WebDialogFragment"));

        tabs.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(com.bratavik.lottery.main.R.id.main_real_tab_content) instanceof MemberFragment);
        assertTrue(icon(tabs, 3).endsWith("/tabs/mine-on.png"));
        // On the Mine tab the bar appears, carrying the tips text added to the seed above.
        assertEquals(View.VISIBLE, updateBar.getVisibility());
        assertEquals("我的需要更新", ((TextView) activity.findViewById(com.bratavik.lottery.main.R.id.main_update_tips)).getText());

        // Back ends in finish() (Activity.onBackPressed; Robolectric's shadow skips that step).
        activity.finish();
        shadowOf(Looper.getMainLooper()).idle();
        // finish() does not finish the activity here; it stays alive and the
        // ClassicBaseMainActivity_EXIT dialog is shown instead.
        assertFalse(activity.isFinishing());
        DialogFragment exit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ClassicBaseMainActivity_EXIT");
        ((AlertDialog) exit.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns the image URL that the tab at index stored on its icon view under core_image_url.
     */
    private static String icon(ViewGroup tabs, int index) {
        return (String) tabs.getChildAt(index).findViewById(com.bratavik.lottery.main.R.id.main_tab_item_icon).getTag(R.id.core_image_url);
    }
}
