/*
 * An entrance record that can be carried in a Parcel. writeToParcel writes the five fields in a
 * fixed order, and the protected constructor, which CREATOR calls, reads them back in that same
 * order.
 */
package com.bratavik.lottery.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * A home-screen entrance: image, name, description, how many recommendations it offers, and
 * where a click leads.
 */
public class Entrances implements Parcelable {

    private String imageUrl;
    private String name;
    private String desc;
    private Integer canRecommendCount;
    private Map<String, Object> routeTarget;

    protected Entrances(Parcel in) {
        imageUrl = in.readString();
        name = in.readString();
        desc = in.readString();
        // readValue pairs with writeValue, so a null count survives the round trip.
        canRecommendCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // Comes back as a HashMap, so the key order of the written map is not kept; a null map
        // reads back as null.
        routeTarget = in.readHashMap(Entrances.class.getClassLoader());
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getCanRecommendCount() {
        return canRecommendCount;
    }

    public Map<String, Object> getRouteTarget() {
        return routeTarget;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeValue(canRecommendCount);
        // The route's values must be kinds Parcel.writeValue accepts, such as strings, numbers,
        // booleans, lists and nested maps; a null route is written as null.
        dest.writeMap(routeTarget == null ? null : new HashMap<>(routeTarget));
    }

    public static final Creator<Entrances> CREATOR = new Creator<Entrances>() {
        @Override
        public Entrances createFromParcel(Parcel in) {
            return new Entrances(in);
        }

        @Override
        public Entrances[] newArray(int size) {
            return new Entrances[size];
        }
    };
}
