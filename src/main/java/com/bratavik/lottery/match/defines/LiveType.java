package com.bratavik.lottery.match.defines;

/**
 * The two tabs of the live screen: match scores, or lottery draw results.
 */
public enum LiveType {

    Score,

    LotteryResult
}
