/*
 * Drives IndexActivity against the ServerStandIn. The first test is one ordered sequence: the
 * default betting screen and pop-up ad, the sales group switching the betting fragment and the
 * header icon, the filter button posting an event, the side menu, the new-message dot for two
 * signed-in users, the exit confirmation, and the remembered lottery on the next start. Each step
 * depends on state left by the earlier steps: the session, the edited server seed and the stored
 * betting habit. The second test checks that a lottery picked after launch keeps the same fragment
 * instance through a save and restore.
 */
package com.bratavik.lottery.phone.app.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import com.bratavik.lottery.betting.events.BettingFilterEvent;
import com.bratavik.lottery.betting.sports.jj.bjdc.views.BjdcBettingFragment;
import com.bratavik.lottery.betting.sports.jj.jczq.views.JczqBettingFragment;
import com.bratavik.lottery.betting.sports.tradition.views.TraditionBettingFragment;
import com.bratavik.lottery.betting.views.BaseBettingFragment;
import com.bratavik.lottery.core.LotteryType;
import com.bratavik.lottery.core.requests.ActivateRequest;
import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.member.views.MemberFragment;
import com.bratavik.lottery.phone.app.R;
import com.bratavik.lottery.testing.ServerStandIn;
import com.bratavik.lottery.testing.Ui;
import com.google.gson.JsonObject;
import com.stubs.signin.SignInClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.bratavik.lottery.phone.app.PhoneTesting.content;
import static com.bratavik.lottery.testing.ServerStandIn.await;
import static com.bratavik.lottery.testing.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    @Test
    public void salesSwitchTheBettingScreenAndTheMenuDotAdAndExitWork() {
        // Activation runs before the activity is built so the sales list and the ad come from the
        // config.
        ActivateRequest.onActivateSuccess(await(LotteryRequest.ACTIVATE));
        // No habit stored yet: the screen opens on Jczq; the pop-up ad shows on resume.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // waitFor polls until the ad dialog fragment has been added under its tag.
        Ui.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("AdWebDialogFragment") != null);
        assertTrue(betting(activity) instanceof JczqBettingFragment);
        ImageButton filter = activity.findViewById(R.id.core_header_button_right);
        // The filter icon is shown while the betting screen is Jczq.
        assertIcon(activity, R.drawable.core_icon_filter, filter);

        // The server's four lotteries on sale; the pools (1003) open Toto9 and its reference icon.
        RadioGroup sales = activity.findViewById(R.id.main_sales_lottery_view);
        // There is one radio button per lottery on sale, and each button's id is its lottery id,
        // so findViewById(1003) selects that lottery.
        assertEquals(4, sales.getChildCount());
        sales.findViewById(1003).performClick();
        assertEquals(LotteryType.Toto9, ((TraditionBettingFragment) betting(activity)).getLotteryType());
        assertIcon(activity, R.drawable.betting_sports_reference_data, filter);
        sales.findViewById(LotteryType.Bjdc.getId()).performClick();
        assertTrue(betting(activity) instanceof BjdcBettingFragment);
        assertIcon(activity, R.drawable.core_icon_filter, filter);

        // Every event posted on the activity's bus is collected, so the filter click's
        // BettingFilterEvent is the first one in the list.
        List<Object> events = new ArrayList<>();
        activity.getEventBus().subscribe(events::add);
        filter.performClick();
        assertSame(filter, ((BettingFilterEvent) events.get(0)).getAnchor());

        // The user button opens the side menu: the user center.
        activity.findViewById(R.id.main_user_not_logged).performClick();
        // The click must open the menu, and its container must show the member fragment.
        assertTrue(activity.isMenuOpen());
        assertTrue(content(activity, com.bratavik.lottery.core.R.id.core_menu_container) instanceof MemberFragment);
        // The menu is closed before the message checks.
        activity.closeMenu();

        // The new-message dot shows for unread messages only.
        View dot = activity.findViewById(R.id.main_has_new_message);
        // The seeded user lucky88 has unread messages, so the dot shows after sign-in and idle.
        await(SignInClient.signIn("lucky88", "secret88"));
        idle();
        assertEquals(View.VISIBLE, dot.getVisibility());
        // Edits the server's seed in place, setting the second user's unread count to 0, before
        // that user signs in.
        JsonObject newbie = server.get().seed.getAsJsonArray("users").get(1).getAsJsonObject();
        newbie.addProperty("hasNewMessageCount", 0);
        await(SignInClient.signIn("newbie", "newbie01"));
        idle();
        assertEquals(View.GONE, dot.getVisibility());

        // Back ends in finish(), which asks first; only the confirm button closes. (Robolectric's
        // onBackPressed marks an activity finished without calling its finish().)
        activity.finish();
        // idle() lets the exit dialog fragment be committed so it can be found by its tag.
        idle();
        DialogFragment exit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("IndexActivity.EXIT");
        // finish() on its own only shows the dialog; the activity is still running at this point.
        assertTrue(!activity.isFinishing());
        ((AlertDialog) exit.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());

        // The next start opens the lottery last bet on (the betting screens keep the habit).
        IndexActivity next = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The remembered lottery, Bjdc, is read back at creation, so no intent is needed here.
        assertTrue(betting(next) instanceof BjdcBettingFragment);
    }

    @Test
    public void aTypePickedOverTheLaunchTypeKeepsItsScreenThroughARestore() {
        // The activity is launched on Jczq, and then Bjdc is picked from the sales buttons.
        Intent intent = IndexActivity.createIntent(LotteryType.Jczq.getId());
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, intent).setup();
        controller.get().findViewById(LotteryType.Bjdc.getId()).performClick();
        Bundle state = new Bundle();
        // Saves the state into the bundle and destroys the activity, much as the system would
        // before recreating it.
        controller.pause().stop().saveInstanceState(state).destroy();
        // The restored betting screen stays; it is not opened anew (losing what was on it).
        controller = Robolectric.buildActivity(IndexActivity.class, intent).create(state).start();
        // The fragment is captured after create(state) but before restoreInstanceState and resume;
        // assertSame below shows that later steps did not replace it.
        BaseBettingFragment restored = betting(controller.get());
        controller.restoreInstanceState(state).resume().visible();
        assertTrue(restored instanceof BjdcBettingFragment);
        assertSame(restored, betting(controller.get()));
    }

    private static BaseBettingFragment betting(IndexActivity activity) {
        return (BaseBettingFragment) content(activity, R.id.main_lottery_betting_container);
    }

    private static void assertIcon(IndexActivity activity, int drawable, ImageButton button) {
        // Drawables loaded from the same resource share a ConstantState, so this checks which icon
        // resource the button shows.
        assertSame(activity.getResources().getDrawable(drawable).getConstantState(), button.getDrawable().getConstantState());
    }
}
