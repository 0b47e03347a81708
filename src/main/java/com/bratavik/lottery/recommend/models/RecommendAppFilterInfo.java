/*
 * Holds the criteria a recommendation search list is filtered by (sport id, recommend type,
 * optional sort type and optional list of visible pay types) and carries them across Android
 * Parcel boundaries. Outside parceling, instances come only from the two factories, which take the
 * id from a SportType and, for create, the matching values from a channel; there are no setters.
 * writeToParcel and the Parcel constructor must keep the same field order: sport, type, sort, then
 * the pay-type int array.
 */
package com.bratavik.lottery.recommend.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratavik.android.core.classes.ItemList;
import com.bratavik.lottery.core.defines.SportType;
import com.bratavik.lottery.core.models.BasicData;

/**
 * 推荐 app 搜索列表分类过滤信息
 */
public class RecommendAppFilterInfo implements Parcelable {

    /**
     * 热门推荐
     *
     * @param sportType 体育类型
     * @return 列表分类过滤信息
     */
    public static RecommendAppFilterInfo createHot(SportType sportType) {
        // Hot list: the recommend type is fixed at 4, and there is no sort type or pay-type
        // filter, so both stay null.
        return new RecommendAppFilterInfo(sportType.getId(), 4, null, null);
    }

    public static RecommendAppFilterInfo create(SportType sportType, BasicData.RecommendChannel channel) {
        return new RecommendAppFilterInfo(sportType.getId(), channel.getType(), channel.getSortType(), channel.getFilterPayType());
    }

    /**
     * 体育类型
     */
    private final Integer sportsType;
    /**
     * 推荐类型
     */
    private final int type;
    /**
     * 排序类型
     */
    private final Integer sortType;
    /**
     * 可见方案类型
     */
    private final ItemList<Integer> filterPayType;

    /**
     * filterPayType is kept as passed, not copied.
     */
    private RecommendAppFilterInfo(Integer sportsType, int type, Integer sortType, ItemList<Integer> filterPayType) {
        this.sportsType = sportsType;
        this.type = type;
        this.sortType = sortType;
        this.filterPayType = filterPayType;
    }

    public Integer getSportsType() {
        return sportsType;
    }

    public int getType() {
        return type;
    }

    public Integer getSortType() {
        return sortType;
    }

    public ItemList<Integer> getFilterPayType() {
        return filterPayType;
    }

    protected RecommendAppFilterInfo(Parcel in) {
        // -1 表示 null
        int sportsTypeValue = in.readInt();
        sportsType = sportsTypeValue == -1 ? null : sportsTypeValue;
        type = in.readInt();
        int sortTypeValue = in.readInt();
        sortType = sortTypeValue == -1 ? null : sortTypeValue;
        // This reads the array written by writeToParcel. A null list was written as an empty
        // array, so it comes back as an ItemList built from zero elements rather than as null.
        int[] filterPayTypes = in.createIntArray();
        Integer[] filterPayTypesArray = new Integer[filterPayTypes.length];
        for (int i = 0; i < filterPayTypes.length; i++) {
            filterPayTypesArray[i] = filterPayTypes[i];

        }
        filterPayType = ItemList.of(filterPayTypesArray);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sportsType == null ? -1 : sportsType);
        dest.writeInt(type);
        dest.writeInt(sortType == null ? -1 : sortType);
        // A null list and an empty list both go out as an empty array. The boxed values are then
        // unboxed one by one, because writeIntArray takes an int[].
        Integer[] filterPayTypes = ItemList.isEmpty(filterPayType)
                ? new Integer[0] : filterPayType.toArray();
        int[] filterPayTypesArray = new int[filterPayTypes.length];
        for (int i = 0; i < filterPayTypesArray.length; i++) {
            filterPayTypesArray[i] = filterPayTypes[i];
        }
        dest.writeIntArray(filterPayTypesArray);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RecommendAppFilterInfo> CREATOR = new Parcelable.Creator<RecommendAppFilterInfo>() {
        @Override
        public RecommendAppFilterInfo createFromParcel(Parcel in) {
            return new RecommendAppFilterInfo(in);
        }

        @Override
        public RecommendAppFilterInfo[] newArray(int size) {
            return new RecommendAppFilterInfo[size];
        }
    };
}
