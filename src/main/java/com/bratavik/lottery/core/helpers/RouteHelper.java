package com.bratavik.lottery.core.helpers;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes carried by intents and launch links.
 */
public class RouteHelper {
    /** The extra the main screen forwards on start (see BaseMainActivity). */
    public static final String EXTRA_INTENT = "INTENT";

    /**
     * Makes the main screen open the route's screen once it has started: the route's intent goes
     * into the "INTENT" extra that the main screen forwards. A route naming no screen adds nothing.
     */
    public static void putRoute(Intent intent, Map<String, Object> route) {
        Intent target = Router.createIntent(route);
        if (intent != null && target != null) {
            intent.putExtra(EXTRA_INTENT, target);
        }
    }

    /** The route map of a JSON object text (the launch link's "route" parameter); null if not one. */
    public static Map<String, Object> parseRoute(String text) {
        if (text == null) {
            return null;
        }
        try {
            return toMap(new JSONObject(text));
        } catch (JSONException e) {
            return null;
        }
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
