package com.bratavik.lottery.core.widgets.imageviews;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bratavik.lottery.core.helpers.ImageLoader;

/**
 * An image view that shows the image of a URL through an ImageLoader, with a default image while
 * it loads and an error image (else the default) when it fails.
 */
public class NetworkImageView extends AppCompatImageView {
    private int defaultImageResId;
    private int errorImageResId;

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultImageResId(int resId) {
        defaultImageResId = resId;
    }

    public void setErrorImageResId(int resId) {
        errorImageResId = resId;
    }

    public void setImageUrl(String url, ImageLoader loader) {
        loader.display(this, url, defaultImageResId, errorImageResId);
    }
}
