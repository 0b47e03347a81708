package com.bratavik.lottery.core.services;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bratavik.android.ui.services.ImageLoaderProvider;
import com.bratavik.lottery.core.helpers.ImageLoader;

/**
 * Loads the UI library's images with the app's image loader.
 */
public class LotteryImageLoaderProvider implements ImageLoaderProvider {

    @Override
    public void loadImage(ImageView view, String url, Drawable placeholder) {
        ImageLoader.load(view, url, placeholder, placeholder);
    }
}
