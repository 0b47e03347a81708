/*
 * createIntent and createIntentWithOptions pack the title, the fragment's class name, its
 * arguments and three display flags into an intent carrying ACTION. onCreate reads them back in
 * this order: the full-screen flag, the layout, the title and the fragment. After that,
 * setupHeader uses the flags and the fragment's type to hide the header bar or to fill its left
 * and right slots. Extras that are missing fall back to the same defaults createIntent uses.
 */
package com.bratavik.android.ui.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bratavik.android.ui.R;
import com.bratavik.android.ui.interfaces.ActivityCallbacks;
import com.bratavik.android.ui.interfaces.ToolbarProvider;

/**
 * Hosts one fragment under a header bar with a title. The header's left view is a back button
 * unless the fragment is a {@link ToolbarProvider}; a fragment that is {@link ActivityCallbacks}
 * draws its own header, so the bar is hidden.
 */
public class SingleFragmentActivity extends BaseActivity {
    /** The manifest gives this activity an intent filter for this action. */
    public static final String ACTION = "com.bratavik.android.ui.action.SINGLE_FRAGMENT";

    private static final String EXTRA_TITLE = "bratavik.ui.TITLE";
    private static final String EXTRA_FRAGMENT = "bratavik.ui.FRAGMENT";
    private static final String EXTRA_ARGS = "bratavik.ui.ARGS";
    private static final String EXTRA_FULL_SCREEN = "bratavik.ui.FULL_SCREEN";
    private static final String EXTRA_SHOW_HEADER = "bratavik.ui.SHOW_HEADER";
    private static final String EXTRA_SHOW_BACK = "bratavik.ui.SHOW_BACK";

    /**
     * The defaults are no full screen, with the header and the back button shown.
     */
    public static Intent createIntent(String title, Class<? extends Fragment> fragmentClass, Bundle args) {
        return createIntentWithOptions(title, false, true, true, fragmentClass, args);
    }

    public static Intent createIntentWithOptions(String title, boolean fullScreen, boolean showHeader, boolean showBack,
                                                 Class<? extends Fragment> fragmentClass, Bundle args) {
        // Only the action is set, with no component, so the system resolves the intent through the
        // action alone.
        Intent intent = new Intent(ACTION);
        intent.putExtra(EXTRA_TITLE, title);
        // The class travels by name because Fragment.instantiate takes a name. If args is null,
        // getBundleExtra returns null later and the fragment gets no arguments.
        intent.putExtra(EXTRA_FRAGMENT, fragmentClass.getName());
        intent.putExtra(EXTRA_ARGS, args);
        intent.putExtra(EXTRA_FULL_SCREEN, fullScreen);
        intent.putExtra(EXTRA_SHOW_HEADER, showHeader);
        intent.putExtra(EXTRA_SHOW_BACK, showBack);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getBooleanExtra(EXTRA_FULL_SCREEN, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.bratavik_ui_single_fragment);
        String title = intent.getStringExtra(EXTRA_TITLE);
        setTitle(title);
        ((TextView) findViewById(R.id.bratavik_ui_header_title)).setText(title);

        // After recreation the fragment manager has already restored the fragment into the
        // container, so a second instance is not added.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.bratavik_ui_fragment_container);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, intent.getStringExtra(EXTRA_FRAGMENT), intent.getBundleExtra(EXTRA_ARGS));
            // commitNow adds the fragment before onCreate goes on to build the header.
            getSupportFragmentManager().beginTransaction().add(R.id.bratavik_ui_fragment_container, fragment).commitNow();
        }
        // The defaults of true match those createIntent writes, so an intent without these extras
        // still gets a header and a back button.
        setupHeader(fragment, intent.getBooleanExtra(EXTRA_SHOW_HEADER, true), intent.getBooleanExtra(EXTRA_SHOW_BACK, true));
    }

    private void setupHeader(Fragment fragment, boolean showHeader, boolean showBack) {
        View header = findViewById(R.id.bratavik_ui_header);
        // A hidden header gets no side views at all, even when the fragment is a ToolbarProvider.
        if (!showHeader || fragment instanceof ActivityCallbacks) {
            header.setVisibility(View.GONE);
            return;
        }
        View left = null;
        View right = null;
        // A ToolbarProvider replaces the back button even when showBack is true. Its null returns
        // leave those ends empty.
        if (fragment instanceof ToolbarProvider) {
            left = ((ToolbarProvider) fragment).createLeftView(this);
            right = ((ToolbarProvider) fragment).createRightView(this);
        } else if (showBack) {
            TextView back = new TextView(this);
            back.setText("〈");
            back.setTextColor(getResources().getColor(R.color.bratavik_ui_header_text));
            back.setTextSize(20);
            // These are raw pixels, not dp, while a size of 20 is read as sp.
            back.setPadding(32, 0, 32, 0);
            back.setGravity(android.view.Gravity.CENTER);
            // A tap goes through onBackPressed, so it acts like the system back key.
            back.setOnClickListener(v -> onBackPressed());
            left = back;
        }
        addTo(R.id.bratavik_ui_header_left, left);
        addTo(R.id.bratavik_ui_header_right, right);
    }

    private void addTo(int containerId, View view) {
        // A null view adds nothing. Any other view keeps its own width and takes the container's
        // full height.
        if (view != null) {
            ((ViewGroup) findViewById(containerId)).addView(view,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
