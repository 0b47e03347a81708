/*
 * Keeps the user center menu's views in step with a MemberViewModel: texts, visibilities, the
 * avatar image and sixteen click listeners. Changes arrive through setViewModel, invalidateAll and
 * onFieldChange for six observed Property fields, and each sets bits in mDirtyFlags.
 * executeBindings takes a snapshot of those bits, clears them, reads only the view model values
 * whose bits are set and writes only to the views tied to them. Click listeners and the logout
 * row's visibility are read during a pass but are not observed between passes.
 */
package com.bratavik.lottery.member.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratavik.android.ui.binding.property.Property;
import com.bratavik.android.ui.widgets.textviews.DrawableCenterTextView;
import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.binding.adapters.BindingAdapters;
import com.bratavik.lottery.member.BR;
import com.bratavik.lottery.member.R;
import com.bratavik.lottery.member.viewmodel.MemberViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCenterMenuBindingImpl extends UserCenterMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null table means none of the 24 views is looked up by view id here. mapBindings fills
     * every slot without it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits 0x1 to 0x20 stand for the observed name, phone, loggedIn, level, account and avatarUrl
     * properties. Bit 0x40 marks a new view model and 0x80 a full invalidation. The initial -1
     * keeps the binding pending until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final LinearLayout loggedOutLayout;
    @NonNull
    private final DrawableCenterTextView couponView;
    @NonNull
    private final LinearLayout logoutLayout;
    @NonNull
    private final View logoutDivider;
    @NonNull
    private final LinearLayout aboutUsLayout;
    @NonNull
    private final LinearLayout serviceLayout;
    @NonNull
    private final LinearLayout authTapeLayout;
    @NonNull
    private final TextView levelText;
    @NonNull
    private final LinearLayout loginLayout;
    @NonNull
    private final LinearLayout authenticationLayout;
    @NonNull
    private final RelativeLayout gameLayout;
    @NonNull
    private final Button registerButton;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final DrawableCenterTextView rechargeView;
    @NonNull
    private final DrawableCenterTextView accountDetailView;
    @NonNull
    private final DrawableCenterTextView withdrawView;
    @NonNull
    private final Button articleButton;
    @NonNull
    private final LinearLayout userInfoLayout;
    @NonNull
    private final TextView phoneText;
    @NonNull
    private final TextView accountText;
    @NonNull
    private final DrawableCenterTextView settingView;
    @NonNull
    private final DrawableCenterTextView messageView;

    public UserCenterMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 24 is the size of the slot array: the root in slot 0 and 23 views in slots 1 to 23.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 24, sIncludes, sViewsWithIds));
    }

    private UserCenterMenuBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 6 is the number of observed local fields, matching onFieldChange's cases 0 to 5 and the
        // updateRegistration ids used in executeBindings.
        super(bindingComponent, view, 6
                , (CircleImageView) bindings[5]
        );
        // Each captured view has its tag cleared once it is held in a field, which leaves the tag
        // free afterwards.
        this.avatar.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loggedOutLayout = (LinearLayout) bindings[1];
        this.loggedOutLayout.setTag(null);
        this.couponView = (DrawableCenterTextView) bindings[10];
        this.couponView.setTag(null);
        this.logoutLayout = (LinearLayout) bindings[11];
        this.logoutLayout.setTag(null);
        this.logoutDivider = (View) bindings[12];
        this.logoutDivider.setTag(null);
        this.aboutUsLayout = (LinearLayout) bindings[13];
        this.aboutUsLayout.setTag(null);
        this.serviceLayout = (LinearLayout) bindings[14];
        this.serviceLayout.setTag(null);
        this.authTapeLayout = (LinearLayout) bindings[15];
        this.authTapeLayout.setTag(null);
        this.levelText = (TextView) bindings[16];
        this.levelText.setTag(null);
        this.loginLayout = (LinearLayout) bindings[17];
        this.loginLayout.setTag(null);
        this.authenticationLayout = (LinearLayout) bindings[18];
        this.authenticationLayout.setTag(null);
        this.gameLayout = (RelativeLayout) bindings[19];
        this.gameLayout.setTag(null);
        this.registerButton = (Button) bindings[2];
        this.registerButton.setTag(null);
        this.nameText = (TextView) bindings[20];
        this.nameText.setTag(null);
        this.rechargeView = (DrawableCenterTextView) bindings[21];
        this.rechargeView.setTag(null);
        this.accountDetailView = (DrawableCenterTextView) bindings[22];
        this.accountDetailView.setTag(null);
        this.withdrawView = (DrawableCenterTextView) bindings[23];
        this.withdrawView.setTag(null);
        this.articleButton = (Button) bindings[3];
        this.articleButton.setTag(null);
        this.userInfoLayout = (LinearLayout) bindings[4];
        this.userInfoLayout.setTag(null);
        this.phoneText = (TextView) bindings[6];
        this.phoneText.setTag(null);
        this.accountText = (TextView) bindings[7];
        this.accountText.setTag(null);
        this.settingView = (DrawableCenterTextView) bindings[8];
        this.settingView.setTag(null);
        this.messageView = (DrawableCenterTextView) bindings[9];
        this.messageView.setTag(null);
        // Stores this binding on the root view so later bind or lookup calls can find it.
        // invalidateAll then schedules the first full pass.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 128 is 0x80, and it replaces any pending bits rather than adding to them. That
                // is enough because 0x80 alone passes every mask tested in executeBindings, so the
                // next pass rewrites all views.
                mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id returns false with no change. A value
        // that is not a MemberViewModel fails the cast with ClassCastException, while null is
        // stored as is.
        if (BR.viewModel == variableId) {
            setViewModel((MemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MemberViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every mask in executeBindings except the bare 0x80 check includes 0x40. So a new
            // view model rebinds all texts, visibilities, the avatar and the listeners, but leaves
            // the logout row's visibility as it was.
            mDirtyFlags |= 0x40L;
        }
        // Lets observers of this binding learn that getViewModel now returns a different object.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings instead of running it now, so several setter calls in a row
        // share one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 name, 1 phone, 2 loggedIn, 3
        // level, 4 account, 5 avatarUrl. Returning true asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((Property) object, fieldId);
            case 1 :
                return onChangeViewModelPhone((Property) object, fieldId);
            case 2 :
                return onChangeViewModelLoggedIn((Property) object, fieldId);
            case 3 :
                return onChangeViewModelLevel((Property) object, fieldId);
            case 4 :
                return onChangeViewModelAccount((Property) object, fieldId);
            case 5 :
                return onChangeViewModelAvatarUrl((Property) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelName(Property<String> ViewModelName, int fieldId) {
        // Only a whole-object notice (BR._all) dirties the name. A notice carrying any other field
        // id is ignored and returns false, so no pass is scheduled.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(Property<String> ViewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoggedIn(Property<Boolean> ViewModelLoggedIn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLevel(Property<String> ViewModelLevel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAccount(Property<String> ViewModelAccount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatarUrl(Property<String> ViewModelAvatarUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Outside invalidations and new view models, 0x20 is tested only by the avatar
                // section and the avatar image load, so an avatarUrl change touches no other view.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen together under the lock. A change that arrives while
            // views are being updated therefore sets fresh bits for another pass instead of being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works on one view model even if setViewModel
        // runs meanwhile. A null view model turns every value below into null, false or a hidden
        // visibility.
        MemberViewModel ViewModel = mViewModel;
        // bit 0x80 is only set by invalidateAll()
        if ((dirtyFlags & 0x80L) != 0) {
                if ((dirtyFlags & 0x80L) != 0) {
                    // The outcome is recorded only in the local flags. The logout visibility
                    // further down calls AppConfig.isRestrictedMode again on its own.
                    if (AppConfig.isRestrictedMode()) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
        }
        // These defaults only reach a view when that view's section also ran, because each write
        // below is guarded by the same mask as the section that computes its value.
        View.OnClickListener viewModelGameClickOnClickListener = null;
        View.OnClickListener viewModelArticleClickOnClickListener = null;
        View.OnClickListener viewModelRechargeClickOnClickListener = null;
        View.OnClickListener viewModelAuthTapeClickOnClickListener = null;
        View.OnClickListener viewModelMessageClickOnClickListener = null;
        View.OnClickListener viewModelUserInfoClickOnClickListener = null;
        View.OnClickListener viewModelLoginClickOnClickListener = null;
        View.OnClickListener viewModelAuthenticationClickOnClickListener = null;
        View.OnClickListener viewModelLogoutClickOnClickListener = null;
        View.OnClickListener viewModelCouponClickOnClickListener = null;
        View.OnClickListener viewModelSettingClickOnClickListener = null;
        View.OnClickListener viewModelRegisterClickOnClickListener = null;
        View.OnClickListener viewModelServiceClickOnClickListener = null;
        View.OnClickListener viewModelAccountDetailClickOnClickListener = null;
        View.OnClickListener viewModelAboutUsClickOnClickListener = null;
        View.OnClickListener viewModelWithdrawClickOnClickListener = null;
        String viewModelNameGet = null;
        String viewModelPhoneGet = null;
        String viewModelLevelGet = null;
        String viewModelAccountGet = null;
        String viewModelAvatarUrlGet = null;
        int viewModelNameVisibility = 0;
        int viewModelLevelVisibility = 0;
        int viewModelLoggedInVisibility = 0;
        int viewModelLoggedOutVisibility = 0;

        // 0xff covers the six property bits plus 0x40 and 0x80. With none of them set there is
        // nothing to read, and every write below is skipped as well.
        if ((dirtyFlags & 0xffL) != 0) {

                // Listeners are reread only on a new view model or a full invalidation. They are
                // plain reads, not registrations, so a listener replaced inside its Property
                // appears only after one of those two events.
                if ((dirtyFlags & 0xc0L) != 0) {
                        Property<View.OnClickListener> viewModelGameClick = null;
                        Property<View.OnClickListener> viewModelArticleClick = null;
                        Property<View.OnClickListener> viewModelRechargeClick = null;
                        Property<View.OnClickListener> viewModelAuthTapeClick = null;
                        Property<View.OnClickListener> viewModelMessageClick = null;
                        Property<View.OnClickListener> viewModelUserInfoClick = null;
                        Property<View.OnClickListener> viewModelLoginClick = null;
                        Property<View.OnClickListener> viewModelAuthenticationClick = null;
                        Property<View.OnClickListener> viewModelLogoutClick = null;
                        Property<View.OnClickListener> viewModelCouponClick = null;
                        Property<View.OnClickListener> viewModelSettingClick = null;
                        Property<View.OnClickListener> viewModelRegisterClick = null;
                        Property<View.OnClickListener> viewModelServiceClick = null;
                        Property<View.OnClickListener> viewModelAccountDetailClick = null;
                        Property<View.OnClickListener> viewModelAboutUsClick = null;
                        Property<View.OnClickListener> viewModelWithdrawClick = null;

                        if (ViewModel != null) {
                            viewModelGameClick = ViewModel.gameClick;
                            viewModelArticleClick = ViewModel.articleClick;
                            viewModelRechargeClick = ViewModel.rechargeClick;
                            viewModelAuthTapeClick = ViewModel.authTapeClick;
                            viewModelMessageClick = ViewModel.messageClick;
                            viewModelUserInfoClick = ViewModel.userInfoClick;
                            viewModelLoginClick = ViewModel.loginClick;
                            viewModelAuthenticationClick = ViewModel.authenticationClick;
                            viewModelLogoutClick = ViewModel.logoutClick;
                            viewModelCouponClick = ViewModel.couponClick;
                            viewModelSettingClick = ViewModel.settingClick;
                            viewModelRegisterClick = ViewModel.registerClick;
                            viewModelServiceClick = ViewModel.serviceClick;
                            viewModelAccountDetailClick = ViewModel.accountDetailClick;
                            viewModelAboutUsClick = ViewModel.aboutUsClick;
                            viewModelWithdrawClick = ViewModel.withdrawClick;
                        }

                        // A missing Property leaves its listener null, and the write below then
                        // clears any listener set by an earlier pass.
                        if (viewModelGameClick != null) {
                            viewModelGameClickOnClickListener = viewModelGameClick.getValue();
                        }
                        if (viewModelArticleClick != null) {
                            viewModelArticleClickOnClickListener = viewModelArticleClick.getValue();
                        }
                        if (viewModelRechargeClick != null) {
                            viewModelRechargeClickOnClickListener = viewModelRechargeClick.getValue();
                        }
                        if (viewModelAuthTapeClick != null) {
                            viewModelAuthTapeClickOnClickListener = viewModelAuthTapeClick.getValue();
                        }
                        if (viewModelMessageClick != null) {
                            viewModelMessageClickOnClickListener = viewModelMessageClick.getValue();
                        }
                        if (viewModelUserInfoClick != null) {
                            viewModelUserInfoClickOnClickListener = viewModelUserInfoClick.getValue();
                        }
                        if (viewModelLoginClick != null) {
                            viewModelLoginClickOnClickListener = viewModelLoginClick.getValue();
                        }
                        if (viewModelAuthenticationClick != null) {
                            viewModelAuthenticationClickOnClickListener = viewModelAuthenticationClick.getValue();
                        }
                        if (viewModelLogoutClick != null) {
                            viewModelLogoutClickOnClickListener = viewModelLogoutClick.getValue();
                        }
                        if (viewModelCouponClick != null) {
                            viewModelCouponClickOnClickListener = viewModelCouponClick.getValue();
                        }
                        if (viewModelSettingClick != null) {
                            viewModelSettingClickOnClickListener = viewModelSettingClick.getValue();
                        }
                        if (viewModelRegisterClick != null) {
                            viewModelRegisterClickOnClickListener = viewModelRegisterClick.getValue();
                        }
                        if (viewModelServiceClick != null) {
                            viewModelServiceClickOnClickListener = viewModelServiceClick.getValue();
                        }
                        if (viewModelAccountDetailClick != null) {
                            viewModelAccountDetailClickOnClickListener = viewModelAccountDetailClick.getValue();
                        }
                        if (viewModelAboutUsClick != null) {
                            viewModelAboutUsClickOnClickListener = viewModelAboutUsClick.getValue();
                        }
                        if (viewModelWithdrawClick != null) {
                            viewModelWithdrawClickOnClickListener = viewModelWithdrawClick.getValue();
                        }
                }
                // Example: a name change alone sets 0x1. 0x1 & 0xc1 is nonzero while 0x1 & 0xc0
                // and 0x1 & 0xc2 are zero, so only this section and the nameText update run.
                if ((dirtyFlags & 0xc1L) != 0) {
                        Property<String> viewModelName = null;

                        if (ViewModel != null) {
                            viewModelName = ViewModel.name;
                        }
                        // Moves slot 0's change listener onto the current name Property, or drops
                        // it when there is none, so a replaced view model's name no longer
                        // triggers passes here.
                        updateRegistration(0, viewModelName);

                        if (viewModelName != null) {
                            viewModelNameGet = viewModelName.get();
                        }

                        boolean viewModelNameNull = viewModelNameGet == null;
                        if((dirtyFlags & 0xc1L) != 0) {
                            if(viewModelNameNull) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }

                        // A null name hides nameText, while an empty string still shows it.
                        viewModelNameVisibility = ((viewModelNameNull) ? (View.GONE) : (View.VISIBLE));
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                        Property<String> viewModelPhone = null;

                        if (ViewModel != null) {
                            viewModelPhone = ViewModel.phone;
                        }
                        updateRegistration(1, viewModelPhone);

                        if (viewModelPhone != null) {
                            viewModelPhoneGet = viewModelPhone.get();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        Property<Boolean> viewModelLoggedIn = null;
                        Boolean viewModelLoggedInGet = null;

                        if (ViewModel != null) {
                            viewModelLoggedIn = ViewModel.loggedIn;
                        }
                        updateRegistration(2, viewModelLoggedIn);

                        if (viewModelLoggedIn != null) {
                            viewModelLoggedInGet = viewModelLoggedIn.get();
                        }

                        // safeUnbox turns a null Boolean into false, so a missing view model or an
                        // unset loggedIn shows the logged-out layout.
                        boolean viewModelLoggedInUnboxed = ViewDataBinding.safeUnbox(viewModelLoggedInGet);
                        if((dirtyFlags & 0xc4L) != 0) {
                            if(viewModelLoggedInUnboxed) {
                                    dirtyFlags |= 0x2000L;
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                                    dirtyFlags |= 0x10000L;
                            }
                        }

                        // The two visibilities are always opposite. True shows userInfoLayout and
                        // hides loggedOutLayout; false does the reverse.
                        viewModelLoggedInVisibility = ((viewModelLoggedInUnboxed) ? (View.VISIBLE) : (View.GONE));
                        viewModelLoggedOutVisibility = ((viewModelLoggedInUnboxed) ? (View.GONE) : (View.VISIBLE));
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                        Property<String> viewModelLevel = null;

                        if (ViewModel != null) {
                            viewModelLevel = ViewModel.level;
                        }
                        updateRegistration(3, viewModelLevel);

                        if (viewModelLevel != null) {
                            viewModelLevelGet = viewModelLevel.get();
                        }

                        boolean viewModelLevelNull = viewModelLevelGet == null;
                        if((dirtyFlags & 0xc8L) != 0) {
                            if(viewModelLevelNull) {
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                            }
                        }

                        // Level follows the same rule as the name: null hides levelText, while any
                        // string, even an empty one, shows it.
                        viewModelLevelVisibility = ((viewModelLevelNull) ? (View.GONE) : (View.VISIBLE));
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                        Property<String> viewModelAccount = null;

                        if (ViewModel != null) {
                            viewModelAccount = ViewModel.account;
                        }
                        updateRegistration(4, viewModelAccount);

                        if (viewModelAccount != null) {
                            viewModelAccountGet = viewModelAccount.get();
                        }
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                        Property<String> viewModelAvatarUrl = null;

                        if (ViewModel != null) {
                            viewModelAvatarUrl = ViewModel.avatarUrl;
                        }
                        updateRegistration(5, viewModelAvatarUrl);

                        if (viewModelAvatarUrl != null) {
                            viewModelAvatarUrlGet = viewModelAvatarUrl.get();
                        }
                }
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // Runs on avatarUrl changes, new view models and full invalidations. A null URL is
            // passed through unchanged, with the default avatar drawable in both drawable
            // arguments.
            BindingAdapters.loadImage(this.avatar, viewModelAvatarUrlGet, getDrawableFromResource(this.avatar, R.drawable.core_default_user_avatar), getDrawableFromResource(this.avatar, R.drawable.core_default_user_avatar));
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.loggedOutLayout.setVisibility(viewModelLoggedOutVisibility);
            this.userInfoLayout.setVisibility(viewModelLoggedInVisibility);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.couponView.setOnClickListener(viewModelCouponClickOnClickListener);
            this.logoutLayout.setOnClickListener(viewModelLogoutClickOnClickListener);
            this.aboutUsLayout.setOnClickListener(viewModelAboutUsClickOnClickListener);
            this.serviceLayout.setOnClickListener(viewModelServiceClickOnClickListener);
            this.authTapeLayout.setOnClickListener(viewModelAuthTapeClickOnClickListener);
            this.loginLayout.setOnClickListener(viewModelLoginClickOnClickListener);
            this.authenticationLayout.setOnClickListener(viewModelAuthenticationClickOnClickListener);
            this.gameLayout.setOnClickListener(viewModelGameClickOnClickListener);
            this.registerButton.setOnClickListener(viewModelRegisterClickOnClickListener);
            this.rechargeView.setOnClickListener(viewModelRechargeClickOnClickListener);
            this.accountDetailView.setOnClickListener(viewModelAccountDetailClickOnClickListener);
            this.withdrawView.setOnClickListener(viewModelWithdrawClickOnClickListener);
            this.articleButton.setOnClickListener(viewModelArticleClickOnClickListener);
            this.userInfoLayout.setOnClickListener(viewModelUserInfoClickOnClickListener);
            this.settingView.setOnClickListener(viewModelSettingClickOnClickListener);
            this.messageView.setOnClickListener(viewModelMessageClickOnClickListener);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Checked only under 0x80, so a change in restricted mode reaches the logout row and
            // its divider only after invalidateAll, not after setViewModel or a property change.
            this.logoutLayout.setVisibility(AppConfig.isRestrictedMode()? View.GONE : View.VISIBLE);
            this.logoutDivider.setVisibility(AppConfig.isRestrictedMode()? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // Text and visibility are written together from values computed in the same pass, so
            // they cannot disagree.
            TextViewBindingAdapter.setText(this.levelText, viewModelLevelGet);
            this.levelText.setVisibility(viewModelLevelVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelNameGet);
            this.nameText.setVisibility(viewModelNameVisibility);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Phone and account have no visibility rule, and a null value is passed straight to
            // setText.
            TextViewBindingAdapter.setText(this.phoneText, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.accountText, viewModelAccountGet);
        }
    }
}
