package com.bratavik.lottery.core.models;

import com.bratavik.android.core.classes.ReadOnlyList;
import com.bratavik.android.core.classes.ItemList;

/**
 * Pages of the app that need a newer version, and where to get it.
 */
public class ForceUpdate {

    private ItemList<Target> targets;
    private String updateUrl;

    public ReadOnlyList<Target> getTargets() {
        return targets;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    /**
     * A page (LotteryMain, GuessMain, Mine, LiveScore, RecommendMain, LotteryResult) and the
     * tips shown on it.
     */
    public static class Target {
        private String targetName;
        private String tips;

        public String getTargetName() {
            return targetName;
        }

        public String getTips() {
            return tips;
        }
    }
}
