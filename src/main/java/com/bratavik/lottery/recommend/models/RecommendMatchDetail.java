/*
 * Holds the detail-page data for one recommendation scheme: poster, favourable and negative
 * counts, evaluation and share data, a voice URL and length, and display strings. Every field is
 * final except isConcern, which setConcern can change after construction.
 */
package com.bratavik.lottery.recommend.models;

public class RecommendMatchDetail {

    private final SchemePoster poster;
    private final int favourableCount;
    private final int negativeCount;
    /**
     * This is boxed and mutable: null is accepted, and setConcern overwrites the value in place,
     * so every holder of this object sees the change.
     */
    private Boolean isConcern;
    private final int evaluateType;
    private final ShareInfo shareInfo;
    private final String voiceUrl;
    private final Integer voiceSecond;
    private final Boolean isCanEvaluate;
    /**
     * 【最近10中9】 的样式字符串
     */
    private final String lastTenStatusText;
    private final Integer generalizeMoney;

    public RecommendMatchDetail(SchemePoster poster, int favourableCount, int negativeCount, Boolean isConcern, int evaluateType, ShareInfo shareInfo, String voiceUrl, Integer voiceSecond, Boolean isCanEvaluate, String lastTenStatusText, Integer generalizeMoney) {
        this.poster = poster;
        this.favourableCount = favourableCount;
        this.negativeCount = negativeCount;
        this.isConcern = isConcern;
        this.evaluateType = evaluateType;
        this.shareInfo = shareInfo;
        this.voiceUrl = voiceUrl;
        this.voiceSecond = voiceSecond;
        this.isCanEvaluate = isCanEvaluate;
        this.lastTenStatusText = lastTenStatusText;
        this.generalizeMoney = generalizeMoney;
    }

    public SchemePoster getPoster() {
        return poster;
    }

    public int getFavourableCount() {
        return favourableCount;
    }

    public int getNegativeCount() {
        return negativeCount;
    }

    /**
     * Returns the boxed Boolean as stored, and unboxing a null here, as in an if test, throws
     * NullPointerException. The same holds for getVoiceSecond, getCanEvaluate and
     * getGeneralizeMoney.
     */
    public Boolean getIsConcern() {
        return isConcern;
    }

    public void setConcern(Boolean concern) {
        isConcern = concern;
    }

    public int getEvaluateType() {
        return evaluateType;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public Integer getVoiceSecond() {
        return voiceSecond;
    }

    public Boolean getCanEvaluate() {
        return isCanEvaluate;
    }

    public String getLastTenStatusText() {
        return lastTenStatusText;
    }

    public Integer getGeneralizeMoney() {
        return generalizeMoney;
    }
}
