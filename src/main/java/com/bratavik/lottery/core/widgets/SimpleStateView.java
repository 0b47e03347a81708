package com.bratavik.lottery.core.widgets;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bratavik.android.core.defines.State;
import com.bratavik.lottery.core.R;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Shows the loading state of a screen: a loading text while loading, a failure text that reloads
 * when tapped, nothing once ready.
 */
public class SimpleStateView extends FrameLayout {

    /** Called when the user asks to load again. */
    public interface OnReloadListener {
        void onReload();
    }

    /** Follows a stream of states. */
    public final StateBinder stateBinder = new StateBinder();

    private final TextView textView;
    private OnReloadListener reloadListener;
    private State state = State.NONE;

    public SimpleStateView(Context context) {
        this(context, null);
    }

    public SimpleStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(context, R.color.core_text_secondary));
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (State.FAILED.equals(this.state) && reloadListener != null) {
                reloadListener.onReload();
            }
        });
        setState(State.NONE);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        reloadListener = listener;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state == null ? State.NONE : state;
        switch (this.state) {
            case LOADING:
                textView.setText(R.string.core_loading);
                break;
            case FAILED:
                textView.setText(R.string.core_load_failed);
                break;
            default:
                textView.setText(null);
                break;
        }
    }

    public class StateBinder {
        /** Shows each state of the stream (on the main thread) until it ends or is unsubscribed. */
        public Subscription attach(Observable<State> states) {
            return states.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SimpleStateView.this::setState, error -> setState(State.FAILED));
        }
    }
}
