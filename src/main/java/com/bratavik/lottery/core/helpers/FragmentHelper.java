package com.bratavik.lottery.core.helpers;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.bratavik.android.ui.views.BaseActivity;
import com.bratavik.lottery.core.R;
import com.bratavik.lottery.core.models.ShareInfo;

/**
 * Sharing from a screen: a dialog that offers the share payload to the apps of the device.
 */
public class FragmentHelper {
    private static final String ARG_TITLE = "title";
    private static final String ARG_BRIEF = "brief";
    private static final String ARG_TEXT = "text";

    /**
     * Prepares the screen's activity for sharing. Sharing goes through the platform's share
     * sheet, which needs nothing set on the activity.
     */
    public static void setupActivity(BaseActivity activity) {
    }

    /** Shows the share dialog of the payload, with target as its target fragment. */
    public static void showShareDialog(FragmentManager manager, Fragment target, ShareInfo shareInfo, String tag) {
        ShareDialogFragment dialog = new ShareDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_TITLE, shareInfo.getTitle());
        arguments.putString(ARG_BRIEF, shareInfo.getBrief());
        arguments.putString(ARG_TEXT, shareInfo.getText());
        dialog.setArguments(arguments);
        dialog.setTargetFragment(target, 0);
        manager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }

    /** Title and brief of the payload; "share" hands its text to the device's share sheet. */
    public static class ShareDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Bundle arguments = getArguments();
            return new AlertDialog.Builder(getActivity())
                    .setTitle(arguments.getString(ARG_TITLE))
                    .setMessage(arguments.getString(ARG_BRIEF))
                    .setPositiveButton(R.string.core_share, (d, which) -> {
                        Intent send = new Intent(Intent.ACTION_SEND);
                        send.setType("text/plain");
                        send.putExtra(Intent.EXTRA_SUBJECT, arguments.getString(ARG_TITLE));
                        send.putExtra(Intent.EXTRA_TEXT, arguments.getString(ARG_TEXT));
                        startActivity(Intent.createChooser(send, getString(R.string.core_share)));
                    })
                    .setNegativeButton(R.string.core_cancel, null)
                    .create();
        }
    }
}
