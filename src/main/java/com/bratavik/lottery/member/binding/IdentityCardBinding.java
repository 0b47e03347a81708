/*
 * Holds the three views of the identity card layout: the card's LinearLayout box and the two text
 * views for the identity number and the real name. A subclass constructor finds these views and
 * passes them in.
 */
package com.bratavik.lottery.member.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base binding of the member_identity_card layout: the card box with the real name and the
 * identity number.
 */
public abstract class IdentityCardBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout idCardView;
    @NonNull
    public final TextView memberIdentity;
    @NonNull
    public final TextView memberRealName;

    /**
     * Stores the views as given, without checks. localFieldCount is handed to ViewDataBinding for
     * the subclass's observed fields.
     */
    protected IdentityCardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout idCardView, TextView memberIdentity, TextView memberRealName) {
        super(bindingComponent, root, localFieldCount);
        this.idCardView = idCardView;
        this.memberIdentity = memberIdentity;
        this.memberRealName = memberRealName;
    }
}
