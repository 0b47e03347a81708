/*
 * Runs ImageLoader.load against the server rule. The placeholder is expected at once, then a
 * decoded image, or the error drawable for /missing.gif, replaces it.
 */
package com.bratavik.lottery.core.helpers;

import static com.bratavik.lottery.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bratavik.lottery.testing.ServerStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    @Rule
    public final ServerStandIn server = new ServerStandIn();

    @Test
    public void showsThePlaceholderThenTheImage() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Drawable placeholder = new ColorDrawable(0xFF888888);
        ImageLoader.load(view, server.get().getBaseUrl() + "/avatars/10001.png", placeholder, null);
        // The placeholder is set synchronously, before any network result.
        assertSame(placeholder, view.getDrawable());

        Drawable shown = waitWhile(view, placeholder);
        assertTrue(shown instanceof BitmapDrawable);
        // The fetched avatar is expected to decode to a bitmap 64 pixels wide.
        assertEquals(64, ((BitmapDrawable) shown).getBitmap().getWidth());
    }

    @Test
    public void showsTheErrorImageForABadAddress() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Drawable placeholder = new ColorDrawable(0xFF888888);
        Drawable error = new ColorDrawable(0xFFFF0000);
        ImageLoader.load(view, server.get().getBaseUrl() + "/missing.gif", placeholder, error);

        assertSame(error, waitWhile(view, placeholder));
    }

    private static Drawable waitWhile(ImageView view, Drawable placeholder) {
        // Waits until the view holds any drawable other than this placeholder instance; the
        // comparison is by identity, not by content.
        waitFor(() -> view.getDrawable() != placeholder);
        return view.getDrawable();
    }
}
