package com.bratavik.android.core.events;

/**
 * The type of events a screen posts to its own event subject (for instance a change of the
 * selected lottery that the screen's fragments follow).
 */
public interface Event {
}
