package com.bratavik.lottery.core.views;

/**
 * Base of the app's fragments. The hooks (restoreState, bindToLifecycle, getEventBus, toasts,
 * request codes, startFragment, onDialogResult) are the UI library's.
 */
public abstract class BaseFragment extends com.bratavik.android.ui.views.BaseFragment {
}
