package com.bratavik.lottery.betting.views;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.android.core.events.Event;
import com.bratavik.lottery.betting.BettingHabitsManager;
import com.bratavik.lottery.core.LotteryType;
import com.bratavik.lottery.core.views.BaseFragment;

/**
 * Base of the betting screens, one per lottery type: the type and the play category come in the
 * arguments; opening the screen records them as the user's habit. The screen shows the lottery's
 * name.
 */
public abstract class BaseBettingFragment extends BaseFragment {

    private static final String ARG_LOTTERY_TYPE = "LOTTERY_TYPE";

    private static final String ARG_CATEGORY = "CATEGORY";

    private LotteryType lotteryType;

    private Integer category;

    /**
     * Posted on the screen's event bus when the betting screen switches its lottery type itself.
     */
    public static class LotteryTypeChangedEvent implements Event {

        private final LotteryType lotteryType;

        public LotteryTypeChangedEvent(LotteryType lotteryType) {
            this.lotteryType = lotteryType;
        }

        public LotteryType getLotteryType() {
            return lotteryType;
        }
    }

    protected static <F extends BaseBettingFragment> F withArguments(F fragment, LotteryType lotteryType,
            Integer category) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_LOTTERY_TYPE, lotteryType);
        if (category != null) {
            arguments.putInt(ARG_CATEGORY, category);
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        lotteryType = arguments.getParcelable(ARG_LOTTERY_TYPE);
        category = arguments.containsKey(ARG_CATEGORY) ? arguments.getInt(ARG_CATEGORY) : null;
        if (savedInstanceState == null) {
            BettingHabitsManager.getInstance().recordHabits(lotteryType, category);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView nameView = new TextView(getContext());
        nameView.setGravity(Gravity.CENTER);
        nameView.setText(lotteryType.getName());
        return nameView;
    }

    public LotteryType getLotteryType() {
        return lotteryType;
    }

    public Integer getCategory() {
        return category;
    }
}
