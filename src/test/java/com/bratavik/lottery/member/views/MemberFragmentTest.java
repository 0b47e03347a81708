/*
 * Drives the member fragment, hosted in a SingleFragmentActivity, through its logged-out and
 * signed-in states. setUp activates the config, builds the activity and idles, so each test starts
 * logged out. Tests sign in through SignInClient and idle again so the session change reaches the
 * views before any visibility or text is asserted. Row clicks are checked through Robolectric's
 * shadow activity: getNextStartedActivity hands back the intent a click started, or null if none
 * was started.
 */
package com.bratavik.lottery.member.views;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.requests.ActivateRequest;
import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.core.views.WebFragment;
import com.bratavik.lottery.main.router.MainIntentRouter;
import com.bratavik.lottery.member.R;
import com.bratavik.lottery.recommend.views.AuthenticationFragment;
import com.bratavik.lottery.testing.ServerStandIn;
import com.bratavik.lottery.testing.Ui;
import com.stubs.signin.SignInClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.bratavik.lottery.testing.ServerStandIn.await;
import static com.bratavik.lottery.testing.Ui.fragmentOf;
import static com.bratavik.lottery.testing.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MemberFragmentTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    private SingleFragmentActivity activity;

    /**
     * The order matters here: the router is installed and the config is activated before the
     * activity is built, and idle() then lets pending main-thread work finish.
     */
    @Before
    public void setUp() throws Exception {
        Ui.services(new MainIntentRouter());
        ActivateRequest.onActivateSuccess(await(LotteryRequest.ACTIVATE));
        // The activity is opened with an empty title and null fragment arguments.
        activity = Robolectric.buildActivity(SingleFragmentActivity.class,
                SingleFragmentActivity.createIntent("", MemberFragment.class, null)).setup().get();
        idle();
    }

    @Test
    public void loggedOutShowsTheLoginRowAndRegister() {
        assertEquals(View.VISIBLE, view(R.id.member_logged_out).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.member_login).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.member_register).getVisibility());
        assertEquals(View.GONE, view(R.id.member_user_info).getVisibility());
        // Not restricted mode: the logout row shows.
        assertEquals(View.VISIBLE, view(R.id.member_logout).getVisibility());
    }

    @Test
    public void signedInShowsTheUser() {
        // await blocks until the sign-in call completes, and idle() then lets the views react to
        // the new session.
        await(SignInClient.signIn("lucky88", "secret88"));
        idle();

        assertEquals(View.GONE, view(R.id.member_logged_out).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.member_user_info).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.member_avatar).getVisibility());
        // The expected values are those of the seeded user lucky88, with the phone number shown
        // masked.
        assertEquals("幸运星", text(R.id.member_name));
        assertEquals("VIP3", text(R.id.member_level));
        assertEquals("138****8888", text(R.id.member_phone));
        assertEquals("lucky88", text(R.id.member_account));
    }

    @Test
    public void eachActionReachesItsScreenOrPage() {
        await(SignInClient.signIn("newbie", "newbie01"));
        idle();
        // Sign-in and register have no screen here (the router answers null); the setting screen
        // is the phone app's (IntentFactory), not the main module's router's.
        for (int id : new int[] {R.id.member_login, R.id.member_register, R.id.member_setting}) {
            view(id).performClick();
            // getNextStartedActivity also removes the intent it returns, so an intent started by
            // one click cannot leak into the next check.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        // These rows open native fragments; fragmentOf reads the fragment class name carried by
        // the started intent.
        assertEquals(AuthenticationFragment.class.getName(), fragmentOf(click(R.id.member_authentication)));
        assertEquals(MemberInfoFragment.class.getName(), fragmentOf(click(R.id.member_user_info)));
        assertEquals(ArticleFragment.class.getName(), fragmentOf(click(R.id.member_article)));

        // Each pair holds a view id name and a page name. For example, member_recharge must open a
        // WebFragment at baseUrl + "/pages/member/recharge.html".
        String[][] pages = {{"member_recharge", "recharge"}, {"member_account_detail", "account-detail"},
                {"member_withdraw", "withdraw"}, {"member_coupon", "coupon"}, {"member_message", "message"},
                {"member_service", "service"}, {"member_about_us", "about-us"}, {"member_auth_tape", "auth-tape"},
                {"member_game", "game"}};
        for (String[] page : pages) {
            // Looks up the view id by its resource name at runtime, because the ids are listed as
            // strings.
            Intent intent = click(activity.getResources().getIdentifier(page[0], "id", activity.getPackageName()));
            assertEquals(WebFragment.class.getName(), fragmentOf(intent));
            // Builds the fragment from the intent's "bratavik.ui.ARGS" bundle so the URL it would
            // load can be read without starting it.
            WebFragment web = (WebFragment) Fragment.instantiate(activity, fragmentOf(intent),
                    intent.getBundleExtra("bratavik.ui.ARGS"));
            assertEquals(server.get().getBaseUrl() + "/pages/member/" + page[1] + ".html", web.getUrl());
        }

        // Logging out must clear the session and switch the layout back to the logged-out rows.
        view(R.id.member_logout).performClick();
        idle();
        assertNull(UserSession.getInstance().getUser());
        assertEquals(View.VISIBLE, view(R.id.member_logged_out).getVisibility());
        assertEquals(View.GONE, view(R.id.member_user_info).getVisibility());
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Returns the intent that the click started, or null if the click started none.
     */
    private Intent click(int id) {
        view(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }
}
