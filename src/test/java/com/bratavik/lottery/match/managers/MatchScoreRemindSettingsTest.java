/*
 * Checks that MatchScoreRemindSettings saves its remind type, score remind types and followed
 * match ids per lottery type, and that load reads them back. It also checks that getAttentionKeys
 * builds keys per sport. AppConfig.init is called first with the test application, before any load
 * or save.
 */
package com.bratavik.lottery.match.managers;

import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.defines.SportType;
import com.bratavik.lottery.match.defines.MatchScoreRemindType;
import com.bratavik.lottery.match.defines.RemindMatchType;
import com.bratavik.lottery.match.defines.ScoreLotteryType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MatchScoreRemindSettingsTest {

    @Test
    public void keepsRemindTypesAcrossRestartAndGivesAttentionKeysPerSport() {
        AppConfig.init(RuntimeEnvironment.getApplication(), "test", null);
        MatchScoreRemindSettings settings = MatchScoreRemindSettings.load();
        // With no followed ids for football, getAttentionKeys gives null, not an empty list.
        assertNull(settings.getAttentionKeys(SportType.Football));

        settings.setRemindType(RemindMatchType.Attention);
        settings.setScoreRemindTypes(new ArrayList<>(Collections.singletonList(MatchScoreRemindType.Popups)));
        settings.getAttentionMap().put(ScoreLotteryType.Jczq, new ArrayList<>(Arrays.asList(5001, 5002)));
        settings.getAttentionMap().put(ScoreLotteryType.Jclq, new ArrayList<>(Collections.singletonList(6001)));
        settings.save();

        // A restart reads the settings back from what was saved under KEY_MATCH_SCORE.
        MatchScoreRemindSettings restored = MatchScoreRemindSettings.load();
        assertEquals(RemindMatchType.Attention, restored.getRemindType());
        assertEquals(Collections.singletonList(MatchScoreRemindType.Popups), restored.getScoreRemindTypes());
        // Red-card remind types were never set, so this is what load gives by itself: Sound, then
        // Popups.
        assertEquals(Arrays.asList(MatchScoreRemindType.Sound, MatchScoreRemindType.Popups), restored.getRedCardRemindTypes());
        // Each key joins a lottery type id and a match id with an underscore: Jczq with 5001 gives
        // 1001_5001, and the basketball key comes from Jclq as 1002_6001.
        assertEquals(Arrays.asList("1001_5001", "1001_5002"), restored.getAttentionKeys(SportType.Football));
        assertEquals(Collections.singletonList("1002_6001"), restored.getAttentionKeys(SportType.Basketball));
    }
}
