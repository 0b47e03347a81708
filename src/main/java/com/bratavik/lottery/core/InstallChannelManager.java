package com.bratavik.lottery.core;

import android.content.Context;
import android.text.TextUtils;

import com.bratavik.lottery.core.settings.BaseSettings;
import com.bratavik.lottery.core.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The install channel data (the data an install link carried, as JSON), kept once it is known so
 * it is asked for only on the first start.
 */
public final class InstallChannelManager {

    private static final String KEY = "KEY_INSTALL_CHANNEL";
    private static final InstallChannelManager INSTANCE = new InstallChannelManager();

    private InstallChannelManager() {
    }

    public static InstallChannelManager getInstance() {
        return INSTANCE;
    }

    /**
     * True while no channel data has been kept.
     */
    public static boolean shouldQueryInstall(Context context) {
        return Store.read() == null;
    }

    /**
     * The data's JSON object as a map; an empty map for empty or unreadable data.
     */
    public Map<String, Object> parseChannelData(String data) {
        Map<String, Object> parsed = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                parsed = JsonUtil.fromJson(data, new TypeToken<Map<String, Object>>() { }.getType());
            } catch (RuntimeException ignored) {
                // Data that is not a JSON object counts as empty.
            }
        }
        return parsed != null ? parsed : new java.util.HashMap<>();
    }

    public void saveChannelData(Map<String, Object> channelData) {
        new Store(channelData).save();
    }

    private static final class Store extends BaseSettings {
        private final Map<String, Object> data;

        Store(Map<String, Object> data) {
            this.data = data;
        }

        static String read() {
            return readJson(KEY);
        }

        @Override
        protected String getKey() {
            return KEY;
        }
    }
}
