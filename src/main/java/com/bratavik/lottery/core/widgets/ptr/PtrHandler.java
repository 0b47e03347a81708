package com.bratavik.lottery.core.widgets.ptr;

import android.view.View;

import com.bratavik.android.ui.widgets.ptr.PtrFrameLayout;
import com.bratavik.android.ui.widgets.ptr.PullHandler;

/**
 * A pull handler for a frame that only refreshes (pull down): pulling up never loads more.
 */
public interface PtrHandler extends PullHandler {

    @Override
    default boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return false;
    }
}
