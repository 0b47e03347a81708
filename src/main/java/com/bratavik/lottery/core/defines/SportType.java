package com.bratavik.lottery.core.defines;

import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.core.classes.KeyValueInfo;

/**
 * The sports matches and recommendations are about; the id is what requests send.
 */
public enum SportType {
    Football(1, "足球"),
    Basketball(2, "篮球");

    private final int id;
    private final String name;

    SportType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The sport with the id, or null for an unknown id.
     */
    public static SportType getSportType(int id) {
        for (SportType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }

    /**
     * One menu entry per sport: the key is the SportType, the value its name.
     */
    public static ItemList<KeyValueInfo> getSportsMenu() {
        KeyValueInfo[] items = new KeyValueInfo[values().length];
        for (int i = 0; i < items.length; i++) {
            items[i] = new KeyValueInfo(values()[i], values()[i].name);
        }
        return ItemList.of(items);
    }
}
