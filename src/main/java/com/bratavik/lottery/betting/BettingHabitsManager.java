package com.bratavik.lottery.betting;

import android.content.Context;
import android.content.SharedPreferences;

import com.bratavik.lottery.betting.models.BettingCategoryUserHabits;
import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.LotteryType;

/**
 * The user's betting habits, kept in the app's preferences: the lottery last opened for betting,
 * the last traditional football one, and the play category last chosen per lottery. A betting
 * screen records them when it opens (recordHabits).
 */
public class BettingHabitsManager {

    private static final String PREFERENCES = "betting_habits";

    private static final String KEY_LAST_LOTTERY_TYPE = "LAST_LOTTERY_TYPE";

    private static final String KEY_LAST_TRADITION_SPORTS_TYPE = "LAST_TRADITION_SPORTS_TYPE";

    private static final String KEY_CATEGORY_PREFIX = "CATEGORY_";

    private static final BettingHabitsManager INSTANCE = new BettingHabitsManager();

    public static BettingHabitsManager getInstance() {
        return INSTANCE;
    }

    /**
     * The lottery last opened for betting, or null before any.
     */
    public LotteryType getLastLotteryType() {
        return readType(KEY_LAST_LOTTERY_TYPE);
    }

    /**
     * The traditional football lottery last opened for betting, or null before any.
     */
    public LotteryType getLastTraditionSportsType() {
        return readType(KEY_LAST_TRADITION_SPORTS_TYPE);
    }

    /**
     * The lottery to open when none is asked for: the last one, else Jczq.
     */
    public LotteryType getDefaultLotteryType() {
        LotteryType lotteryType = getLastLotteryType();
        return lotteryType == null ? LotteryType.Jczq : lotteryType;
    }

    /**
     * The category last chosen for the lottery, or null when none was.
     */
    public BettingCategoryUserHabits getCategoryHabits(LotteryType lotteryType) {
        String key = lotteryType == null ? null : KEY_CATEGORY_PREFIX + lotteryType.getId();
        if (key == null || !preferences().contains(key)) {
            return null;
        }
        return new BettingCategoryUserHabits(lotteryType.getId(), preferences().getInt(key, 0));
    }

    /**
     * Remembers that the lottery was opened for betting, with the category chosen (a null one
     * keeps the stored category).
     */
    public void recordHabits(LotteryType lotteryType, Integer category) {
        SharedPreferences.Editor editor = preferences().edit()
                .putInt(KEY_LAST_LOTTERY_TYPE, lotteryType.getId());
        if (lotteryType.isTraditionSports()) {
            editor.putInt(KEY_LAST_TRADITION_SPORTS_TYPE, lotteryType.getId());
        }
        if (category != null) {
            editor.putInt(KEY_CATEGORY_PREFIX + lotteryType.getId(), category);
        }
        editor.apply();
    }

    private static LotteryType readType(String key) {
        int id = preferences().getInt(key, -1);
        return id == -1 ? null : LotteryType.getLotteryType(id);
    }

    private static SharedPreferences preferences() {
        return AppConfig.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
