/*
 * Tests the splash WelcomeBaseActivity through Splash, a subclass that only supplies a logo,
 * against the server. It covers activation, the launch ad and what a tap on it opens, and the skip
 * button forwarding either the start intent's extras or a deep link's route to MainTabActivity. It
 * also checks that a failed activation still moves on to main. awaitMain waits for the splash to
 * start an activity, takes that intent and checks that it targets MainTabActivity.
 */
package com.bratavik.lottery.main.views;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.bratavik.lottery.core.ConfigManager;
import com.bratavik.lottery.core.LotteryUrls;
import com.bratavik.lottery.core.activate.ActivateManager;
import com.bratavik.lottery.core.requests.ActivateRequest;
import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.main.MainTesting;
import com.bratavik.lottery.main.R;
import com.bratavik.lottery.testing.ServerStandIn;
import com.bratavik.lottery.testing.Ui;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.bratavik.lottery.testing.ServerStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainTesting.App.class)
public class WelcomeBaseActivityTest {

    /** The splash as a flavour gives it (its logo). */
    public static class Splash extends WelcomeBaseActivity {
        @Override
        protected int getLogoResource() {
            return R.drawable.main_tab_lottery;
        }
    }

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    /**
     * Waits until the splash has started an activity, then consumes that intent with
     * getNextStartedActivity so the next call sees only newer starts.
     */
    private static Intent awaitMain(Splash splash) {
        Ui.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    @Test
    public void activatesShowsTheLaunchAdAndATapOpensMainWithTheAdsRoute() {
        // The launch ad comes from the config the last activation kept.
        JsonObject route = new JsonObject();
        route.addProperty("page", "web");
        route.addProperty("url", "/pages/worldcup.html");
        // Edits the seed's launch config: the first launch item gets a web route and the duration
        // is set to 60.
        JsonObject launch = server.get().seed.getAsJsonObject("app").getAsJsonObject("launch");
        launch.getAsJsonArray("items").get(0).getAsJsonObject().add("routeTarget", route);
        launch.addProperty("duration", 60);
        ActivateRequest.onActivateSuccess(await(LotteryRequest.ACTIVATE));
        // With the activation info cleared, the splash has to activate again; the last line waits
        // for the new info.
        ActivateManager.setActivateInfo(null);

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The skip button is visible while the launch ad is up.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.main_activity_welcome_skip).getVisibility());
        // Back does nothing here.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(splash.isFinishing());

        splash.findViewById(R.id.main_activity_welcome_image).performClick();
        // The ad's route reaches MainTabActivity as a nested intent in the INTENT extra, where the
        // web page becomes WebFragment in bratavik.ui.FRAGMENT.
        Intent forwarded = awaitMain(splash).getParcelableExtra("INTENT");
        assertEquals("com.bratavik.lottery.core.views.WebFragment", forwarded.getStringExtra("bratavik.ui.FRAGMENT"));
        Ui.waitFor(() -> ActivateManager.getActivateInfo().get() != null);
    }

    @Test
    public void skipOpensMainWithTheGivenExtrasOrTheLaunchLinksRoute() {
        Intent pending = new Intent("pending");
        // INTENT, USER_ID and LOTTERY_TYPE are expected to come out unchanged on the main intent:
        // the pending action, 7 and 1001.
        Intent start = new Intent().putExtra("INTENT", pending).putExtra("USER_ID", 7).putExtra("LOTTERY_TYPE", 1001);
        Splash splash = Robolectric.buildActivity(Splash.class, start).setup().get();
        splash.findViewById(R.id.main_activity_welcome_skip).performClick();
        Intent main = awaitMain(splash);
        assertEquals("pending", ((Intent) main.getParcelableExtra("INTENT")).getAction());
        assertEquals(7, main.getIntExtra("USER_ID", -1));
        assertEquals(1001, main.getIntExtra("LOTTERY_TYPE", -1));

        Uri link = Uri.parse("lottery://open?route=" + Uri.encode("{\"page\":\"web\",\"url\":\"/pages/x.html\"}"));
        splash = Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        splash.findViewById(R.id.main_activity_welcome_skip).performClick();
        main = awaitMain(splash);
        assertNotNull(main.getParcelableExtra("INTENT"));
        // No LOTTERY_TYPE was given with the link, so the main intent has none and the default -1
        // comes back.
        assertEquals(-1, main.getIntExtra("LOTTERY_TYPE", -1));
    }

    @Test
    public void aFailedActivationSaysSoAndStillGoesOnToMain() {
        // An empty Config replaces the kept one and the API points at port 9 on the local host, so
        // the activation request fails.
        ConfigManager.getInstance().setConfig(new com.bratavik.lottery.core.models.Config());
        LotteryUrls.setApiUrl("http://127.0.0.1:9/api");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        awaitMain(splash);
        // The network error string is shown as a toast, while awaitMain above shows that the
        // splash still went on to main.
        assertEquals(splash.getString(R.string.core_err_network_connection), ShadowToast.getTextOfLatestToast());
    }
}
