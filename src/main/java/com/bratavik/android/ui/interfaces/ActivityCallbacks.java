package com.bratavik.android.ui.interfaces;

/**
 * Marker: the fragment draws its own header, so a host activity hides its header bar.
 */
public interface ActivityCallbacks {
}
