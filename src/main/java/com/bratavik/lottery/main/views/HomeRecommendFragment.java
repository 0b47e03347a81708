/*
 * Supplies the home screen's recommendation list: newInstance packs the lottery id, column type
 * and follow value with the parent's argument builder, and only the inflated layout differs from
 * the parent.
 */
package com.bratavik.lottery.main.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratavik.lottery.main.R;
import com.bratavik.lottery.recommend.views.RecommendRecordListFragment;

/**
 * The recommendation list inflated with the home layout. Arguments and behaviour come from
 * RecommendRecordListFragment.
 */
public class HomeRecommendFragment extends RecommendRecordListFragment {


    public static HomeRecommendFragment newInstance(Integer lotteryId, int columnType, Integer follow) {
        HomeRecommendFragment fragment = new HomeRecommendFragment();
        fragment.setArguments(buildSortArguments(lotteryId, columnType, follow));
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the raw inflated view; the container supplies layout params only and is not
        // attached to.
        return inflater.inflate(R.layout.main_fragment_home_recommend_list, container, false);
    }

}
