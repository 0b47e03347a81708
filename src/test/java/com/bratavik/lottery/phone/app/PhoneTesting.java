package com.bratavik.lottery.phone.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static com.bratavik.lottery.testing.Ui.idle;

/** What the phone app's tests share: opening an intent's screen as the system would. */
public final class PhoneTesting {

    private PhoneTesting() {
    }

    /** Resolves the intent with the manifest and starts that activity (created, resumed, visible). */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A open(Intent intent) {
        assertNotNull("no intent", intent);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity for " + intent, info);
        try {
            Class<A> activityClass = (Class<A>) Class.forName(info.activityInfo.name);
            A activity = Robolectric.buildActivity(activityClass, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The fragment shown in the activity's container. */
    public static Fragment content(Activity activity, int containerId) {
        idle();
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(containerId);
    }
}
