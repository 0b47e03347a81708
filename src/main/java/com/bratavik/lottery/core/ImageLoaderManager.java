/*
 * Process-wide singleton that hands out the shared ImageLoader, holding no loader itself but
 * fetching ImageLoader's instance on each call.
 */
package com.bratavik.lottery.core;

import com.bratavik.lottery.core.helpers.ImageLoader;

/**
 * Holds the app's image loader.
 */
public class ImageLoaderManager {
    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }
}
