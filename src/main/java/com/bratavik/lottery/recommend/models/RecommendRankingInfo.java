/*
 * One ranking row. Every field is read-only except isConcern, which is the only value code can
 * change after the row is filled, through setIsConcern.
 */
package com.bratavik.lottery.recommend.models;

/**
 * One row of a ranking (60202): the expert, his status line parts and whether the user follows him
 * (null: not followed).
 */
public class RecommendRankingInfo {

    /**
     * This is a primitive int, so a missing id reads as 0.
     */
    private int id;
    private SchemePoster poster;
    private String lastTenStatusText;
    private String wordText;
    private String wordText2;
    private String numericText;
    private Integer recommendCounts;
    private Boolean isConcern;

    public int getId() {
        return id;
    }

    public SchemePoster getPoster() {
        return poster;
    }

    public String getLastTenStatusText() {
        return lastTenStatusText;
    }

    public String getWordText() {
        return wordText;
    }

    public String getWordText2() {
        return wordText2;
    }

    public String getNumericText() {
        return numericText;
    }

    public Integer getRecommendCounts() {
        return recommendCounts;
    }

    /**
     * The result may be null, meaning not followed, so unboxing it directly throws; compare with
     * Boolean.TRUE.equals instead.
     */
    public Boolean isConcern() {
        return isConcern;
    }

    public void setIsConcern(Boolean isConcern) {
        this.isConcern = isConcern;
    }
}
