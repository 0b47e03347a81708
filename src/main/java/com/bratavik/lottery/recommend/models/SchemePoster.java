package com.bratavik.lottery.recommend.models;

import com.bratavik.android.core.classes.ItemList;

/**
 * The expert who published a recommendation, as the server sends him with records, rankings,
 * expert lists and user homes.
 */
public class SchemePoster {

    private int userId;
    private String name;
    private String avatar;
    private String masterLevel;
    private String bio;
    private ItemList<TagInfo> badges;

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMasterLevel() {
        return masterLevel;
    }

    public String getBio() {
        return bio;
    }

    public ItemList<TagInfo> getBadges() {
        return badges;
    }
}
