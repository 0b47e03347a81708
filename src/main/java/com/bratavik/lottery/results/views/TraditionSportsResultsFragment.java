package com.bratavik.lottery.results.views;

/**
 * The draw results of a traditional football lottery (arguments: createArgs(lotteryType)).
 */
public class TraditionSportsResultsFragment extends LotteryResultsFragment {
}
