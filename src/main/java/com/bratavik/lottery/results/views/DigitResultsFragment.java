package com.bratavik.lottery.results.views;

/**
 * The draw results of a digit lottery (arguments: createArgs(lotteryType)).
 */
public class DigitResultsFragment extends LotteryResultsFragment {
}
