/*
 * Asks the server, through LotteryRequest with API code 90503, for the betting home data parsed as
 * a BettingMainInfo.
 */
package com.bratavik.lottery.main.requests;

import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.main.models.BettingMainInfo;

/**
 * Fetches the betting home: banner ads and the lottery list.
 */
public class BettingMainRequest extends LotteryRequest<BettingMainInfo> {

    private static final int API_CODE = 90503;

    /**
     * Private; instances come only from create.
     */
    private BettingMainRequest() {
        super(API_CODE);
    }

    public static BettingMainRequest create() {
        return new BettingMainRequest();
    }

    @Override
    protected Object buildParams() {
        // This call sends no parameters.
        return null;
    }
}
