package com.bratavik.lottery.core.requests;

/**
 * The server's answer to a request: a result code (0 is success), a message for the user, and
 * the body model.
 */
public class LotteryResponse<T> {

    public static final int CODE_SUCCESS = 0;

    private int code;
    private String message;
    private T body;

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public String getMessage() {
        return message;
    }

    public T getBody() {
        return body;
    }
}
