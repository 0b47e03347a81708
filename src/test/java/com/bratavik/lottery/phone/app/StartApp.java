package com.bratavik.lottery.phone.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.lottery.core.LotteryUrls;
import com.bratavik.stubs.server.LotteryServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program: the server stand-in on 127.0.0.1 at a free port, then the manifest's
 * launcher activity under Robolectric, following the activities it starts until the app settles
 * on its main screen; prints that screen's view tree and saves target/screenshots/start.png.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * (its name matches none of surefire's default includes, so a plain mvn test leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        LotteryServer server = LotteryServer.start();
        LotteryUrls.setApiUrl(server.getUrl());
        try {
            Activity activity = followToMainScreen(openLauncher());
            View root = activity.getWindow().getDecorView();
            System.out.println("Started " + activity.getComponentName().flattenToShortString() + " in "
                    + activity.getApplication().getClass().getName() + ", screen " + root.getWidth() + "x"
                    + root.getHeight() + ", server stand-in at " + server.getUrl() + ":");
            print(root, "  ");
            File file = new File("target/screenshots/start.png");
            file.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getPath());
        } finally {
            LotteryUrls.setApiUrl(null);
            server.stop();
        }
    }

    /** Opens the manifest's launcher activity, as the launcher would. */
    public static Activity openLauncher() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        launcher.setClassName(launcher.getPackage(), found.get(0).activityInfo.name);
        return PhoneTesting.open(launcher);
    }

    /**
     * Follows the activities started from the splash, letting the main thread and the app's
     * timers run, until an activity past the splash has started no other for a second (at most
     * 20 s); returns it.
     */
    public static Activity followToMainScreen(Activity activity) throws InterruptedException {
        Class<?> splash = activity.getClass();
        long settled = System.currentTimeMillis() + 1000;
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < settled || System.currentTimeMillis() < deadline
                && (activity.getClass() == splash || activity.isFinishing())) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = PhoneTesting.open(next);
                settled = System.currentTimeMillis() + 1000;
            }
        }
        return activity;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException noName) {
                // an id made in code
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        line.append(" [").append(at[0]).append(',').append(at[1]).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /** The exec:java form: runs start() through JUnit, as Robolectric needs its runner. */
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
