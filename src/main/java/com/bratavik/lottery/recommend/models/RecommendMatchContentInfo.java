/*
 * Carries the setup options offered for one match: the match, result choices grouped by play type,
 * a fee list, several toggleable option items and an int voiceMaxSecond. It is a plain holder:
 * values come in through one constructor and leave through getters, with no checks or derived
 * values. The nested classes are inner, not static, so each SetupItem, FeeItem, TopItem, Fee and
 * Results must be created from an enclosing instance (for example outer.new TopItem(...)).
 * Likewise, Fee.items must be created from a Fee, and Results.Items from a Results.
 */
package com.bratavik.lottery.recommend.models;

import com.bratavik.android.core.classes.ItemList;

/**
 * 推介比赛设置模型类
 */
public class RecommendMatchContentInfo {

    /**
     * 比赛信息
     */
    private MatchInfo matchInfo;
    /**
     * 比分内容
     */
    private ItemList<Results> results;

    private Fee fee;

    private FeeItem feeItem;

    /**
     * This is typed as SetupItem, but the constructor fills it from a TopItem argument, so callers
     * of getCoreItem that need getFee must cast.
     */
    private SetupItem coreItem;

    private SetupItem limitItem;

    private TopItem topItem;

    private TopItem generalizeItem;

    private int voiceMaxSecond;

    /**
     * Parameter order differs from field order: limitItem, topItem and coreItem follow feeItem,
     * then voiceMaxSecond comes, with generalizeItem last. coreItem and generalizeItem are both
     * TopItem here, so swapping them still compiles.
     */
    public RecommendMatchContentInfo(MatchInfo matchInfo,
                                     ItemList<Results> results,
                                     Fee fee,
                                     FeeItem feeItem,
                                     SetupItem limitItem,
                                     TopItem topItem,
                                     TopItem coreItem,
                                     int voiceMaxSecond, TopItem generalizeItem) {
        this.matchInfo = matchInfo;
        this.results = results;
        this.fee = fee;
        this.feeItem = feeItem;
        this.limitItem = limitItem;
        this.topItem = topItem;
        this.voiceMaxSecond = voiceMaxSecond;
        this.generalizeItem = generalizeItem;
        this.coreItem = coreItem;
    }

    public ItemList<Results> getResults() {
        return results;
    }

    public MatchInfo getMatchInfo() {
        return matchInfo;
    }

    public Fee getFee() {
        return fee;
    }

    public FeeItem getFeeItem() {
        return feeItem;
    }

    public SetupItem getLimitItem() {
        return limitItem;
    }

    public TopItem getGeneralizeItem() {
        return generalizeItem;
    }

    public TopItem getTopItem() {
        return topItem;
    }

    public int getVoiceMaxSecond() {
        return voiceMaxSecond;
    }

    public SetupItem getCoreItem() {
        return coreItem;
    }

    /**
     * Adds one string, chooseCoreText, to the common SetupItem text, selection flag, active flag
     * and disable hint.
     */
    public class FeeItem extends SetupItem {
        private String chooseCoreText;

        public FeeItem(String text, boolean isSelected, boolean active, String disableText, String chooseCoreText) {
            super(text, isSelected, active, disableText);
            this.chooseCoreText = chooseCoreText;
        }

        public String getChooseCoreText() {
            return chooseCoreText;
        }
    }

    /**
     * 设置模型类
     */
    public class SetupItem {

        private String text;
        /**
         * isSelected and active are stored independently, and the class does not tie one to the
         * other.
         */
        private boolean isSelected;
        private boolean active;
        /**
         * 不可点击提示
         */
        private String disableText;

        public SetupItem(String text, boolean isSelected, boolean active, String disableText) {
            this.text = text;
            this.isSelected = isSelected;
            this.active = active;
            this.disableText = disableText;
        }

        public String getText() {
            return text;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public boolean isActive() {
            return active;
        }

        public String getDisableText() {
            return disableText;
        }

    }

    public class TopItem extends SetupItem {

        private float fee;

        /**
         * The argument order puts fee between isSelected and active, unlike SetupItem's (text,
         * isSelected, active, disableText).
         */
        public TopItem(String text, boolean isSelected, float fee, boolean active, String disableText) {
            super(text, isSelected, active, disableText);
            this.fee = fee;
        }

        public float getFee() {
            return fee;
        }
    }

    /**
     * Pairs a list of named codes with an int defaultIndex. Both are stored as given, with no
     * check that defaultIndex lies within the list.
     */
    public class Fee {

        private ItemList<items> items;
        private int defaultIndex;

        public Fee(ItemList<items> items, int defaultIndex) {
            this.items = items;
            this.defaultIndex = defaultIndex;
        }

        public ItemList<items> getItems() {
            return items;
        }

        public int getDefaultIndex() {
            return defaultIndex;
        }

        /**
         * Lower-case items is its own inner class of Fee, distinct from Results.Items, which adds
         * an active flag.
         */
        public class items {

            private String name;
            private int code;

            public items(String name, int code) {
                this.name = name;
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public int getCode() {
                return code;
            }
        }
    }

    /**
     * Groups the choice items offered under one playType together with a referenceText string.
     */
    public class Results {

        private int playType;
        private ItemList<Items> items;
        private String referenceText;

        public Results(int playType, ItemList<Items> items, String referenceText) {
            this.playType = playType;
            this.items = items;
            this.referenceText = referenceText;
        }

        public int getPlayType() {
            return playType;
        }

        public ItemList<Items> getItems() {
            return items;
        }

        public String getReferenceText() {
            return referenceText;
        }

        public class Items {

            private String name;
            private int code;
            private boolean active;

            public Items(String name, int code, boolean active) {
                this.name = name;
                this.code = code;
                this.active = active;
            }

            public String getName() {
                return name;
            }

            public int getCode() {
                return code;
            }

            /**
             * This is named getActive rather than isActive, unlike SetupItem; it returns the flag
             * set at construction.
             */
            public boolean getActive() {
                return active;
            }

        }
    }

}
