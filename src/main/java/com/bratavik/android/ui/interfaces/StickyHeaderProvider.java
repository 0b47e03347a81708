package com.bratavik.android.ui.interfaces;

import android.view.View;

/**
 * A grouped list that pins the first visible row's group on top: it makes the header view and
 * binds it to a group.
 */
public interface StickyHeaderProvider {
    View createStickyHeaderView();

    void bindStickyHeaderView(View header, int groupPosition);
}
