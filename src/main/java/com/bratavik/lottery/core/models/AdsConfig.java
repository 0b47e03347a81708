package com.bratavik.lottery.core.models;

import com.bratavik.android.core.classes.ItemList;

/**
 * The ads the server sets up; for now the launch screen's.
 */
public class AdsConfig {

    private Launch launch;

    public Launch getLaunch() {
        return launch;
    }

    /**
     * Launch-screen ads: how long the screen stays (seconds), the ads one of which is shown, and
     * whether the user may skip.
     */
    public static class Launch {
        private Integer duration;
        private ItemList<AdInfo> items;
        private Boolean skippable;

        public Integer getDuration() {
            return duration;
        }

        public ItemList<AdInfo> getItems() {
            return items;
        }

        public Boolean getSkippable() {
            return skippable;
        }
    }
}
