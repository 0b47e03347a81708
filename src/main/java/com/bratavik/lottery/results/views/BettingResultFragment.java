package com.bratavik.lottery.results.views;

/**
 * The draw results of every lottery, opened from the betting and home screens' results shortcut.
 */
public class BettingResultFragment extends LotteryResultsFragment {
}
