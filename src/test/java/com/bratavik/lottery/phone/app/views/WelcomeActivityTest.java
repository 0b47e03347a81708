/*
 * Opens the app the way the launcher does, checks the splash footer text, and follows the splash
 * to the main tab screen. The count of four sales entries is the basic data that the splash's
 * activation stored from the ServerStandIn rule's seed. That assert therefore depends on the
 * splash finishing that request before handing off.
 */
package com.bratavik.lottery.phone.app.views;

import android.app.Activity;
import android.widget.TextView;

import com.bratavik.lottery.core.LotteryApp;
import com.bratavik.lottery.main.views.MainTabActivity;
import com.bratavik.lottery.phone.app.R;
import com.bratavik.lottery.phone.app.StartApp;
import com.bratavik.lottery.testing.ServerStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    @Test
    public void theLauncherShowsTheSplashThenLandsOnTheMainScreen() throws Exception {
        Activity splash = StartApp.openLauncher();
        assertTrue(splash instanceof WelcomeActivity);
        assertEquals("All Rights Reserved by lottoapp.example v6.0.1 for Android",
                ((TextView) splash.findViewById(R.id.main_activity_welcome_des)).getText().toString());

        // Moves from the splash to the activity it starts next, which must be the main tab screen.
        Activity main = StartApp.followToMainScreen(splash);
        assertTrue(main instanceof MainTabActivity);
        // The splash activated with the server stand-in: its lotteries on sale are kept.
        assertEquals(4, LotteryApp.getInstance().getBasicData().getLotterySalesInfos().size());
    }
}
