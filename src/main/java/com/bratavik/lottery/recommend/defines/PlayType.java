package com.bratavik.lottery.recommend.defines;

/**
 * Whether a recommendation's voice clip is playing.
 */
public enum PlayType {
    STOP, PLAY
}
