/*
 * Holds the recommend screens' sport and sort choices in one lazily loaded object per process. On
 * first use it is rebuilt from JSON stored under KEY, and every setter writes it back through the
 * base class's save.
 */
package com.bratavik.lottery.recommend;

import com.bratavik.lottery.core.defines.SportType;
import com.bratavik.lottery.core.settings.BaseSettings;
import com.bratavik.lottery.core.utils.JsonUtil;

/**
 * The recommend screens' remembered choices: the sport shown and the list's sort (null: none
 * chosen). Each change is saved at once.
 */
public class RecommendSettings extends BaseSettings {

    /**
     * getInstance reads under this key and getKey reports it, so changing it leaves choices stored
     * under the old key unread.
     */
    private static final String KEY = "KEY_RECOMMEND";

    private static RecommendSettings instance;

    private int sportType = SportType.Football.getId();
    private Integer sortType;

    /**
     * Synchronized so that only one caller loads the object. When nothing is stored, or parsing
     * yields null, the defaults are used: Football and no sort.
     */
    public static synchronized RecommendSettings getInstance() {
        if (instance == null) {
            String json = readJson(KEY);
            RecommendSettings stored = json == null ? null : JsonUtil.fromJson(json, RecommendSettings.class);
            instance = stored != null ? stored : new RecommendSettings();
        }
        return instance;
    }

    @Override
    protected String getKey() {
        return KEY;
    }

    public int getSportType() {
        return sportType;
    }

    /**
     * Each setter saves at once, so setting the sport and then the sort saves twice.
     */
    public void setSportType(int sportType) {
        this.sportType = sportType;
        save();
    }

    public Integer getSortType() {
        return sortType;
    }

    public void setSortType(Integer sortType) {
        this.sortType = sortType;
        save();
    }
}
