package com.bratavik.lottery.core.events;

/**
 * Bus event: show (loading = true) or dismiss (false) the loading dialog.
 */
public class LoadingEvent {
    private final boolean loading;
    private final String message;

    private LoadingEvent(boolean loading, String message) {
        this.loading = loading;
        this.message = message;
    }

    public static LoadingEvent create(boolean loading) {
        return new LoadingEvent(loading, null);
    }

    public static LoadingEvent create(boolean loading, String message) {
        return new LoadingEvent(loading, message);
    }

    public boolean isLoading() {
        return loading;
    }

    /** Text shown with the loading dialog; null for the default. */
    public String getMessage() {
        return message;
    }
}
