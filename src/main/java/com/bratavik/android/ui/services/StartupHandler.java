package com.bratavik.android.ui.services;

import android.app.Activity;

/**
 * Run by the start screen once the app has started; it decides where the app goes next.
 */
public interface StartupHandler {
    void onStartup(Activity activity);
}
