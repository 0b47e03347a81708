package com.bratavik.lottery.core;

import com.bratavik.lottery.core.models.Config;
import com.bratavik.lottery.core.settings.BaseSettings;
import com.bratavik.lottery.core.utils.JsonUtil;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Holds the remote config the server sent at activation. It is saved, so the next start (the
 * launch ads, before activation answers) has it at once; before the first activation it is an
 * empty config.
 */
public final class ConfigManager {

    private static final String KEY = "KEY_REMOTE_CONFIG";

    private static ConfigManager instance;

    private final BehaviorSubject<Config> config = BehaviorSubject.create();

    private ConfigManager() {
    }

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /**
     * The config; never null.
     */
    public synchronized Config getConfig() {
        if (!config.hasValue()) {
            String json = Store.read();
            Store saved = json == null ? null : JsonUtil.fromJson(json, Store.class);
            config.onNext(saved != null && saved.config != null ? saved.config : new Config());
        }
        return config.getValue();
    }

    /**
     * The config at once, then each new one.
     */
    public Observable<Config> observeConfig() {
        getConfig();
        return config.asObservable();
    }

    public synchronized void setConfig(Config newConfig) {
        config.onNext(newConfig);
        new Store(newConfig).save();
    }

    /**
     * The saved form: the config under KEY.
     */
    private static final class Store extends BaseSettings {
        private final Config config;

        Store(Config config) {
            this.config = config;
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
