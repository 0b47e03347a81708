package com.bratavik.android.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The screen a view model lives in (a fragment): its context and activity, and a way to open
 * another screen.
 */
public interface Page {
    Context getContext();

    Activity getActivity();

    void startActivity(Intent intent);
}
