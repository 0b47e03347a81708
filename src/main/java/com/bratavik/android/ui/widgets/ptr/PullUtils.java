package com.bratavik.android.ui.widgets.ptr;

import android.view.View;

public class PullUtils {
    /**
     * True when the content cannot scroll any further towards the given header (then it can be
     * pulled down) or footer (then it can be pulled up).
     */
    public static boolean canPull(PtrFrameLayout frame, View content, View headerOrFooter) {
        if (content == null) {
            return true;
        }
        int direction = headerOrFooter != null && headerOrFooter == frame.getFooterView() ? 1 : -1;
        return !content.canScrollVertically(direction);
    }
}
