package com.bratavik.lottery.recommend.events;

import rx.functions.Action0;

/**
 * Asks the recommendation list to run an action once its next load has finished.
 */
public class ActionEvent {

    private final Action0 action;

    private ActionEvent(Action0 action) {
        this.action = action;
    }

    public static ActionEvent create(Action0 action) {
        return new ActionEvent(action);
    }

    public Action0 getAction() {
        return action;
    }
}
