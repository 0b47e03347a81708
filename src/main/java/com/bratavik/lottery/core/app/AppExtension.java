package com.bratavik.lottery.core.app;

/**
 * Extension point of an app flavour, registered as a service; the phone app adds nothing.
 */
public interface AppExtension {
}
