package com.bratavik.android.ui.services;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Loads an image from an address into a view, showing the placeholder until it arrives.
 */
public interface ImageLoaderProvider {
    void loadImage(ImageView view, String url, Drawable placeholder);
}
