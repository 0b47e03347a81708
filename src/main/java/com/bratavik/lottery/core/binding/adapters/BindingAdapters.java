package com.bratavik.lottery.core.binding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bratavik.lottery.core.helpers.ImageLoader;

/**
 * Data-binding adapters of the app's layouts.
 */
public class BindingAdapters {

    /** Loads the image of a URL (null allowed) with placeholder and error images. */
    public static void loadImage(ImageView view, String url, Drawable placeholder, Drawable error) {
        ImageLoader.load(view, url, placeholder, error);
    }

    /** Makes child the container's only child; null clears the container. */
    public static void setChildView(ViewGroup container, View child) {
        if (child != null && child.getParent() == container && container.getChildCount() == 1) {
            return;
        }
        container.removeAllViews();
        if (child != null) {
            if (child.getParent() instanceof ViewGroup) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            container.addView(child);
        }
    }

    /** Shows an image resource; 0 clears the image. */
    public static void setImage(ImageView view, int resId) {
        if (resId == 0) {
            view.setImageDrawable(null);
        } else {
            view.setImageResource(resId);
        }
    }
}
