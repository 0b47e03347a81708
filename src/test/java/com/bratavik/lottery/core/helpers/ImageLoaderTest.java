package com.bratavik.lottery.core.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private HttpServer http;
    private String base;

    /** Serves a 3x2 PNG at /logo.png; every other path is 404. */
    @Before
    public void setUp() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/logo.png");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    png.writeTo(out);
                }
            }
        });
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    @After
    public void tearDown() {
        http.stop(0);
    }

    @Test
    public void showsThePlaceholderThenTheImage() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Drawable placeholder = new ColorDrawable(0xFF888888);
        ImageLoader.load(view, base + "/logo.png", placeholder, null);
        assertSame(placeholder, view.getDrawable());

        Drawable shown = waitWhile(view, placeholder);
        assertTrue(shown instanceof BitmapDrawable);
        assertEquals(3, ((BitmapDrawable) shown).getBitmap().getWidth());
    }

    @Test
    public void showsTheErrorImageForABadAddress() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Drawable placeholder = new ColorDrawable(0xFF888888);
        Drawable error = new ColorDrawable(0xFFFF0000);
        ImageLoader.load(view, base + "/missing.png", placeholder, error);

        assertSame(error, waitWhile(view, placeholder));
    }

    private static Drawable waitWhile(ImageView view, Drawable placeholder) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (view.getDrawable() == placeholder && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return view.getDrawable();
    }
}
