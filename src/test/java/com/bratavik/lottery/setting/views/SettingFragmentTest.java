/*
 * Tests the settings screen reached from the user center's setting row through IntentFactory. The
 * screen's intent is taken from the member screen's started activity and opened as its own
 * activity. checked() reads the eight compound buttons in CHECKS order, so one list compares the
 * whole screen. After three taps, the same intent is opened again, and the saved state is checked
 * both on the new screen and through MatchScoreRemindSettings.load().
 */
package com.bratavik.lottery.setting.views;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.match.R;
import com.bratavik.lottery.match.defines.MatchScoreRemindType;
import com.bratavik.lottery.match.defines.RemindMatchType;
import com.bratavik.lottery.match.managers.MatchScoreRemindSettings;
import com.bratavik.lottery.member.views.MemberFragment;
import com.bratavik.lottery.phone.app.IntentFactory;
import com.bratavik.lottery.testing.ServerStandIn;
import com.bratavik.lottery.testing.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen, from the user center's 设置 row with the app's router. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    /**
     * The first pair is the all/attention choice, then sound and popups for score, red card and
     * half time. checked() results follow this order.
     */
    private static final int[] CHECKS = {R.id.setting_remind_all, R.id.setting_remind_attention,
            R.id.setting_score_sound, R.id.setting_score_popups, R.id.setting_red_card_sound,
            R.id.setting_red_card_popups, R.id.setting_half_time_sound, R.id.setting_half_time_popups};

    /**
     * Each call builds a fresh activity, so a second call shows what was saved rather than the
     * state of views already on screen.
     */
    private static View open(Intent intent) {
        return Robolectric.buildActivity(SingleFragmentActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    /** Which of the radio buttons and boxes are checked, in CHECKS order. */
    private static List<Boolean> checked(View screen) {
        List<Boolean> checked = new ArrayList<>();
        for (int id : CHECKS) {
            checked.add(((CompoundButton) screen.findViewById(id)).isChecked());
        }
        return checked;
    }

    @Test
    public void showsTheDefaultsAndKeepsAChange() {
        // The real IntentFactory routes the member screen's setting row, so the started intent is
        // the one the app itself builds.
        Ui.services(new IntentFactory());
        SingleFragmentActivity member = Robolectric.buildActivity(SingleFragmentActivity.class,
                SingleFragmentActivity.createIntent("", MemberFragment.class, null)).setup().get();
        member.findViewById(R.id.member_setting).performClick();
        Intent setting = shadowOf(member).getNextStartedActivity();
        View screen = open(setting);
        // Defaults: remind all, and sound and popups for each event, except that half time starts
        // with popups off.
        assertEquals(Arrays.asList(true, false, true, true, true, true, true, false), checked(screen));

        // Choosing attention clears all, the score sound box is unchecked, and the half-time
        // popups box is checked. This gives false, true, false, true, true, true, true, true on
        // the reopened screen.
        screen.findViewById(R.id.setting_remind_attention).performClick();
        screen.findViewById(R.id.setting_score_sound).performClick();
        screen.findViewById(R.id.setting_half_time_popups).performClick();
        assertEquals(Arrays.asList(false, true, false, true, true, true, true, true), checked(open(setting)));
        // The stored settings agree with the screen: attention matches only, score reminders keep
        // only Popups, and half time now has both Sound and Popups.
        MatchScoreRemindSettings loaded = MatchScoreRemindSettings.load();
        assertEquals(RemindMatchType.Attention, loaded.getRemindType());
        assertEquals(Collections.singletonList(MatchScoreRemindType.Popups), loaded.getScoreRemindTypes());
        assertEquals(Arrays.asList(MatchScoreRemindType.Sound, MatchScoreRemindType.Popups), loaded.getHalfTimeRemindTypes());
    }
}
