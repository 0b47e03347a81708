package com.bratavik.lottery.recommend.events;

/**
 * Asks the expert's home page of a sport to open its share dialog.
 */
public class ShareHomeRequest {

    private final int sportsType;

    private ShareHomeRequest(int sportsType) {
        this.sportsType = sportsType;
    }

    public static ShareHomeRequest create(int sportsType) {
        return new ShareHomeRequest(sportsType);
    }

    public int getSportsType() {
        return sportsType;
    }
}
