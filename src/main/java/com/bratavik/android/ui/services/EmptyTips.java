package com.bratavik.android.ui.services;

/**
 * The default text a list shows when it has loaded no rows.
 */
public interface EmptyTips {
    CharSequence emptyTips();
}
