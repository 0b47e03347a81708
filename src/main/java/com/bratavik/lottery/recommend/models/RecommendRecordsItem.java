/*
 * Holds one entry of a recommendation record list: the match id, the poster, display texts, a
 * nested RecommendInfo with match and scheme text, pay and result flags, standings tags and a
 * ProfitInfo. All values come through one 24-argument constructor. recommendText, viewText and
 * isPaid are the only fields with setters, so those three can change after creation while the rest
 * stay fixed. The two nested classes are static, so unlike the inner classes of
 * RecommendMatchContentInfo they can be built on their own with new
 * RecommendRecordsItem.RecommendInfo(...).
 */
package com.bratavik.lottery.recommend.models;

import com.bratavik.android.core.classes.ItemList;

/**
 * 推荐记录列表类
 */
public class RecommendRecordsItem {

    private final int matchId;
    private final SchemePoster poster;
    private final String groupTitle;
    private final String lastTenStatusText;
    /**
     * 盈利率
     */
    private final String profitText;
    private final String satificationText;
    private String recommendText;
    /**
     * 连红
     */
    private final String serialRedText;
    private String viewText;
    private final RecommendInfo recommendInfo;
    private final String publishDateText;
    /**
     * These two counts are boxed here, whereas RecommendMatchDetail holds fields of the same names
     * as int, so null can reach callers here but not there.
     */
    private final Integer favourableCount;
    private final Integer negativeCount;
    private final Integer payMoney;
    private final Boolean isWon;
    /**
     * This is not final because setPaid replaces it, and like the other Boolean and Integer fields
     * it may be null.
     */
    private Boolean isPaid;
    private final Boolean isFreeLimit;
    private final Boolean isTop;
    private final Boolean allowTop;
    private final Integer voiceSecond;
    /**
     * 排名内容
     */
    private final ItemList<TagInfo> standings;
    private final ProfitInfo profitInfo;
    private final Integer payDiamond;
    /**
     * This is the only flag held as a primitive, so isCore always returns true or false, while the
     * other flags are boxed and may be null.
     */
    private final boolean isCore;

    /**
     * Arguments are assigned one-to-one in declaration order. Many neighbours share a type (eight
     * String parameters, plus several Integer and Boolean runs), so a swapped argument compiles
     * without error.
     */
    public RecommendRecordsItem(int matchId, SchemePoster poster, String groupTitle, String lastTenStatusText, String profitText, String satificationText, String recommendText, String serialRedText, String viewText, RecommendInfo recommendInfo, String publishDateText, Integer favourableCount, Integer negativeCount, Integer payMoney, Boolean isWon, Boolean isPaid, Boolean isFreeLimit, Boolean isTop, Boolean allowTop, Integer voiceSecond, ItemList<TagInfo> standings, ProfitInfo profitInfo, Integer payDiamond, boolean isCore) {
        this.matchId = matchId;
        this.poster = poster;
        this.groupTitle = groupTitle;
        this.lastTenStatusText = lastTenStatusText;
        this.profitText = profitText;
        this.satificationText = satificationText;
        this.recommendText = recommendText;
        this.serialRedText = serialRedText;
        this.viewText = viewText;
        this.recommendInfo = recommendInfo;
        this.publishDateText = publishDateText;
        this.favourableCount = favourableCount;
        this.negativeCount = negativeCount;
        this.payMoney = payMoney;
        this.isWon = isWon;
        this.isPaid = isPaid;
        this.isFreeLimit = isFreeLimit;
        this.isTop = isTop;
        this.allowTop = allowTop;
        this.voiceSecond = voiceSecond;
        this.standings = standings;
        this.profitInfo = profitInfo;
        this.payDiamond = payDiamond;
        this.isCore = isCore;
    }

    /**
     * Despite the is prefix, this returns a boxed Boolean that may be null, so use
     * Boolean.TRUE.equals(isTop()) or an explicit null check before treating it as a condition.
     */
    public Boolean isTop() {
        return isTop;
    }

    public Boolean getAllowTop() {
        return allowTop;
    }

    public int getMatchId() {
        return matchId;
    }

    public SchemePoster getPoster() {
        return poster;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public String getLastTenStatusText() {
        return lastTenStatusText;
    }

    public String getProfitText() {
        return profitText;
    }

    public String getSatificationText() {
        return satificationText;
    }

    public String getRecommendText() {
        return recommendText;
    }
    /**
     * This stores the new string as given, null included; viewText's setter behaves the same way.
     */
    public void setRecommendText(String recommendText) {
        this.recommendText = recommendText;
    }

    public String getSerialRedText() {
        return serialRedText;
    }

    public String getViewText() {
        return viewText;
    }

    public void setViewText(String viewText) {
        this.viewText = viewText;
    }

    public RecommendInfo getRecommendInfo() {
        return recommendInfo;
    }

    public String getPublishDateText() {
        return publishDateText;
    }

    public Integer getFavourableCount() {
        return favourableCount;
    }

    public Integer getNegativeCount() {
        return negativeCount;
    }

    public Integer getPayMoney() {
        return payMoney;
    }

    public Boolean getIsWon() {
        return isWon;
    }

    public Boolean getIsPaid() {
        return isPaid;
    }

    public void setPaid(Boolean paid) {
        isPaid = paid;
    }

    public Boolean getIsFreeLimit() {
        return isFreeLimit;
    }

    public Integer getVoiceSecond() {
        return voiceSecond;
    }

    /**
     * Returns the ItemList exactly as passed to the constructor, and it may be null.
     */
    public ItemList<TagInfo> getStandings() {
        return standings;
    }

    public ProfitInfo getProfitInfo() {
        return profitInfo;
    }

    public Integer getPayDiamond() {
        return payDiamond;
    }

    public boolean isCore() {
        return isCore;
    }

    /**
     * 方案信息类，比赛 +投注选择+ 解析内容
     */
    public static class RecommendInfo {
        private final int id;
        private final String matchName;
        private final String matchDateText;
        /**
         * 比赛对阵文字
         */
        private final String versusText;
        private final String analysisText;
        private final String titleText;
        private final String matchNum;
        private final String detailUrl;

        /**
         * Takes eight arguments, six of them Strings in a row after id, and each one lands in the
         * field of the same name, in the same order.
         */
        public RecommendInfo(int id, String matchName, String matchDateText, String versusText, String analysisText, String titleText, String matchNum, String detailUrl) {
            this.id = id;
            this.matchName = matchName;
            this.matchDateText = matchDateText;
            this.versusText = versusText;
            this.analysisText = analysisText;
            this.titleText = titleText;
            this.matchNum = matchNum;
            this.detailUrl = detailUrl;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public int getId() {
            return id;
        }

        public String getMatchName() {
            return matchName;
        }

        public String getMatchDateText() {
            return matchDateText;
        }

        public String getVersusText() {
            return versusText;
        }

        public String getAnalysisText() {
            return analysisText;
        }

        public String getTitleText() {
            return titleText;
        }

        public String getMatchNum() {
            return matchNum;
        }
    }

    /**
     * 利润率信息
     */
    public static class ProfitInfo {
        /**
         * data is a raw float kept with its label name, and this class neither formats nor rounds
         * it.
         */
        private final float data;
        private final String name;

        public ProfitInfo(float data, String name) {
            this.data = data;
            this.name = name;
        }

        public float getData() {
            return data;
        }

        public String getName() {
            return name;
        }
    }
}
