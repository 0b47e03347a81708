package com.bratavik.lottery.core.requests;

import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.ConfigManager;
import com.bratavik.lottery.core.LotteryApp;
import com.bratavik.lottery.core.activate.ActivateManager;
import com.bratavik.lottery.core.models.ActivateInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Activation: tells the server which app, version and channel starts; the answer (ActivateInfo)
 * carries the newer version when there is one, the remote config and the basic data.
 */
public class ActivateRequest extends LotteryRequest<ActivateInfo> {

    public static final int API_CODE = 90102;

    private ActivateRequest() {
        super(API_CODE);
    }

    public static ActivateRequest create() {
        return new ActivateRequest();
    }

    @Override
    protected Object buildParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("appName", AppConfig.getAppName());
        params.put("versionCode", AppConfig.getVersionInfo().getVersionCode());
        params.put("versionName", AppConfig.getVersionInfo().getVersionName());
        params.put("channel", AppConfig.getAgentInfo().getAgent());
        return params;
    }

    /**
     * Keeps what activation brought: the ActivateInfo for ActivateManager, the config for
     * ConfigManager (saved for the next start) and the basic data for LotteryApp.
     */
    public static void onActivateSuccess(ActivateInfo info) {
        if (info == null) {
            return;
        }
        if (info.getConfig() != null) {
            ConfigManager.getInstance().setConfig(info.getConfig());
        }
        if (info.getBasicData() != null) {
            LotteryApp.getInstance().setBasicData(info.getBasicData());
        }
        ActivateManager.setActivateInfo(info);
    }
}
