/*
 * Puts two text views into PtrFrameLayout's header and footer slots and keeps their texts in step
 * with the refresh state through onRefreshStateChanged. refreshComplete stores the current time
 * under lastUpdateTimeKey. Later hint texts read that time back to show when the list last
 * updated. A key must be set before a refresh completes, or no time is stored.
 */
package com.bratavik.android.ui.widgets.ptr;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.bratavik.android.ui.R;

/**
 * PtrFrameLayout with a plain text header (pull hint, refreshing, last update time) and a text
 * footer for pull-up load-more. The last update time is kept per key in shared preferences.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {
    private static final String PREFERENCES = "bratavik_ui_ptr_last_update";

    private final TextView headerText;
    private final TextView footerText;
    private String lastUpdateTimeKey;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerText = createText(context);
        footerText = createText(context);
        footerText.setText(R.string.bratavik_ui_ptr_pull_up);
        setHeaderView(headerText);
        setFooterView(footerText);
        // The first call shows the pull-down hint before any refresh has happened.
        onRefreshStateChanged(false);
    }

    private static TextView createText(Context context) {
        TextView text = new TextView(context);
        // 12 dp, truncated to whole pixels: at density 2.75 this gives 33.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        return text;
    }

    public void setLastUpdateTimeKey(String key) {
        lastUpdateTimeKey = key;
        // The header is redrawn at once so that the new key's stored time shows.
        onRefreshStateChanged(isRefreshing());
    }

    @Override
    protected void onRefreshStateChanged(boolean refreshing) {
        // headerText is null until this class's constructor has assigned it, so any call that
        // comes earlier returns here.
        if (headerText == null) {
            return;
        }
        SharedPreferences preferences = getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (refreshing) {
            headerText.setText(R.string.bratavik_ui_ptr_refreshing);
            footerText.setText(R.string.bratavik_ui_ptr_refreshing);
            return;
        }
        footerText.setText(R.string.bratavik_ui_ptr_pull_up);
        // With no key, or no time stored under it, last is 0 and the header shows only the
        // pull-down hint.
        long last = lastUpdateTimeKey == null ? 0 : preferences.getLong(lastUpdateTimeKey, 0);
        CharSequence hint = getContext().getText(R.string.bratavik_ui_ptr_pull_down);
        if (last > 0) {
            // The stored time is shown on a second line as month-day and 24-hour hour:minute.
            hint = hint + "\n" + getContext().getString(R.string.bratavik_ui_ptr_last_update,
                    DateFormat.format("MM-dd HH:mm", last));
        }
        headerText.setText(hint);
    }

    @Override
    public void refreshComplete() {
        boolean wasRefreshing = isRefreshing();
        // The time is saved only when a refresh was actually running and a key is set, so
        // completing while idle leaves it unchanged.
        if (wasRefreshing && lastUpdateTimeKey != null) {
            getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                    .putLong(lastUpdateTimeKey, System.currentTimeMillis()).apply();
        }
        super.refreshComplete();
    }
}
