/*
 * Checks that each intent built by the app's router resolves through the manifest and opens the
 * expected screen. open() resolves and starts the activity, content() reads the fragment shown in
 * a container, and screen() reads the container of a generic fragment host. The test covers home,
 * the tab intents, live, setting, recommend, lottery results looked up by type id, and the router
 * methods that return null.
 */
package com.bratavik.lottery.phone.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.lottery.betting.sports.jj.jclq.views.JclqBettingFragment;
import com.bratavik.lottery.core.LotteryType;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.phone.app.views.IndexActivity;
import com.bratavik.lottery.phone.app.views.LiveMainActivity;
import com.bratavik.lottery.recommend.views.RecommendMainFragment;
import com.bratavik.lottery.results.views.DigitResultsFragment;
import com.bratavik.lottery.results.views.JjResultsFragment;
import com.bratavik.lottery.results.views.LotteryResultsFragment;
import com.bratavik.lottery.results.views.TraditionSportsResultsFragment;
import com.bratavik.lottery.setting.views.SettingFragment;
import com.bratavik.lottery.testing.ServerStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.bratavik.lottery.phone.app.PhoneTesting.content;
import static com.bratavik.lottery.phone.app.PhoneTesting.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IntentFactoryTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    @Test
    public void theRoutersIntentsOpenTheirScreens() {
        // IntentBuilder.of returns the router registered for the LoginActivity type; every intent
        // below comes from it.
        LoginActivity router = IntentBuilder.of(LoginActivity.class);
        assertTrue(open(router.createHomeIntent(null)) instanceof IndexActivity);
        // The index intent for Jclq opens IndexActivity, and its betting container must hold the
        // Jclq betting fragment.
        assertTrue(content(open(router.createIndexIntent(null, LotteryType.Jclq.getId())),
                R.id.main_lottery_betting_container) instanceof JclqBettingFragment);
        // A tab index picks the tab; the lottery type goes to that tab.
        assertTrue(open(router.createTabIntent(TabConstants.PAGE_INDEX, null, null)) instanceof IndexActivity);
        Activity live = open(router.createTabIntent(TabConstants.PAGE_LIVE, LotteryType.Jclq.getId(), null));
        // The live tab opened with the Jclq type must show that lottery's label in its score view.
        assertEquals("竞篮", ((TextView) live.findViewById(R.id.main_live_main_score)).getText().toString());
        assertTrue(screen(router.createTabIntent(TabConstants.PAGE_SETTING, null, null)) instanceof SettingFragment);
        assertTrue(open(router.createLiveIntent(null, null)) instanceof LiveMainActivity);
        assertTrue(screen(router.createSettingIntent()) instanceof SettingFragment);
        assertTrue(screen(router.createRecommendIntent()) instanceof RecommendMainFragment);

        // Results: one screen per kind of lottery, titled with its name; an unknown lottery (or
        // none) opens the live screen's results tab.
        assertEquals(LotteryType.DcBall, ((DigitResultsFragment) screen(router.createLotteryResultIntent(2004))).getLotteryType());
        assertEquals(LotteryType.Toto9, ((TraditionSportsResultsFragment) screen(router.createLotteryResultIntent(10032))).getLotteryType());
        assertEquals(LotteryType.Bjdc, ((JjResultsFragment) screen(router.createLotteryResultIntent(1004))).getLotteryType());
        // Id 999 matches no lottery, so the live screen opens with LotteryResultsFragment in its
        // content container.
        assertTrue(content(open(router.createLotteryResultIntent(999)), R.id.main_live_main_content_container)
                instanceof LotteryResultsFragment);

        // The router has no login, register or custom(0) screen, so each of these returns null.
        assertNull(router.createLoginIntent());
        assertNull(router.createRegisterIntent());
        assertNull(router.createCustomIntent(0));
    }

    /**
     * Reads the fragment inside the single-fragment host that the setting, recommend and results
     * intents open.
     */
    private static Fragment screen(Intent intent) {
        return content(open(intent), com.bratavik.android.ui.R.id.bratavik_ui_fragment_container);
    }
}
