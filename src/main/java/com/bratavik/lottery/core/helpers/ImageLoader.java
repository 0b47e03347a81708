/*
 * Puts network images into image views, backed by a small shared memory cache. Each load call
 * first tags the view with its URL, then either shows a cached bitmap at once or shows the
 * placeholder and hands the download to a two-thread pool. The bitmap is posted back to the main
 * thread, and is cached and shown only if the view's tag still matches. load touches the view
 * directly, so it must run on the main thread.
 */
package com.bratavik.lottery.core.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.bratavik.lottery.core.Constants;
import com.bratavik.lottery.core.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from URLs into image views: the placeholder shows while the image loads, and the
 * error image (else the placeholder) when it fails. Downloads run on a background thread; the
 * result is set on the main thread, and only while the view still waits for that URL.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    /**
     * Two daemon threads, so at most two downloads run at once and waiting downloads do not keep
     * the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Bounded at 8 * 1024 * 1024 = 8,388,608 bitmap bytes, since sizeOf counts each entry by its
     * byte count; the least recently used bitmaps are evicted first.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /** The shared loader (for NetworkImageView). */
    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public static void load(ImageView view, String url, Integer placeholderRes) {
        load(view, url, placeholderRes, placeholderRes);
    }

    public static void load(ImageView view, String url, Integer placeholderRes, Integer errorRes) {
        load(view, url, drawable(view, placeholderRes), drawable(view, errorRes));
    }

    public static void load(final ImageView view, final String url, final Drawable placeholder,
                            final Drawable error) {
        // Tagging first makes any earlier download still running for this view fail the tag check,
        // so its result is dropped.
        view.setTag(R.id.core_image_url, url);
        // LruCache rejects null keys, so a null URL skips the lookup.
        Bitmap cached = url == null ? null : CACHE.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        view.setImageDrawable(placeholder);
        // A null or empty URL never downloads: it ends on the error image, or stays on the
        // placeholder when there is none.
        if (TextUtils.isEmpty(url)) {
            if (error != null) {
                view.setImageDrawable(error);
            }
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            final Bitmap bitmap = download(url);
            main.post(() -> {
                // If the view was given another URL meanwhile, this result is dropped and not
                // cached.
                if (!url.equals(view.getTag(R.id.core_image_url))) {
                    return;
                }
                if (bitmap != null) {
                    CACHE.put(url, bitmap);
                    view.setImageBitmap(bitmap);
                } else {
                    // Failures are not cached, so the next load of this URL downloads again.
                    view.setImageDrawable(error != null ? error : placeholder);
                }
            });
        });
    }

    /** Instance form of {@link #load(ImageView, String, Integer, Integer)}; 0 = no image. */
    public void display(ImageView view, String url, int defaultRes, int errorRes) {
        // A zero errorRes falls back to defaultRes; e.g. (5, 0) loads with 5 as both, and (0, 0)
        // with neither.
        load(view, url, defaultRes == 0 ? null : defaultRes, errorRes == 0 ? (defaultRes == 0 ? null : defaultRes) : errorRes);
    }

    private static Drawable drawable(ImageView view, Integer res) {
        return res == null || res == 0 ? null : ContextCompat.getDrawable(view.getContext(), res);
    }

    private static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(Constants.Urls.resolve(url)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any non-200 answer, exception or undecodable body yields null, which load shows as a
            // failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
