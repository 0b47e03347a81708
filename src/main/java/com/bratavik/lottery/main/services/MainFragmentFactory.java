package com.bratavik.lottery.main.services;

import android.support.v4.app.Fragment;

import com.bratavik.lottery.match.defines.ScoreColumnType;
import com.bratavik.lottery.match.defines.ScoreLotteryType;
import com.bratavik.lottery.match.fragments.FragmentFactory;
import com.bratavik.lottery.match.views.score.ScoreListFragment;

/**
 * The app's per-sport pages: the score list of the sport's first score lottery (Jczq for
 * football, Jclq for basketball), opened on the column at the position (ScoreColumnType order;
 * past the last column gives the last).
 */
public class MainFragmentFactory implements FragmentFactory {

    @Override
    public Fragment createFragment(int sportId, int position) {
        ScoreLotteryType lotteryType = ScoreLotteryType.Jczq;
        for (ScoreLotteryType type : ScoreLotteryType.values()) {
            if (type.getSportType().getId() == sportId) {
                lotteryType = type;
                break;
            }
        }
        ScoreColumnType[] columns = ScoreColumnType.values();
        ScoreColumnType column = columns[Math.max(0, Math.min(position, columns.length - 1))];
        Fragment fragment = ScoreListFragment.newInstance();
        fragment.setArguments(ScoreListFragment.createArguments(lotteryType.getId(), column.getId()));
        return fragment;
    }
}
