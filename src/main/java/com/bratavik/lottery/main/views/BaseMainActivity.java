/*
 * Base main screen that starts analytics, notifies the push helper, forwards a deferred intent and
 * shows a release dialog for a new version. onCreate relaunches an Intent from the "INTENT" extra
 * only when the optional "USER_ID" extra matches the signed-in user and the intent resolves to an
 * activity in this package. It then follows the latest activation info for the activity's
 * lifecycle and passes each non-null value to showVersionDialog unless updates are ignored.
 */
package com.bratavik.lottery.main.views;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.android.ui.helpers.DialogHelper;
import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.Secrecy;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.activate.ActivateManager;
import com.bratavik.lottery.core.models.ActivateInfo;
import com.bratavik.lottery.core.models.VersionInfo;
import com.bratavik.lottery.core.utils.VersionUtil;
import com.bratavik.lottery.core.views.BaseActivity;
import com.bratavik.lottery.core.widgets.dialogs.WebDialogFragment;
import com.bratavik.lottery.push.PushHelper;
import com.umeng.analytics.MobclickAgent;

public class BaseMainActivity extends BaseActivity {

    private static final String TAG = "BaseMainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(AppConfig.getContext(),
                Secrecy.getInstance().getUmengAppKey(), AppConfig.getAgentInfo().getAgent()));
        MobclickAgent.setDebugMode(AppConfig.isDebugMode());
        PushHelper.onMainCreate(this);
        // uid stays null with no signed-in user, so any explicit USER_ID other than -1 fails the
        // check below.
        Integer uid = null;
        if (UserSession.getInstance().getUser() != null) {
            uid = UserSession.getInstance().getUser().getUserId();
        }
        Intent intent = getIntent().getParcelableExtra("INTENT");
        int checkUid = getIntent().getIntExtra("USER_ID", -1);
        // && binds tighter than ||: an absent USER_ID (-1) always passes, while USER_ID 42 passes
        // only for a signed-in user whose id is 42.
        if (intent != null && (checkUid == -1 || uid != null && checkUid == uid)
                && isOwnActivity(intent)) {
            // URI grant flags are cleared before relaunch, so the forwarded intent passes on no
            // read, write, persistable or prefix URI permission.
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            startActivity(intent);
        }
        ActivateManager.getActivateInfo().replayLast()
                .compose(bindToLifecycle())
                .subscribe(this::handleActivateInfo, BaseMainActivity::logVersionMonitorError);
    }

    private boolean isOwnActivity(Intent intent) {
        // A null result means no activity handles the intent, which counts as not our own.
        ComponentName component = intent.resolveActivity(getPackageManager());
        return component != null && getPackageName().equals(component.getPackageName());
    }

    private void handleActivateInfo(ActivateInfo info) {
        if (info == null || ActivateManager.isUpdateIgnored()) {
            return;
        }
        showVersionDialog(info.getVersionInfo());
    }

    private static void logVersionMonitorError(Throwable error) {
        Log.e(TAG, "监听版本更新失败", error);
    }

    @Override
    public void onDialogResult(DialogFragment fragment, BaseDialogFragment.DialogResult result) {
        // DialogHelper handles the result first; only results it does not handle reach the
        // superclass.
        if (DialogHelper.handleResult(fragment, result)) {
            return;
        }

        super.onDialogResult(fragment, result);
    }

    protected void showVersionDialog(VersionInfo info) {

        // The update prompt derived from the version info decides whether any dialog appears.
        if (!DialogHelper.shouldShow(VersionUtil.getUpdatePrompt(info)))
            return;

        WebDialogFragment webDialog = WebDialogFragment.newInstance(info.getReleaseUrl());

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction transaction = fm.beginTransaction();

        transaction.add(webDialog, "WebDialogFragment");

        // commitAllowingStateLoss lets the dialog be added even after the activity's state has
        // been saved.
        transaction.commitAllowingStateLoss();
    }
}
