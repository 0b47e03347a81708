package com.bratavik.lottery.core.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.utils.JsonUtil;

/**
 * Settings kept as JSON in the app's preferences, each subclass under its own key.
 */
public abstract class BaseSettings {

    private static final String PREFERENCES = "lottery_settings";

    protected abstract String getKey();

    /**
     * The JSON stored under the key, or null.
     */
    protected static String readJson(String key) {
        return preferences().getString(key, null);
    }

    /**
     * Stores this object as JSON under getKey().
     */
    public void save() {
        preferences().edit().putString(getKey(), JsonUtil.toJson(this)).apply();
    }

    private static SharedPreferences preferences() {
        return AppConfig.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
