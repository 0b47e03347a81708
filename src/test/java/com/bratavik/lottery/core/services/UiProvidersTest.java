/*
 * Checks that the lottery dialog, toast and loading providers give the app's texts and behavior
 * when a screen asks for them. setUp registers the three providers in a fresh registry and hands
 * the built container to IntentBuilder before the activity starts. It then opens ScreenFragment
 * inside a SingleFragmentActivity, so each test can call the screen's showToast and showDialog.
 * The loading test calls LoadingDialogs directly on the activity instead.
 */
package com.bratavik.lottery.core.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.container.DefaultServiceRegistry;
import com.bratavik.android.ui.R;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.android.ui.dialogs.LoadingDialogs;
import com.bratavik.android.ui.dialogs.message.MessageDialogBuilder;
import com.bratavik.android.ui.services.DialogProvider;
import com.bratavik.android.ui.services.LoadingProvider;
import com.bratavik.android.ui.services.ToastProvider;
import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.views.BaseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UiProvidersTest {

    /**
     * An empty BaseFragment subclass, public and static so that the activity can create it from
     * its class.
     */
    public static class ScreenFragment extends BaseFragment {
    }

    private SingleFragmentActivity activity;
    private ScreenFragment screen;

    @Before
    public void setUp() {
        // A new registry for each test keeps one test's providers out of the next, and init runs
        // before the activity is built so the providers are in place when the screen asks for
        // them.
        DefaultServiceRegistry registry = new DefaultServiceRegistry();
        registry.register(DialogProvider.class, new LotteryDialogProvider());
        registry.register(ToastProvider.class, new LotteryToastProvider());
        registry.register(LoadingProvider.class, new LotteryLoadingProvider());
        IntentBuilder.init(registry.build());
        activity = Robolectric.buildActivity(SingleFragmentActivity.class,
                SingleFragmentActivity.createIntent("Screen", ScreenFragment.class, null)).setup().get();
        // The fragment sits in the container id of the single-fragment layout, and the cast holds
        // because the intent named ScreenFragment.
        screen = (ScreenFragment) activity.getSupportFragmentManager().findFragmentById(R.id.bratavik_ui_fragment_container);
    }

    @Test
    public void toastShowsTheScreensMessage() {
        screen.showToast("关注成功");
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadingDialogShowsItsMessageAndCannotBeCancelled() {
        Dialog dialog = LoadingDialogs.show(activity, "正在添加关注赛事...");
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(com.bratavik.lottery.core.R.id.core_loading_message);
        assertEquals("正在添加关注赛事...", message.getText().toString());
        // The dialog is still showing after a back press, which is the cannot-be-cancelled rule.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // With no message argument, the dialog falls back to the default text checked on the next
        // line.
        Dialog plain = LoadingDialogs.show(activity);
        assertEquals("加载中…", ((TextView) plain.findViewById(com.bratavik.lottery.core.R.id.core_loading_message)).getText().toString());
    }

    @Test
    public void messageDialogButtonsTakeTheAppsTexts() {
        BaseDialogFragment dialog = MessageDialogBuilder.create().setMessage("退出?")
                .setPositiveButton().setNegativeButton().build();
        screen.showDialog(dialog, "exit");
        // showDialog commits the fragment for the main looper to run, so the looper is idled
        // before the dialog can be read.
        shadowOf(Looper.getMainLooper()).idle();

        // The cast holds only while the builder makes a support AlertDialog. setPositiveButton and
        // setNegativeButton were called with no text, so they take the app's default labels.
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        assertEquals("确定", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("取消", alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }
}
