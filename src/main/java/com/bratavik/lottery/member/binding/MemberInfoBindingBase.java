/*
 * Gives the member info screen typed access to sixteen of its views and to the bound
 * MemberInfoViewModel. A subclass constructor finds the views and passes them in, and they stay
 * fixed for the binding's life. The view model is stored in the @Bindable field mMemberInfo. Only
 * the abstract setMemberInfo writes that field, and getMemberInfo reads it. MemberInfoFragment
 * inflates member_info into this type and calls setMemberInfo right after inflating, before
 * returning the root view.
 */
package com.bratavik.lottery.member.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratavik.lottery.core.widgets.region.InfoDisplayRegionView;
import com.bratavik.lottery.member.viewmodel.MemberInfoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base binding of the member_info layout (MemberInfoBinding binds it): the views the screen
 * reaches directly and the view model.
 */
public abstract class MemberInfoBindingBase extends ViewDataBinding {

    @NonNull
    public final CircleImageView mCircleAvatar;
    @NonNull
    public final TextView mTextTitle;
    /**
     * Typed as a plain View, so code that uses it gets only what View offers.
     */
    @NonNull
    public final View debugPushInfo;
    @NonNull
    public final View mDividerName;
    @NonNull
    public final View mDividerTop;
    @NonNull
    public final LinearLayout mLayoutSummary;
    @NonNull
    public final TextView mTextSecurity;
    @NonNull
    public final InfoDisplayRegionView mRegionInfo;
    @NonNull
    public final InfoDisplayRegionView mRegionSecure;
    @NonNull
    public final TextView mTextSubtitle;
    @NonNull
    public final RelativeLayout mLayoutTopRight;
    @NonNull
    public final LinearLayout mLayoutSecure;
    @NonNull
    public final InfoDisplayRegionView mRegionPrimary;
    @NonNull
    public final InfoDisplayRegionView mRegionSecondary;
    @NonNull
    public final RelativeLayout recommendHeader;
    @NonNull
    public final ImageButton mButtonBack;

    @Bindable
    protected MemberInfoViewModel mMemberInfo;

    /**
     * Assigns each view to the field of the same name. The parameter order must match the call in
     * the subclass, because several parameters share a type (four InfoDisplayRegionView, two
     * RelativeLayout, two LinearLayout) and a swap would still compile.
     */
    protected MemberInfoBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            CircleImageView mCircleAvatar, TextView mTextTitle, View debugPushInfo, View mDividerName,
            View mDividerTop, LinearLayout mLayoutSummary, TextView mTextSecurity,
            InfoDisplayRegionView mRegionInfo, InfoDisplayRegionView mRegionSecure, TextView mTextSubtitle,
            RelativeLayout mLayoutTopRight, LinearLayout mLayoutSecure, InfoDisplayRegionView mRegionPrimary,
            InfoDisplayRegionView mRegionSecondary, RelativeLayout recommendHeader, ImageButton mButtonBack) {
        super(bindingComponent, root, localFieldCount);
        this.mCircleAvatar = mCircleAvatar;
        this.mTextTitle = mTextTitle;
        this.debugPushInfo = debugPushInfo;
        this.mDividerName = mDividerName;
        this.mDividerTop = mDividerTop;
        this.mLayoutSummary = mLayoutSummary;
        this.mTextSecurity = mTextSecurity;
        this.mRegionInfo = mRegionInfo;
        this.mRegionSecure = mRegionSecure;
        this.mTextSubtitle = mTextSubtitle;
        this.mLayoutTopRight = mLayoutTopRight;
        this.mLayoutSecure = mLayoutSecure;
        this.mRegionPrimary = mRegionPrimary;
        this.mRegionSecondary = mRegionSecondary;
        this.recommendHeader = recommendHeader;
        this.mButtonBack = mButtonBack;
    }

    /**
     * Implemented by the concrete binding, which stores the model in mMemberInfo and binds it. A
     * null argument is allowed.
     */
    public abstract void setMemberInfo(@Nullable MemberInfoViewModel memberInfo);

    /**
     * Returns whatever setMemberInfo last stored, or null before the first call.
     */
    @Nullable
    public MemberInfoViewModel getMemberInfo() {
        return mMemberInfo;
    }
}
