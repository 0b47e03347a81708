package com.bratavik.lottery.core.events;

/**
 * Bus event posted after the user has logged in.
 */
public class LoginEvent {
    public static LoginEvent create() {
        return new LoginEvent();
    }
}
