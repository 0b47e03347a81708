package com.bratavik.android.ui.interfaces;

import android.content.Context;
import android.view.View;

/**
 * A fragment that supplies the views at the two ends of its host's header bar. Either may return
 * null: then that end stays empty.
 */
public interface ToolbarProvider {
    View createLeftView(Context context);

    View createRightView(Context context);
}
