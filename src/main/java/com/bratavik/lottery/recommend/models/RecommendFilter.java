/*
 * Holds six multi-select search criteria for recommendation lists and passes them through an
 * Android Parcel; each criterion is an ArrayList of ids, or of strings for match names. The public
 * constructor and both create factories swap any null list for a new empty one, so a filter built
 * that way starts with six non-null lists. create() with no arguments gives a filter with nothing
 * selected. Only payType can be replaced afterwards, through setPayType. Getters hand out the held
 * lists themselves, so a caller that adds or removes items changes this filter.
 */
package com.bratavik.lottery.recommend.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RecommendFilter implements Parcelable {

    /**
     * 创建空的筛选条件
     */
    public static RecommendFilter create() {
        return new RecommendFilter(null, null, null, null, null, null);
    }

    /**
     * 按给定条件创建筛选条件
     */
    public static RecommendFilter create(ArrayList<Integer> payType,
                                  ArrayList<Integer> contentType,
                                  ArrayList<String> matchNames,
                                  ArrayList<Integer> expertLevel,
                                  ArrayList<Integer> expertRecord,
                                  ArrayList<Integer> expertTag) {
        return new RecommendFilter(payType, contentType, matchNames, expertLevel, expertRecord, expertTag);
    }

    /**
     * 查询类型
     */
    private ArrayList<Integer> payType;
    /**
     * 内容类型
     */
    private final ArrayList<Integer> contentType;
    /**
     * 比赛名称
     */
    private final ArrayList<String> matchNames;
    /**
     * 大神等级
     */
    private final ArrayList<Integer> expertLevel;
    /**
     * 专家战绩
     */
    private final ArrayList<Integer> expertRecord;
    /**
     * 大神类型
     */
    private final ArrayList<Integer> expertTag;

    public RecommendFilter(ArrayList<Integer> payType, ArrayList<Integer> contentType, ArrayList<String> matchNames, ArrayList<Integer> expertLevel, ArrayList<Integer> expertRecord, ArrayList<Integer> expertTag) {
        this.payType = payType == null ? new ArrayList<>() : payType;
        this.contentType = contentType == null ? new ArrayList<>() : contentType;
        this.matchNames = matchNames == null ? new ArrayList<>() : matchNames;
        this.expertLevel = expertLevel == null ? new ArrayList<>() : expertLevel;
        this.expertRecord = expertRecord == null ? new ArrayList<>() : expertRecord;
        this.expertTag = expertTag == null ? new ArrayList<>() : expertTag;
    }

    public void setPayType(ArrayList<Integer> payType) {
        this.payType = payType;
    }

    public ArrayList<Integer> getPayType() {
        return payType;
    }
    public ArrayList<Integer> getContentType() {
        return contentType;
    }
    public ArrayList<String> getMatchNames() {
        return matchNames;
    }
    public ArrayList<Integer> getExpertLevel() {
        return expertLevel;
    }
    public ArrayList<Integer> getExpertRecord() {
        return expertRecord;
    }
    public ArrayList<Integer> getExpertTag() {
        return expertTag;
    }

    /**
     * Reads in exactly the order writeToParcel wrote: payType, contentType, matchNames,
     * expertLevel, expertRecord, expertTag. The Integer lists come back through Java serialization
     * and an unchecked cast, and matchNames through the string-list form. No null substitution
     * happens here.
     */
    protected RecommendFilter(Parcel in) {
        payType = (ArrayList<Integer>) in.readSerializable();
        contentType = (ArrayList<Integer>) in.readSerializable();
        matchNames = in.createStringArrayList();
        expertLevel = (ArrayList<Integer>) in.readSerializable();
        expertRecord = (ArrayList<Integer>) in.readSerializable();
        expertTag = (ArrayList<Integer>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(payType);
        dest.writeSerializable(contentType);
        // matchNames uses writeStringList rather than serialization, so its read side must be
        // createStringArrayList, not readSerializable.
        dest.writeStringList(matchNames);
        dest.writeSerializable(expertLevel);
        dest.writeSerializable(expertRecord);
        dest.writeSerializable(expertTag);
    }

    public static final Creator<RecommendFilter> CREATOR = new Creator<RecommendFilter>() {
        @Override
        public RecommendFilter createFromParcel(Parcel in) {
            return new RecommendFilter(in);
        }

        @Override
        public RecommendFilter[] newArray(int size) {
            return new RecommendFilter[size];
        }
    };
}
