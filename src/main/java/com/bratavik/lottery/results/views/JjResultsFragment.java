package com.bratavik.lottery.results.views;

/**
 * The draw results of a jc or bd lottery (arguments: createArgs(lotteryType)).
 */
public class JjResultsFragment extends LotteryResultsFragment {
}
