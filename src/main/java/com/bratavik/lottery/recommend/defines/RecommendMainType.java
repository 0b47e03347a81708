package com.bratavik.lottery.recommend.defines;

/**
 * What the recommend screen asks its list to do: show a category (newest, followed, gravity
 * centre), or open the filter or the sort dialog.
 */
public enum RecommendMainType {
    NEWEST, FOLLOWED, GRAVITY_CENTER, FILTER, SORT
}
