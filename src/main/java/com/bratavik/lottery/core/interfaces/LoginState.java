package com.bratavik.lottery.core.interfaces;

/**
 * Implemented by a parent screen that knows whether its user is logged in; child lists ask it
 * before they load.
 */
public interface LoginState {
    boolean isLoggedIn();
}
