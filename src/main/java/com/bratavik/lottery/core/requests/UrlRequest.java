package com.bratavik.lottery.core.requests;

/**
 * Fetches the server's secret key (its public key, Base64), which Secrecy keeps for encrypting
 * passwords sent to the server.
 */
public class UrlRequest extends LotteryRequest<String> {

    public static final int API_CODE = 90101;

    private UrlRequest() {
        super(API_CODE);
    }

    public static UrlRequest create() {
        return new UrlRequest();
    }

    @Override
    protected Object buildParams() {
        return null;
    }
}
