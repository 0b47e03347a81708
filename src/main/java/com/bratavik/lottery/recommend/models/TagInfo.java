package com.bratavik.lottery.recommend.models;

/**
 * A label shown beside an expert or a record: a badge ("足球大咖") or a standing ("7连红"), in its
 * colour (#RRGGBB, may be empty).
 */
public class TagInfo {

    private String name;
    private String color;

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }
}
