package com.bratavik.lottery.main.models;

import com.bratavik.android.core.classes.ItemList;
import com.bratavik.lottery.core.models.AdInfo;

/**
 * The betting home: the banner ads and the lotteries on offer.
 */
public class BettingMainInfo {

    private Banner banner;
    private ItemList<LotteryTypeInfo> lotterylist;

    public Banner getBanner() {
        return banner;
    }

    public ItemList<LotteryTypeInfo> getLotterylist() {
        return lotterylist;
    }

    /**
     * The banner's ads and how long each shows (seconds).
     */
    public static class Banner {
        private ItemList<AdInfo> ads;
        private int duration;

        public ItemList<AdInfo> getAds() {
            return ads;
        }

        public int getDuration() {
            return duration;
        }
    }
}
