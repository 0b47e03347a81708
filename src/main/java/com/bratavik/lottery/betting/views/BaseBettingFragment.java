/*
 * Static factories build a screen's arguments from a lottery type and an optional category, and
 * getScreenClass maps each type to its screen class. restoreState reads both back and, only when
 * there is no saved state, hands them to BettingHabitsManager. onCreateView then shows the type's
 * name, reading the field that only restoreState sets. LotteryTypeChangedEvent carries a new type
 * to listeners on the event bus.
 */
package com.bratavik.lottery.betting.views;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.android.core.events.Event;
import com.bratavik.lottery.betting.BettingHabitsManager;
import com.bratavik.lottery.betting.digit.general.dcball.views.DcBallBettingFragment;
import com.bratavik.lottery.betting.digit.general.fc3d.views.Fc3dBettingFragment;
import com.bratavik.lottery.betting.digit.general.pl3.views.Pl3BettingFragment;
import com.bratavik.lottery.betting.digit.general.superlotto.views.SuperLottoBettingFragment;
import com.bratavik.lottery.betting.digit.quick.k3.views.Fast3BettingFragment;
import com.bratavik.lottery.betting.digit.quick.tc11x5.views.Gd11C5BettingFragment;
import com.bratavik.lottery.betting.digit.quick.tc11x5.views.MuchHappyBettingFragment;
import com.bratavik.lottery.betting.sports.jc.rank.views.JcRankBettingFragment;
import com.bratavik.lottery.betting.sports.jj.bjdc.views.BjdcBettingFragment;
import com.bratavik.lottery.betting.sports.jj.jclq.views.JclqBettingFragment;
import com.bratavik.lottery.betting.sports.jj.jczq.views.JczqBettingFragment;
import com.bratavik.lottery.betting.sports.tradition.views.TraditionBettingFragment;
import com.bratavik.lottery.core.LotteryType;
import com.bratavik.lottery.core.views.BaseFragment;

/**
 * Base of the betting screens, one per lottery type: the type and the play category come in the
 * arguments; opening the screen records them as the user's habit. The screen shows the lottery's
 * name.
 */
public abstract class BaseBettingFragment extends BaseFragment {

    private static final String ARG_LOTTERY_TYPE = "LOTTERY_TYPE";

    /**
     * This key is left out of the bundle when the category is null.
     */
    private static final String ARG_CATEGORY = "CATEGORY";

    private LotteryType lotteryType;

    /**
     * Null when the arguments hold no category, as for JcRank and the traditional football
     * screens, whose factories pass null.
     */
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

    /**
     * The betting screen of the lottery type, or null for a type without one.
     */
    public static Class<? extends BaseBettingFragment> getScreenClass(LotteryType lotteryType) {
        // The four traditional football types share one screen class, which tells them apart by
        // the type in its arguments. A null type throws a NullPointerException here, because
        // Java's switch on an enum does not accept null.
        switch (lotteryType) {
            case Jczq: return JczqBettingFragment.class;
            case Jclq: return JclqBettingFragment.class;
            case Bjdc: return BjdcBettingFragment.class;
            case JcRank: return JcRankBettingFragment.class;
            case Toto14:
            case Toto9:
            case Toto6:
            case Goal4: return TraditionBettingFragment.class;
            case SuperLotto: return SuperLottoBettingFragment.class;
            case Pl3: return Pl3BettingFragment.class;
            case Fc3D: return Fc3dBettingFragment.class;
            case DcBall: return DcBallBettingFragment.class;
            case Fast3: return Fast3BettingFragment.class;
            case Gd11C5: return Gd11C5BettingFragment.class;
            case MuchHappy: return MuchHappyBettingFragment.class;
            // Any type not listed has no betting screen, so callers must handle a null class.
            default: return null;
        }
    }

    /**
     * The arguments of a betting screen: its lottery type and the play category (may be null).
     */
    public static Bundle createArguments(LotteryType lotteryType, Integer category) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_LOTTERY_TYPE, lotteryType);
        // A null category is left out rather than stored as 0, so restoreState can tell "none"
        // from category 0 by whether the key is present.
        if (category != null) {
            arguments.putInt(ARG_CATEGORY, category);
        }
        return arguments;
    }

    protected static <F extends BaseBettingFragment> F withArguments(F fragment, LotteryType lotteryType,
            Integer category) {
        // The same fragment is returned, so each subclass's newInstance can build and return it in
        // one expression.
        fragment.setArguments(createArguments(lotteryType, category));
        return fragment;
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        // This assumes the arguments came from createArguments; without them, lotteryType stays
        // null and onCreateView fails.
        lotteryType = arguments.getParcelable(ARG_LOTTERY_TYPE);
        // The key check keeps a missing category null, because Bundle.getInt returns 0 for a
        // missing key.
        category = arguments.containsKey(ARG_CATEGORY) ? arguments.getInt(ARG_CATEGORY) : null;
        // A saved state means the screen is being recreated, so its habits were recorded on its
        // first open; recording only when there is none avoids writing them again.
        if (savedInstanceState == null) {
            BettingHabitsManager.getInstance().recordHabits(lotteryType, category);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The whole view is one centred TextView with the lottery's name; lotteryType must already
        // have been set by restoreState.
        TextView nameView = new TextView(getContext());
        nameView.setGravity(Gravity.CENTER);
        nameView.setText(lotteryType.getName());
        return nameView;
    }

    /**
     * Returns null until restoreState has run.
     */
    public LotteryType getLotteryType() {
        return lotteryType;
    }
}
