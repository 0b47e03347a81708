package com.bratavik.lottery.results.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.lottery.core.LotteryType;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.core.R;

/**
 * The draw results screen: of every lottery, or of the one lottery its arguments name
 * (createArgs). It shows that lottery's name, or the results title.
 */
public class LotteryResultsFragment extends BaseFragment {

    private static final String ARG_LOTTERY_TYPE = "LOTTERY_TYPE";

    private LotteryType lotteryType;

    public static Fragment newInstance() {
        return new LotteryResultsFragment();
    }

    /**
     * The arguments of the results screen of one lottery.
     */
    public static Bundle createArgs(Integer lotteryType) {
        Bundle arguments = new Bundle();
        if (lotteryType != null) {
            arguments.putInt(ARG_LOTTERY_TYPE, lotteryType);
        }
        return arguments;
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        lotteryType = arguments.containsKey(ARG_LOTTERY_TYPE)
                ? LotteryType.getLotteryType(arguments.getInt(ARG_LOTTERY_TYPE)) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(lotteryType != null ? lotteryType.getName() : getString(R.string.results_title));
        return textView;
    }

    public LotteryType getLotteryType() {
        return lotteryType;
    }
}
