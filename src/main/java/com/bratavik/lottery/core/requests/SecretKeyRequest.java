package com.bratavik.lottery.core.requests;

/**
 * Fetches the server's secret key (its public key, Base64), which Secrecy keeps for encrypting
 * passwords sent to the server.
 */
public class SecretKeyRequest extends LotteryRequest<String> {

    public static final int API_CODE = 90101;

    private SecretKeyRequest() {
        super(API_CODE);
    }

    public static SecretKeyRequest create() {
        return new SecretKeyRequest();
    }

    @Override
    protected Object buildParams() {
        return null;
    }
}
