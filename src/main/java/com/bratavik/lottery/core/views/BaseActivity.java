/*
 * Adds two things to the UI library's activity: streams that end with the activity, and a
 * full-screen side menu. bindToLifecycle stops a stream when onDestroy fires a shared subject. The
 * menu container is created on first use above the content view, filled by setMenuFragment, shown
 * by openMenu and hidden by closeMenu or the back key.
 */
package com.bratavik.lottery.core.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.R;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Base of the app's activities: subscriptions that end with the activity, and a side menu (a
 * fragment shown over the content) that the main screens open and close.
 */
public class BaseActivity extends com.bratavik.android.ui.views.BaseActivity {
    private static final String MENU_TAG = "core.views.BaseActivity.MENU";

    /**
     * Emits once, in onDestroy, and every stream passed through bindToLifecycle ends at that
     * moment.
     */
    private final PublishSubject<Void> destroyed = PublishSubject.create();

    /** An intent that opens the activity class. */
    public static Intent newIntent(Class<? extends Activity> activityClass) {
        return new Intent(AppConfig.getContext(), activityClass);
    }

    public Context getContext() {
        return this;
    }

    /** Ends the stream when the activity is destroyed. */
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        return observable -> observable.takeUntil(destroyed);
    }

    @Override
    protected void onDestroy() {
        // Fired before super, so subscriptions end while the activity is still intact.
        destroyed.onNext(null);
        super.onDestroy();
    }

    /** Puts the fragment in the side menu (closed until openMenu()). */
    public void setMenuFragment(Fragment fragment, android.os.Bundle arguments) {
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        FrameLayout container = menuContainer();
        // Replaces any earlier menu fragment in the container. Allowing state loss keeps a call
        // made after onSaveInstanceState from throwing.
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), fragment, MENU_TAG)
                .commitAllowingStateLoss();
    }

    public void openMenu() {
        menuContainer().setVisibility(android.view.View.VISIBLE);
    }

    public void closeMenu() {
        // Only looks the container up and never creates it, so closing a menu that was never set
        // up adds nothing.
        FrameLayout container = findViewById(R.id.core_menu_container);
        if (container != null) {
            container.setVisibility(android.view.View.GONE);
        }
    }

    public boolean isMenuOpen() {
        FrameLayout container = findViewById(R.id.core_menu_container);
        return container != null && container.getVisibility() == android.view.View.VISIBLE;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open menu and leaves the screen only when no menu is showing.
        if (isMenuOpen()) {
            closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    private FrameLayout menuContainer() {
        FrameLayout container = findViewById(R.id.core_menu_container);
        // Created once, then added last to the content frame so it draws over the whole layout and
        // fills it.
        if (container == null) {
            container = new FrameLayout(this);
            container.setId(R.id.core_menu_container);
            container.setBackgroundColor(0xFFFFFFFF);
            // Clickable, so taps on the open menu do not reach the content views underneath.
            container.setClickable(true);
            container.setVisibility(android.view.View.GONE);
            ((ViewGroup) findViewById(android.R.id.content)).addView(container,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return container;
    }
}
