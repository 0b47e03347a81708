package com.bratavik.lottery.core.requests;

/**
 * A request whose answer carries no body: callers read only its code and message.
 */
public abstract class VoidBodyLotteryRequest extends LotteryRequest<Void> {

    protected VoidBodyLotteryRequest(int apiCode) {
        super(apiCode);
    }

    protected VoidBodyLotteryRequest(int apiCode, int businessVersion) {
        super(apiCode, businessVersion);
    }
}
