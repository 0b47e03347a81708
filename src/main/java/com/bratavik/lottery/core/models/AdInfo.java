package com.bratavik.lottery.core.models;

import java.util.Map;

/**
 * An ad: its image and where a click leads (a route target the app's router reads).
 */
public class AdInfo {

    private String imageUrl;
    private Map<String, Object> routeTarget;

    public String getImageUrl() {
        return imageUrl;
    }

    public Map<String, Object> getRouteTarget() {
        return routeTarget;
    }
}
