package com.bratavik.lottery.recommend.defines;

/**
 * State of the voice panel of the publish screen: nothing recorded, recording, playing back, done.
 */
public enum AudioType {
    NORMAL, RECORD, PLAY, FINISH
}
