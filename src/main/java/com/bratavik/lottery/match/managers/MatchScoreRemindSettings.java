/*
 * Holds the match-score settings that are saved under one key: the followed schedule ids for each
 * ScoreLotteryType, the remind mode, and the remind channels for goals, red cards and half time.
 * load restores the object from stored JSON or falls back to the constructor defaults. Each setter
 * saves only when the value actually changes. attentionMap is edited in place by callers, who then
 * call save themselves. getAttentionKeys turns the followed ids of one sport into string keys.
 */
package com.bratavik.lottery.match.managers;

import android.text.TextUtils;

import com.bratavik.android.core.utils.ListUtil;
import com.bratavik.lottery.core.defines.SportType;
import com.bratavik.lottery.core.settings.BaseSettings;
import com.bratavik.lottery.core.utils.JsonUtil;
import com.bratavik.lottery.match.defines.MatchScoreRemindType;
import com.bratavik.lottery.match.defines.RemindMatchType;
import com.bratavik.lottery.match.defines.ScoreLotteryType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchScoreRemindSettings extends BaseSettings {

    private static final String KEY = "KEY_MATCH_SCORE";


    @Override
    protected String getKey() {
        // Returns the same KEY that load reads, so saved and loaded data share one stored entry.
        return KEY;
    }

    private Map<ScoreLotteryType, List<Integer>> attentionMap = new HashMap<>();

    private RemindMatchType remindType = RemindMatchType.All;

    private List<MatchScoreRemindType> scoreRemindTypes = new ArrayList<>();

    private List<MatchScoreRemindType> redCardRemindTypes;

    private List<MatchScoreRemindType> halfTimeRemindTypes;

    /**
     * A null or empty stored string gives a fresh object with the constructor defaults; otherwise
     * the object is built from the JSON.
     */
    public static MatchScoreRemindSettings load() {
        String json = readJson(KEY);
        if (!TextUtils.isEmpty(json)) {
            return JsonUtil.fromJson(json, MatchScoreRemindSettings.class);
        }
        return new MatchScoreRemindSettings();
    }

    /**
     * Defaults: goal and red-card reminders use Sound and Popups, and half-time reminders use
     * Sound only.
     */
    public MatchScoreRemindSettings() {
        scoreRemindTypes.add(MatchScoreRemindType.Sound);
        scoreRemindTypes.add(MatchScoreRemindType.Popups);
        redCardRemindTypes = new ArrayList<>();
        redCardRemindTypes.add(MatchScoreRemindType.Sound);
        redCardRemindTypes.add(MatchScoreRemindType.Popups);
        halfTimeRemindTypes = new ArrayList<>();
        halfTimeRemindTypes.add(MatchScoreRemindType.Sound);
    }

    public Map<ScoreLotteryType, List<Integer>> getAttentionMap() {
        return attentionMap;
    }

    public RemindMatchType getRemindType() {
        return remindType;
    }

    /**
     * An equal mode returns early without saving; any other mode is stored and saved at once.
     */
    public void setRemindType(RemindMatchType remindType) {
        if (this.remindType.equals(remindType)) {
            return;
        }
        this.remindType = remindType;
        save();
    }

    public List<MatchScoreRemindType> getScoreRemindTypes() {
        return scoreRemindTypes;
    }

    /**
     * ListUtil.isEquals decides whether anything changed; the list passed in is stored as is, so
     * later edits to it by the caller also change these settings.
     */
    public void setScoreRemindTypes(List<MatchScoreRemindType> scoreRemindTypes) {
        if (ListUtil.isEquals(this.scoreRemindTypes, scoreRemindTypes)) {
            return;
        }
        this.scoreRemindTypes = scoreRemindTypes;
        save();
    }

    public List<MatchScoreRemindType> getRedCardRemindTypes() {
        return redCardRemindTypes;
    }

    public void setRedCardRemindTypes(List<MatchScoreRemindType> redCardRemindTypes) {
        if (ListUtil.isEquals(this.redCardRemindTypes, redCardRemindTypes)) {
            return;
        }
        this.redCardRemindTypes = redCardRemindTypes;
        save();
    }

    public List<MatchScoreRemindType> getHalfTimeRemindTypes() {
        return halfTimeRemindTypes;
    }

    public void setHalfTimeRemindTypes(List<MatchScoreRemindType> halfTimeRemindTypes) {
        if (ListUtil.isEquals(this.halfTimeRemindTypes, halfTimeRemindTypes)) {
            return;
        }
        this.halfTimeRemindTypes = halfTimeRemindTypes;
        save();
    }

    /**
     * Returns null when nothing is followed at all, but an empty list when no followed ids belong
     * to sportType.
     */
    public List<String> getAttentionKeys(SportType sportType) {

        if (attentionMap == null || attentionMap.isEmpty()) {
            return null;
        }

        List<String> keys = new ArrayList<>();
        for (ScoreLotteryType scoreLotteryType : attentionMap.keySet()) {
            if (!scoreLotteryType.getSportType().equals(sportType)) {
                continue;
            }

            List<Integer> ids = attentionMap.get(scoreLotteryType);
            if (ids == null || ids.isEmpty()) {
                continue;
            }

            // Each key is the type's betting lottery type, then "_", then the id, so id 123 gives
            // the betting type followed by "_123".
            for (int id : ids) {
                String key = scoreLotteryType.getBettingLotteryType() + "_" + id;
                keys.add(key);
            }
        }

        return keys;
    }
}
