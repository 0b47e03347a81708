package com.bratavik.android.ui.views;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bratavik.android.ui.base.Page;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.android.ui.listeners.DialogResultListener;
import com.bratavik.android.ui.services.UiServices;

import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's fragments: subscriptions that end with the view, the host activity's event
 * bus, a state hook, toasts, dialogs and opening other fragments in a SingleFragmentActivity.
 */
public abstract class BaseFragment extends Fragment implements Page, DialogResultListener {
    private static final AtomicInteger REQUEST_CODES = new AtomicInteger(0x100);

    private final PublishSubject<Void> viewDestroyed = PublishSubject.create();

    private PublishSubject<Object> ownEventBus;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * A request code no other caller got (fits in the 16 bits startActivityForResult allows).
     */
    public static int nextRequestCode() {
        return REQUEST_CODES.incrementAndGet() & 0xffff;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreState(savedInstanceState, getArguments() != null ? getArguments() : new Bundle());
    }

    /**
     * Reads the fragment's state: the saved state (null on a first start) and its arguments
     * (never null).
     */
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
    }

    @Override
    public void onDestroyView() {
        viewDestroyed.onNext(null);
        subscriptions.unsubscribe();
        subscriptions = new CompositeSubscription();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        viewDestroyed.onNext(null);
        super.onDestroy();
    }

    /**
     * Ends the stream when the view is destroyed.
     */
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        return observable -> observable.takeUntil(viewDestroyed);
    }

    /**
     * These are unsubscribed when the view is destroyed.
     */
    public void addSubscriptions(Subscription... items) {
        for (Subscription item : items) {
            subscriptions.add(item);
        }
    }

    /**
     * The host activity's bus when it is a BaseActivity, so the fragments of one screen share it;
     * otherwise one of this fragment's own.
     */
    @SuppressWarnings("unchecked")
    public <T> PublishSubject<T> getEventBus() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).getEventBus();
        }
        if (ownEventBus == null) {
            ownEventBus = PublishSubject.create();
        }
        return (PublishSubject<T>) ownEventBus;
    }

    public void showToast(CharSequence message) {
        if (getActivity() != null) {
            UiServices.toast(getActivity(), message);
        }
    }

    public void showToast(int stringRes) {
        showToast(getText(stringRes));
    }

    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void startFragment(String title, Class<? extends Fragment> fragmentClass) {
        startFragment(title, fragmentClass, null);
    }

    public void startFragment(int titleRes, Class<? extends Fragment> fragmentClass) {
        startFragment(getString(titleRes), fragmentClass, null);
    }

    public void startFragment(String title, Class<? extends Fragment> fragmentClass, Bundle args) {
        startActivity(SingleFragmentActivity.createIntent(title, fragmentClass, args));
    }

    public void startFragmentForResult(int titleRes, Class<? extends Fragment> fragmentClass, Bundle args, int requestCode) {
        startActivityForResult(SingleFragmentActivity.createIntent(getString(titleRes), fragmentClass, args), requestCode);
    }

    public void startFragmentWithOptionsForResult(String title, boolean fullScreen, boolean showHeader, boolean showBack,
                                                  Class<? extends Fragment> fragmentClass, Bundle args, int requestCode) {
        startActivityForResult(SingleFragmentActivity.createIntentWithOptions(title, fullScreen, showHeader, showBack,
                fragmentClass, args), requestCode);
    }

    /**
     * Shows the dialog as a child of this fragment, so its results come to onDialogResult here.
     */
    public void showDialog(DialogFragment dialog, String tag) {
        dialog.show(getChildFragmentManager(), tag);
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
}
