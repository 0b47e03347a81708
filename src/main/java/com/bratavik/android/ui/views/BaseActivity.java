package com.bratavik.android.ui.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;

import com.bratavik.android.ui.services.UiServices;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.android.ui.listeners.DialogResultListener;
import com.bratavik.android.ui.services.StatisticsProvider;

import rx.subjects.PublishSubject;

/**
 * Base of the app's activities: an event bus shared with the fragments it hosts, dialog results,
 * toasts and page statistics.
 */
public class BaseActivity extends AppCompatActivity implements DialogResultListener {
    private final PublishSubject<Object> eventBus = PublishSubject.create();

    /**
     * The bus this activity's fragments talk through. Typed by the caller.
     */
    @SuppressWarnings("unchecked")
    public <T> PublishSubject<T> getEventBus() {
        return (PublishSubject<T>) eventBus;
    }

    /**
     * Default handling: a pressed button closes the dialog.
     */
    @Override
    public void onDialogResult(DialogFragment dialog, BaseDialogFragment.DialogResult result) {
        if (result instanceof BaseDialogFragment.ButtonResult) {
            dialog.dismiss();
        }
    }

    /**
     * Every start of this activity and its fragments ends here. A screen the app does not hold
     * (the outside sign-in: the router's login intent is null) starts nothing.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (intent != null) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    public void showToast(CharSequence message) {
        UiServices.toast(this, message);
    }

    public void showToast(int stringRes) {
        showToast(getText(stringRes));
    }


    @Override
    protected void onResume() {
        super.onResume();
        StatisticsProvider statistics = UiServices.find(StatisticsProvider.class);
        if (statistics != null) {
            statistics.onPageStart(this, getClass().getSimpleName());
        }
    }

    @Override
    protected void onPause() {
        StatisticsProvider statistics = UiServices.find(StatisticsProvider.class);
        if (statistics != null) {
            statistics.onPageEnd(this, getClass().getSimpleName());
        }
        super.onPause();
    }
}
