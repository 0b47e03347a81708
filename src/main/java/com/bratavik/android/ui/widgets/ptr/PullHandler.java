package com.bratavik.android.ui.widgets.ptr;

import android.view.View;

/**
 * Decides whether the frame may be pulled down (refresh) or up (load more), and is told when a
 * pull was released far enough. {@link PtrFrameLayout#isPullDown()} tells the two apart.
 */
public interface PullHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    void onRefreshBegin(PtrFrameLayout frame);
}
