package com.bratavik.android.ui.widgets.stateviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bratavik.android.core.defines.State;
import com.bratavik.android.ui.R;
import com.bratavik.android.ui.models.DataPredicate;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * The state row of a list: as the empty view (in place of the rows) it shows loading, the error
 * with a reload on tap, or the empty tips; as the load-more view (after the rows, once
 * setOnLoadMoreOperate is set) it shows loading more, the error with a retry, or, while its
 * predicate says more data follows, asks for the next page as soon as it comes into view.
 * The layout holds a ProgressBar bratavik_ui_state_progress and a TextView bratavik_ui_state_text.
 */
public class LoadStateView extends FrameLayout {

    /** Feeds a stream into the view; the subscription is the caller's to release. */
    public static class Binder {
        private final Action1<Object> target;

        Binder(Action1<Object> target) {
            this.target = target;
        }

        public Subscription bind(Observable<?> source) {
            return source.subscribe(target, error -> { });
        }
    }

    public final Binder stateBinder = new Binder(value -> setState((State) value));

    public final Binder dataBinder = new Binder(this::setData);

    private State state = State.NONE;
    private Object data;
    private Object requestedFor;
    private CharSequence emptyTips;
    private String remoteEmptyTips;
    private DataPredicate emptyPredicate;
    private DataPredicate loadMorePredicate;
    private Action0 onReloadListener;
    private Action1<DataPredicate> onEmptyOperate;
    private Action1<DataPredicate> onLoadMoreOperate;

    private ProgressBar progressView;
    private TextView textView;

    public LoadStateView(Context context) {
        super(context);
    }

    public LoadStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressView = (ProgressBar) findViewById(R.id.bratavik_ui_state_progress);
        textView = (TextView) findViewById(R.id.bratavik_ui_state_text);
        setOnClickListener(v -> onClicked());
        update();
    }

    public State getState() {
        return state;
    }

    public CharSequence getText() {
        return textView.getVisibility() == VISIBLE ? textView.getText() : null;
    }

    public void setState(State state) {
        this.state = state;
        update();
    }

    public void setData(Object data) {
        this.data = data;
        update();
    }

    public void setEmptyTips(CharSequence emptyTips) {
        this.emptyTips = emptyTips;
        update();
    }

    /** Tips the server sent for this list; shown instead of the default empty tips. */
    public void setRemoteEmptyTips(String tips) {
        this.remoteEmptyTips = tips;
        update();
    }

    public void setEmptyPredicate(DataPredicate emptyPredicate) {
        this.emptyPredicate = emptyPredicate;
        update();
    }

    public void setLoadMorePredicate(DataPredicate loadMorePredicate) {
        this.loadMorePredicate = loadMorePredicate;
        update();
    }

    public void setOnReloadListener(Action0 onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    public void setOnEmptyOperate(Action1<DataPredicate> onEmptyOperate) {
        this.onEmptyOperate = onEmptyOperate;
    }

    public void setOnLoadMoreOperate(Action1<DataPredicate> onLoadMoreOperate) {
        this.onLoadMoreOperate = onLoadMoreOperate;
        update();
    }

    private boolean isLoadMoreView() {
        return onLoadMoreOperate != null;
    }

    private boolean hasMore() {
        return loadMorePredicate != null && loadMorePredicate.test(data);
    }

    private void update() {
        if (textView == null) {
            return;
        }
        CharSequence text = null;
        boolean loading = state == State.LOADING;
        if (loading) {
            text = getContext().getText(R.string.bratavik_ui_loading);
        } else if (state == State.FAILED) {
            text = getContext().getText(R.string.bratavik_ui_load_failed);
        } else if (state == State.READY) {
            if (isLoadMoreView()) {
                text = hasMore() ? getContext().getText(R.string.bratavik_ui_load_more) : null;
            } else if (emptyPredicate == null || emptyPredicate.test(data)) {
                text = remoteEmptyTips != null ? remoteEmptyTips : emptyTips;
            }
        }
        progressView.setVisibility(loading ? VISIBLE : GONE);
        textView.setVisibility(text != null ? VISIBLE : GONE);
        textView.setText(text);
        requestMoreIfShown();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        requestMoreIfShown();
    }

    /**
     * The load-more view asks for the next page once per loaded value, when it is in view.
     */
    private void requestMoreIfShown() {
        if (isLoadMoreView() && state == State.READY && hasMore() && getWindowToken() != null
                && getParent() != null && requestedFor != data) {
            requestedFor = data;
            post(() -> onLoadMoreOperate.call(loadMorePredicate));
        }
    }

    private void onClicked() {
        if (state == State.LOADING) {
            return;
        }
        if (isLoadMoreView()) {
            if (state == State.FAILED || hasMore()) {
                onLoadMoreOperate.call(loadMorePredicate);
            }
            return;
        }
        if (state == State.FAILED && onReloadListener != null) {
            onReloadListener.call();
        }
        if (onEmptyOperate != null) {
            onEmptyOperate.call(emptyPredicate);
        }
    }
}
