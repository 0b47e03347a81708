/*
 * Shows a message dialog from a fragment hosted in SingleFragmentActivity, clicks one of its
 * buttons and checks what reaches the host's onDialogResult: the dialog's tag and a button code.
 * press builds a new activity on each call, so the two presses share no host or dialog.
 */
package com.bratavik.android.ui.dialogs.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.bratavik.android.ui.R;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.android.ui.views.BaseFragment;
import com.bratavik.android.ui.views.SingleFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogBuilderTest {

    /**
     * Records the tag and button of the result, then passes it on to BaseFragment.
     */
    public static class HostFragment extends BaseFragment {
        String tag;
        int button;

        @Override
        public void onDialogResult(DialogFragment dialog, BaseDialogFragment.DialogResult result) {
            tag = dialog.getTag();
            // The cast expects a button press to arrive as a ButtonResult.
            button = ((BaseDialogFragment.ButtonResult) result).getButton();
            super.onDialogResult(dialog, result);
        }
    }

    private static int press(int which) {
        SingleFragmentActivity activity = Robolectric.buildActivity(SingleFragmentActivity.class,
                SingleFragmentActivity.createIntent("Host", HostFragment.class, null)).setup().get();
        HostFragment host = (HostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.bratavik_ui_fragment_container);
        BaseDialogFragment dialog = MessageDialogBuilder.create().setMessage("Leave?")
                .setPositiveButton().setNegativeButton("Stay").build();
        host.showDialog(dialog, "exit");
        // Runs pending main-looper work so the dialog fragment is attached and its AlertDialog
        // exists before a button is fetched.
        shadowOf(Looper.getMainLooper()).idle();

        ((AlertDialog) dialog.getDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("exit", host.tag);
        // After the press, the dialog is expected to be gone from the host's child fragment
        // manager.
        assertEquals(null, host.getChildFragmentManager().findFragmentByTag("exit"));
        return host.button;
    }

    @Test
    public void reportsThePressedButtonToTheHost() {
        // The expected codes are the ones the builder reports, not the DialogInterface constants
        // passed in to pick the button.
        assertEquals(Integer.MAX_VALUE, press(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Integer.MIN_VALUE, press(DialogInterface.BUTTON_NEGATIVE));
    }
}
