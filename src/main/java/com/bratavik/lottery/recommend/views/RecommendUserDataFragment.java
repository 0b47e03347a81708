/*
 * Shows a row of round progress indicators, one for each WinData entry passed in through the
 * arguments bundle, all drawn in one palette color chosen by an index that is also passed in.
 * newInstance packs the list and the index into the bundle. onViewCreated reads the index before
 * the list, because bindWinData reads colorIndex as it builds each item. Each item shows the
 * entry's name, and its value is styled by setProgressStyle and rounded to two decimals before the
 * item is added with an equal share of the row.
 */
package com.bratavik.lottery.recommend.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.android.ui.utils.DensityUtil;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.core.widgets.progressbars.RoundProgressBar;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.binding.RecommendUserDataBinding;
import com.bratavik.lottery.recommend.models.WinData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RecommendUserDataFragment extends BaseFragment {

    /**
     * The list is stored under this key only when it has at least one entry, so an empty or null
     * list leaves the key absent and onViewCreated draws nothing.
     */
    private static final String USER_DATA_KEY = "USER_DATA";

    private static final String COLOR_POSITION_KEY = "COLOR_POSITION";

    private RecommendUserDataBinding binding;

    /**
     * Palette of color resource ids indexed by colorIndex. An index past the end falls back to the
     * last entry.
     */
    private int[] progressColors = new int[]{
            R.color.home_page_progress_bg_color5,
            R.color.home_page_progress_bg_color1,
            R.color.home_page_progress_bg_color2,
            R.color.home_page_progress_bg_color3
    };

    /**
     * Stays 0 when no color position was given, which selects the first palette color.
     */
    private int colorIndex = 0;

    public static RecommendUserDataFragment newInstance(ArrayList<WinData> userDatas, Integer colorPosition) {
        RecommendUserDataFragment fragment = new RecommendUserDataFragment();
        Bundle args = new Bundle();
        if (userDatas != null && userDatas.size() > 0) {
            args.putSerializable(USER_DATA_KEY, userDatas);
        }
        if (colorPosition != null) {
            args.putInt(COLOR_POSITION_KEY, colorPosition);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recommend_user_data, container, false);
        binding = RecommendUserDataBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(COLOR_POSITION_KEY)) {
                // Read before bindWinData below, since bindWinData uses colorIndex for every item
                // it builds.
                colorIndex = arguments.getInt(COLOR_POSITION_KEY, 0);
            }
            if (arguments.containsKey(USER_DATA_KEY)) {
                bindWinData((ArrayList<WinData>) arguments.getSerializable(USER_DATA_KEY));
            }
        }
    }

    private void bindWinData(List<WinData> userDatas) {
        // Guards against a null or empty list, which leaves the container untouched with no
        // padding change.
        if (userDatas == null || userDatas.isEmpty()) {
            return;
        }
        binding.container.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.core_spacing_extra_small), 0, getResources().getDimensionPixelOffset(R.dimen.core_spacing_extra_small));
        // Clears earlier items so that binding again does not duplicate the row.
        binding.container.removeAllViews();
        for (int i = 0; i < userDatas.size(); i++) {
            WinData winData = userDatas.get(i);
            // Null entries are skipped, so the row can hold fewer items than the list has entries.
            if (winData != null) {
                View item = LayoutInflater.from(getActivity()).inflate(R.layout.recommend_homepage_data_progress, null);
                TextView name = (TextView) item.findViewById(R.id.recommend_homepage_data_progress_name);
                RoundProgressBar progress = (RoundProgressBar) item.findViewById(R.id.recommend_homepage_data_progress_container);
                name.setText(winData.getNameText());
                // Clamps the palette index. For example, colorIndex 5 with four colors takes index
                // 3.
                setProgressStyle(winData.getData(), progress, colorIndex < progressColors.length ? progressColors[colorIndex] : progressColors[progressColors.length - 1]);
                // Width 0 with weight 1 and MATCH_PARENT height, so the items share the row
                // equally.
                binding.container.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
        }
    }

    /**
     * Above 100, the given color moves from the second color slot to the first, and the second
     * slot takes color4. At 100 or below, the first slot is the plain background color. For
     * example, rate 120 uses (colorRes, color4) and rate 80 uses (background, colorRes).
     */
    private void setProgressStyle(float rate, RoundProgressBar progressBar, int colorRes) {
        progressBar.setStyle(
                rate > 100 ? ContextCompat.getColor(getActivity(), colorRes) : ContextCompat.getColor(getActivity(), R.color.home_page_progress_bg_color),
                rate > 100 ? ContextCompat.getColor(getActivity(), R.color.home_page_progress_bg_color4) : ContextCompat.getColor(getActivity(), colorRes),
                ContextCompat.getColor(getActivity(), R.color.core_home_page_text_while),
                10,
                DensityUtil.dip2px(getActivity(), 3F),
                100,
                true,
                0);
        progressBar.setProgress(roundToTwoDecimals(rate), true);
    }

    private float roundToTwoDecimals(float value) {
        // BigDecimal(float) takes the float's exact binary value, and HALF_UP then rounds to two
        // places. For example, 66.666f gives 66.67.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

}
