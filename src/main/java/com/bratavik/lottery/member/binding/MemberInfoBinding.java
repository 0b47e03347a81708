/*
 * Binds a MemberInfoViewModel to a member-info screen laid out in 47 view slots. It reads twenty
 * observable Property holders and nineteen click holders from the model and turns them into texts,
 * drawables, a color, click listeners and visibilities. All pending work lives in one long bit
 * set, mDirtyFlags. setMemberInfo, invalidateAll and the change handlers reached through
 * onFieldChange only set bits and request a rebind. executeBindings later takes and clears those
 * bits under the object's lock, re-registers the holders it reads and updates just the views whose
 * masks match. Several visibilities also depend on AppUtils simple, compact and lite mode checks,
 * which are read during each pass rather than observed.
 */
package com.bratavik.lottery.member.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratavik.android.ui.binding.property.Property;
import com.bratavik.lottery.core.AppUtils;
import com.bratavik.lottery.core.binding.adapters.BindingAdapters;
import com.bratavik.lottery.core.widgets.region.InfoDisplayRegionView;
import com.bratavik.lottery.member.BR;
import com.bratavik.lottery.member.R;
import com.bratavik.lottery.member.viewmodel.MemberInfoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views passed to the base constructor are reached later through inherited fields such as
 * mCircleAvatar, mTextTitle, mLayoutSecure and mButtonBack, and the model through the inherited
 * mMemberInfo. The remaining views are held in the final fields declared here, each assigned once
 * in the private constructor.
 */
public class MemberInfoBinding extends MemberInfoBindingBase {

    /**
     * There are no included layouts, so mapBindings receives null here and fills every slot from
     * this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives mapBindings two extra slots, 45 and 46, for views it finds by resource id; the private
     * constructor casts both slots and hands them to the base class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending work as bits. Bits 0x1 through 0x80000 stand for the twenty observed holders in
     * local id order, 0x100000 for a new model and 0x200000 for a full rebind. executeBindings ORs
     * much higher bits into its own local copy only, to steer later steps of the same pass, and
     * never writes those back here. The starting value of all ones is replaced by invalidateAll at
     * the end of the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mLayoutHeader;
    @NonNull
    private final View mDividerHeader;
    @NonNull
    private final LinearLayout mLayoutBalance;
    @NonNull
    private final InfoDisplayRegionView mRegionBalance;
    @NonNull
    private final InfoDisplayRegionView mRegionIdentity;
    @NonNull
    private final LinearLayout mLayoutBankCard;
    @NonNull
    private final InfoDisplayRegionView mRegionBankCard;
    @NonNull
    private final View mDividerBankCard;
    @NonNull
    private final InfoDisplayRegionView mRegionEmail;
    @NonNull
    private final LinearLayout mLayoutPhone;
    @NonNull
    private final InfoDisplayRegionView mRegionPhone;
    @NonNull
    private final InfoDisplayRegionView mRegionRealName;
    @NonNull
    private final InfoDisplayRegionView mRegionNickname;
    @NonNull
    private final InfoDisplayRegionView mRegionGender;
    @NonNull
    private final InfoDisplayRegionView mRegionBirthday;
    @NonNull
    private final View mDividerBirthday;
    @NonNull
    private final InfoDisplayRegionView mRegionAddress;
    @NonNull
    private final InfoDisplayRegionView mRegionQq;
    /**
     * Its click listener switches between two model click holders according to the notice flag.
     */
    @NonNull
    private final LinearLayout mLayoutNotice;
    /**
     * Shows the model's subtitleText and is hidden only when that text is null.
     */
    @NonNull
    private final TextView mTextNotice;
    @NonNull
    private final InfoDisplayRegionView mRegionWechat;
    /**
     * Shows the model's nameText, not a level value, and is hidden when that text is null.
     */
    @NonNull
    private final TextView mTextLevel;
    @NonNull
    private final InfoDisplayRegionView mRegionLevel;
    @NonNull
    private final LinearLayout mLayoutVip;
    @NonNull
    private final View mDividerVip;
    @NonNull
    private final InfoDisplayRegionView mRegionVip;
    @NonNull
    private final View mDividerExtra;
    @NonNull
    private final LinearLayout mLayoutExtra;
    /**
     * Its visibility comes from the combined mode and secure-flag result, and its clicks go to
     * primaryListener, the same listener set on mRegionPrimary.
     */
    @NonNull
    private final ImageView mImageAvatar;
    /**
     * Shows the model's realNameText, with no visibility rule of its own.
     */
    @NonNull
    private final TextView mTextName;
    /**
     * Shows the model's addressText, hidden when empty or null, with its color taken from the
     * separate textColor holder.
     */
    @NonNull
    private final TextView mTextAccount;

    static {
        // These slot numbers must agree with the private constructor, which casts slot 45 to
        // RelativeLayout and slot 46 to View; a view of another type at either slot fails with
        // ClassCastException at construction.
        sViewsWithIds.put(R.id.recommend_header, 45);
        sViewsWithIds.put(R.id.debug_push_info, 46);
    }

    /**
     * Builds the slot array with mapBindings and delegates. The count 47 covers slots 0 through
     * 46, and every one of those slots is read by the private constructor.
     */
    public MemberInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot is cast to the type the layout must provide at that index. The 20 passed to the
     * base is the number of local field ids, 0 through 19, that executeBindings registers and
     * onFieldChange switches on; adding an observed holder means changing this number together
     * with both of those.
     */
    private MemberInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 20
                , (CircleImageView) bindings[4]
                , (TextView) bindings[1]
                , (View) bindings[46]
                , (View) bindings[16]
                , (View) bindings[41]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[9]
                , (InfoDisplayRegionView) bindings[38]
                , (InfoDisplayRegionView) bindings[40]
                , (TextView) bindings[12]
                , (RelativeLayout) bindings[11]
                , (LinearLayout) bindings[6]
                , (InfoDisplayRegionView) bindings[35]
                , (InfoDisplayRegionView) bindings[43]
                , (RelativeLayout) bindings[45]
                , (ImageButton) bindings[2]
        );
        // mapBindings has already used the layout tags to place views in their slots, so the tags
        // are cleared and left free for other use.
        this.mCircleAvatar.setTag(null);
        this.mTextTitle.setTag(null);
        this.mDividerName.setTag(null);
        this.mDividerTop.setTag(null);
        this.mLayoutHeader = (LinearLayout) bindings[0];
        this.mLayoutHeader.setTag(null);
        this.mDividerHeader = (View) bindings[10];
        this.mDividerHeader.setTag(null);
        this.mLayoutBalance = (LinearLayout) bindings[13];
        this.mLayoutBalance.setTag(null);
        this.mRegionBalance = (InfoDisplayRegionView) bindings[14];
        this.mRegionBalance.setTag(null);
        this.mRegionIdentity = (InfoDisplayRegionView) bindings[15];
        this.mRegionIdentity.setTag(null);
        this.mLayoutBankCard = (LinearLayout) bindings[17];
        this.mLayoutBankCard.setTag(null);
        this.mRegionBankCard = (InfoDisplayRegionView) bindings[18];
        this.mRegionBankCard.setTag(null);
        this.mDividerBankCard = (View) bindings[19];
        this.mDividerBankCard.setTag(null);
        this.mRegionEmail = (InfoDisplayRegionView) bindings[20];
        this.mRegionEmail.setTag(null);
        this.mLayoutPhone = (LinearLayout) bindings[21];
        this.mLayoutPhone.setTag(null);
        this.mRegionPhone = (InfoDisplayRegionView) bindings[22];
        this.mRegionPhone.setTag(null);
        this.mRegionRealName = (InfoDisplayRegionView) bindings[23];
        this.mRegionRealName.setTag(null);
        this.mRegionNickname = (InfoDisplayRegionView) bindings[24];
        this.mRegionNickname.setTag(null);
        this.mRegionGender = (InfoDisplayRegionView) bindings[25];
        this.mRegionGender.setTag(null);
        this.mRegionBirthday = (InfoDisplayRegionView) bindings[26];
        this.mRegionBirthday.setTag(null);
        this.mDividerBirthday = (View) bindings[27];
        this.mDividerBirthday.setTag(null);
        this.mRegionAddress = (InfoDisplayRegionView) bindings[28];
        this.mRegionAddress.setTag(null);
        this.mRegionQq = (InfoDisplayRegionView) bindings[29];
        this.mRegionQq.setTag(null);
        this.mLayoutNotice = (LinearLayout) bindings[3];
        this.mLayoutNotice.setTag(null);
        this.mTextNotice = (TextView) bindings[30];
        this.mTextNotice.setTag(null);
        this.mRegionWechat = (InfoDisplayRegionView) bindings[31];
        this.mRegionWechat.setTag(null);
        this.mTextLevel = (TextView) bindings[32];
        this.mTextLevel.setTag(null);
        this.mRegionLevel = (InfoDisplayRegionView) bindings[33];
        this.mRegionLevel.setTag(null);
        this.mLayoutVip = (LinearLayout) bindings[34];
        this.mLayoutVip.setTag(null);
        this.mDividerVip = (View) bindings[36];
        this.mDividerVip.setTag(null);
        this.mRegionVip = (InfoDisplayRegionView) bindings[37];
        this.mRegionVip.setTag(null);
        this.mDividerExtra = (View) bindings[39];
        this.mDividerExtra.setTag(null);
        this.mLayoutExtra = (LinearLayout) bindings[42];
        this.mLayoutExtra.setTag(null);
        this.mImageAvatar = (ImageView) bindings[44];
        this.mImageAvatar.setTag(null);
        this.mTextName = (TextView) bindings[5];
        this.mTextName.setTag(null);
        this.mTextAccount = (TextView) bindings[7];
        this.mTextAccount.setTag(null);
        this.mLayoutSummary.setTag(null);
        this.mTextSecurity.setTag(null);
        this.mRegionInfo.setTag(null);
        this.mRegionSecure.setTag(null);
        this.mTextSubtitle.setTag(null);
        this.mLayoutTopRight.setTag(null);
        this.mLayoutSecure.setTag(null);
        this.mRegionPrimary.setTag(null);
        this.mRegionSecondary.setTag(null);
        this.mButtonBack.setTag(null);
        // setRootTag links the root view to this binding before invalidateAll schedules the first
        // pass; that call comes last so the pass finds every final field assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Uses plain assignment rather than OR: the full-rebind bit alone is enough because every
     * update mask in executeBindings contains 0x200000, so any property or model bits it drops are
     * still covered. Example: pending 0x100004 becomes 0x200000, and the next pass still redoes
     * the email and model work.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    /**
     * Reports true for any set bit, including the constructor's full-rebind bit until the first
     * pass clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the memberInfo id is accepted; any other id returns false and changes nothing. A
     * non-null value of another type fails the cast with ClassCastException, while null is
     * forwarded and clears the model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.memberInfo == variableId) {
            setMemberInfo((MemberInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x100000 is in every update mask, so the next pass re-reads every holder from the new
     * model, re-registers each observed holder under its id and reapplies every click listener.
     * With a null model all texts and drawables become null, all flags false and the color 0 on
     * that pass.
     */
    @Override
    public void setMemberInfo(@Nullable MemberInfoViewModel MemberInfo) {
        // The model reference is written before the dirty bit is set, so the pass started by
        // requestRebind reads the new model.
        this.mMemberInfo = MemberInfo;
        synchronized (this) {
            this.mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.memberInfo);
        super.requestRebind();
    }

    /**
     * localFieldId is the id a holder was registered under during executeBindings, and each case
     * casts to the holder type registered with that id; adding or moving an updateRegistration
     * call means changing the matching case here. Ids outside 0 through 19 return false, so no
     * rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNameText((Property<String>) object, fieldId);
            case 1:
                return onChangeAccountText((Property<String>) object, fieldId);
            case 2:
                return onChangeEmailText((Property<String>) object, fieldId);
            case 3:
                return onChangePhoneText((Property<String>) object, fieldId);
            case 4:
                return onChangeRealNameText((Property<String>) object, fieldId);
            case 5:
                return onChangeIconDrawable((Property<Drawable>) object, fieldId);
            case 6:
                return onChangeTextColor((Property<Integer>) object, fieldId);
            case 7:
                return onChangeBadgeDrawable((Property<Drawable>) object, fieldId);
            case 8:
                return onChangeVisibleFlag((Property<Boolean>) object, fieldId);
            case 9:
                return onChangeAddressText((Property<String>) object, fieldId);
            case 10:
                return onChangeVipFlag((Property<Boolean>) object, fieldId);
            case 11:
                return onChangeQqText((Property<String>) object, fieldId);
            case 12:
                return onChangeAvatarUrl((Property<String>) object, fieldId);
            case 13:
                return onChangeLevelDrawable((Property<Drawable>) object, fieldId);
            case 14:
                return onChangeNoticeFlag((Property<Boolean>) object, fieldId);
            case 15:
                return onChangeAvatarDrawable((Property<Drawable>) object, fieldId);
            case 16:
                return onChangeVipDrawable((Property<Drawable>) object, fieldId);
            case 17:
                return onChangeExtraDrawable((Property<Drawable>) object, fieldId);
            case 18:
                return onChangeSubtitleText((Property<String>) object, fieldId);
            case 19:
                return onChangeSecureFlag((Property<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler in this group has the same shape: only a BR._all notification sets its bit,
     * here 0x1 for id 0, and returns true so a rebind follows. A notification naming a specific
     * field id returns false and sets nothing, so that change reaches the views only when another
     * bit makes the section run.
     */
    private boolean onChangeNameText(Property<String> NameText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 refreshes only the title of mRegionPrimary.
     */
    private boolean onChangeAccountText(Property<String> AccountText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 reruns the email section, which sets one text and two visibilities.
     */
    private boolean onChangeEmailText(Property<String> EmailText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 updates only the info text of mRegionInfo.
     */
    private boolean onChangePhoneText(Property<String> PhoneText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRealNameText(Property<String> RealNameText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 sets the title icon of mRegionAddress.
     */
    private boolean onChangeIconDrawable(Property<Drawable> IconDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 only recolors mTextAccount; the address text shown in the same view has its own
     * bit, 0x200.
     */
    private boolean onChangeTextColor(Property<Integer> TextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBadgeDrawable(Property<Drawable> BadgeDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 recomputes one visibility shared by mDividerVip and mRegionPrimary.
     */
    private boolean onChangeVisibleFlag(Property<Boolean> VisibleFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAddressText(Property<String> AddressText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 shows or hides mDividerExtra and mRegionSecure together.
     */
    private boolean onChangeVipFlag(Property<Boolean> VipFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeQqText(Property<String> QqText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 starts a new BindingAdapters.loadImage call on mCircleAvatar.
     */
    private boolean onChangeAvatarUrl(Property<String> AvatarUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLevelDrawable(Property<Drawable> LevelDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4000 affects the notice click listener and, through the 0x384000 mask, the summary
     * visibility.
     */
    private boolean onChangeNoticeFlag(Property<Boolean> NoticeFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAvatarDrawable(Property<Drawable> AvatarDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10000 sets the title icon of mRegionNickname.
     */
    private boolean onChangeVipDrawable(Property<Drawable> VipDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20000 sets the title icon of mRegionGender.
     */
    private boolean onChangeExtraDrawable(Property<Drawable> ExtraDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40000 updates the text and visibility of mTextNotice.
     */
    private boolean onChangeSubtitleText(Property<String> SubtitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80000 lies inside the 0x380000 mask, so a secure-flag change alone reruns the mode
     * checks and recomputes every secure, avatar and summary visibility.
     */
    private boolean onChangeSecureFlag(Property<Boolean> SecureFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * The pending bits are copied and the field cleared under the lock, so a change arriving while
     * views are being updated is kept for the next pass. The method then reads and derives each
     * value behind its mask, combines the notice, secure-flag and mode results, and finally
     * applies each value to its views behind the same mask that produced it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once into a local; a setMemberInfo during this pass sets 0x100000 again and
        // requests another pass.
        MemberInfoViewModel memberInfo = this.mMemberInfo;
        // bit 0x200000 marks a full rebind, where the app mode checks are evaluated
        long fullRebind = dirtyFlags & 0x200000L;
        if (fullRebind != 0L) {
            if (AppUtils.isSimpleMode()) {
                dirtyFlags |= 0x800000000000L;
            } else {
                dirtyFlags |= 0x400000000000L;
            }
        }
        View.OnClickListener identityListener;
        boolean noticeFlag;
        boolean noNotice;
        View.OnClickListener topRightListener;
        int nameTextVisibility;
        String accountText;
        String nameText;
        View.OnClickListener qqListener;
        Drawable badgeDrawable;
        View.OnClickListener secondaryListener;
        View.OnClickListener balanceListener;
        View.OnClickListener wechatListener;
        String emailText;
        View.OnClickListener backListener;
        String phoneText;
        String realNameText;
        Drawable iconDrawable;
        int textColor;
        String qqText;
        String addressText;
        int addressVisibility;
        Drawable levelDrawable;
        Drawable avatarDrawable;
        Drawable vipDrawable;
        int secureVisibility;
        Drawable extraDrawable;
        View.OnClickListener genderListener;
        View.OnClickListener addressListener;
        View.OnClickListener vipListener;
        View.OnClickListener secureListener;
        String avatarUrl;
        Boolean secureFlagValue;
        View.OnClickListener bankCardListener;
        View.OnClickListener birthdayListener;
        int insecureVisibility;
        View.OnClickListener levelListener;
        int emailVisibility;
        String subtitleText;
        int subtitleVisibility;
        View.OnClickListener nicknameListener;
        Property<Boolean> secureFlagProperty;
        boolean secureFlag;
        View.OnClickListener realNameListener;
        View.OnClickListener phoneListener;
        View.OnClickListener emailListener;
        View.OnClickListener primaryListener;
        int visibleFlagVisibility;
        int vipVisibility;
        // 0x3fffff spans the twenty holder bits plus the model and full-rebind bits. Every section
        // inside tests 0x300000 together with its own holder bit, so it runs for a new model, a
        // full rebind or a change of that one holder.
        if ((0x3fffffL & dirtyFlags) != 0L) {
            long nameTextDirty = dirtyFlags & 0x300001L;
            if (nameTextDirty != 0L) {
                Property<String> nameTextProperty;
                if (memberInfo != null) {
                    nameTextProperty = memberInfo.nameText;
                } else {
                    nameTextProperty = null;
                }
                // Registering under id 0 routes later BR._all notifications from this holder to
                // case 0 of onFieldChange; the id in every section must match that switch.
                updateRegistration(0, nameTextProperty);
                if (nameTextProperty != null) {
                    nameText = nameTextProperty.get();
                } else {
                    nameText = null;
                }
                boolean nameTextNull = nameText == null;
                if (nameTextDirty != 0L) {
                    if (nameTextNull) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                // A null name hides its text view, while an empty string keeps it visible.
                if (nameTextNull) {
                    nameTextVisibility = View.GONE;
                } else {
                    nameTextVisibility = View.VISIBLE;
                }
            } else {
                // Placeholder only: the update of mTextLevel uses this same mask, so these
                // defaults never reach the view.
                nameTextVisibility = 0;
                nameText = null;
            }
            // The account text read here ends up as the title of mRegionPrimary.
            if ((dirtyFlags & 0x300002L) != 0L) {
                Property<String> accountTextProperty;
                if (memberInfo != null) {
                    accountTextProperty = memberInfo.accountText;
                } else {
                    accountTextProperty = null;
                }
                updateRegistration(1, accountTextProperty);
                if (accountTextProperty != null) {
                    accountText = accountTextProperty.get();
                } else {
                    accountText = null;
                }
            } else {
                accountText = null;
            }
            // The click Properties are not registered for changes. A listener replaced inside a
            // holder reaches the views only after setMemberInfo or invalidateAll.
            if ((dirtyFlags & 0x300000L) != 0L) {
                Property<View.OnClickListener> levelClick;
                Property<View.OnClickListener> qqClick;
                Property<View.OnClickListener> identityClick;
                Property<View.OnClickListener> addressClick;
                Property<View.OnClickListener> bankCardClick;
                Property<View.OnClickListener> topRightClick;
                Property<View.OnClickListener> genderClick;
                Property<View.OnClickListener> secureClick;
                Property<View.OnClickListener> emailClick;
                Property<View.OnClickListener> nicknameClick;
                Property<View.OnClickListener> vipClick;
                Property<View.OnClickListener> secondaryClick;
                Property<View.OnClickListener> birthdayClick;
                Property<View.OnClickListener> primaryClick;
                Property<View.OnClickListener> balanceClick;
                Property<View.OnClickListener> phoneClick;
                Property<View.OnClickListener> realNameClick;
                Property<View.OnClickListener> wechatClick;
                Property<View.OnClickListener> backClick;
                // All nineteen click holders come from the same model, or all are null when there
                // is no model.
                if (memberInfo != null) {
                    levelClick = memberInfo.levelClick;
                    qqClick = memberInfo.qqClick;
                    identityClick = memberInfo.identityClick;
                    addressClick = memberInfo.addressClick;
                    bankCardClick = memberInfo.bankCardClick;
                    topRightClick = memberInfo.topRightClick;
                    genderClick = memberInfo.genderClick;
                    emailClick = memberInfo.emailClick;
                    secureClick = memberInfo.secureClick;
                    nicknameClick = memberInfo.nicknameClick;
                    vipClick = memberInfo.vipClick;
                    secondaryClick = memberInfo.secondaryClick;
                    birthdayClick = memberInfo.birthdayClick;
                    primaryClick = memberInfo.primaryClick;
                    balanceClick = memberInfo.balanceClick;
                    phoneClick = memberInfo.phoneClick;
                    realNameClick = memberInfo.realNameClick;
                    wechatClick = memberInfo.wechatClick;
                    backClick = memberInfo.backClick;
                } else {
                    backClick = null;
                    secureClick = null;
                    topRightClick = null;
                    genderClick = null;
                    addressClick = null;
                    bankCardClick = null;
                    levelClick = null;
                    qqClick = null;
                    identityClick = null;
                    emailClick = null;
                    nicknameClick = null;
                    vipClick = null;
                    secondaryClick = null;
                    birthdayClick = null;
                    primaryClick = null;
                    balanceClick = null;
                    phoneClick = null;
                    realNameClick = null;
                    wechatClick = null;
                }
                // A null holder, or a holder holding no listener, yields null, and that null is
                // what the view receives as its listener.
                levelListener = levelClick != null ? levelClick.get() : null;
                qqListener = qqClick != null ? qqClick.get() : null;
                identityListener = identityClick != null ? identityClick.get() : null;
                addressListener = addressClick != null ? addressClick.get() : null;
                bankCardListener = bankCardClick != null ? bankCardClick.get() : null;
                topRightListener = topRightClick != null ? topRightClick.get() : null;
                genderListener = genderClick != null ? genderClick.get() : null;
                emailListener = emailClick != null ? emailClick.get() : null;
                secureListener = secureClick != null ? secureClick.get() : null;
                nicknameListener = nicknameClick != null ? nicknameClick.get() : null;
                vipListener = vipClick != null ? vipClick.get() : null;
                secondaryListener = secondaryClick != null ? secondaryClick.get() : null;
                birthdayListener = birthdayClick != null ? birthdayClick.get() : null;
                primaryListener = primaryClick != null ? primaryClick.get() : null;
                balanceListener = balanceClick != null ? balanceClick.get() : null;
                phoneListener = phoneClick != null ? phoneClick.get() : null;
                realNameListener = realNameClick != null ? realNameClick.get() : null;
                wechatListener = wechatClick != null ? wechatClick.get() : null;
                backListener = backClick != null ? backClick.get() : null;
            } else {
                backListener = null;
                secureListener = null;
                topRightListener = null;
                genderListener = null;
                addressListener = null;
                bankCardListener = null;
                levelListener = null;
                qqListener = null;
                identityListener = null;
                emailListener = null;
                nicknameListener = null;
                vipListener = null;
                secondaryListener = null;
                birthdayListener = null;
                primaryListener = null;
                balanceListener = null;
                phoneListener = null;
                realNameListener = null;
                wechatListener = null;
            }
            long emailTextDirty = dirtyFlags & 0x300004L;
            if (emailTextDirty != 0L) {
                Property<String> emailTextProperty;
                if (memberInfo != null) {
                    emailTextProperty = memberInfo.emailText;
                } else {
                    emailTextProperty = null;
                }
                updateRegistration(2, emailTextProperty);
                if (emailTextProperty != null) {
                    emailText = emailTextProperty.get();
                } else {
                    emailText = null;
                }
                // TextUtils.isEmpty treats null and "" alike, so both hide the email views, and
                // compact mode hides even a non-empty email. Example: text "x" with compact mode
                // off gives VISIBLE, while the same text in compact mode gives GONE. Compact mode
                // is read on each pass and not observed.
                boolean emailEmpty = TextUtils.isEmpty(emailText);
                if (emailTextDirty != 0L) {
                    if (emailEmpty) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                if (emailEmpty || AppUtils.isCompactMode()) {
                    emailVisibility = View.GONE;
                } else {
                    emailVisibility = View.VISIBLE;
                }
            } else {
                emailText = null;
                emailVisibility = 0;
            }
            if ((dirtyFlags & 0x300008L) != 0L) {
                Property<String> phoneTextProperty;
                if (memberInfo != null) {
                    phoneTextProperty = memberInfo.phoneText;
                } else {
                    phoneTextProperty = null;
                }
                updateRegistration(3, phoneTextProperty);
                if (phoneTextProperty != null) {
                    phoneText = phoneTextProperty.get();
                } else {
                    phoneText = null;
                }
            } else {
                phoneText = null;
            }
            if ((dirtyFlags & 0x300010L) != 0L) {
                Property<String> realNameTextProperty;
                if (memberInfo != null) {
                    realNameTextProperty = memberInfo.realNameText;
                } else {
                    realNameTextProperty = null;
                }
                updateRegistration(4, realNameTextProperty);
                if (realNameTextProperty != null) {
                    realNameText = realNameTextProperty.get();
                } else {
                    realNameText = null;
                }
            } else {
                realNameText = null;
            }
            if ((dirtyFlags & 0x300020L) != 0L) {
                Property<Drawable> iconDrawableProperty;
                if (memberInfo != null) {
                    iconDrawableProperty = memberInfo.iconDrawable;
                } else {
                    iconDrawableProperty = null;
                }
                updateRegistration(5, iconDrawableProperty);
                if (iconDrawableProperty != null) {
                    iconDrawable = iconDrawableProperty.get();
                } else {
                    iconDrawable = null;
                }
            } else {
                iconDrawable = null;
            }
            if ((dirtyFlags & 0x300040L) != 0L) {
                Property<Integer> textColorProperty;
                if (memberInfo != null) {
                    textColorProperty = memberInfo.textColor;
                } else {
                    textColorProperty = null;
                }
                updateRegistration(6, textColorProperty);
                // safeUnbox turns a null holder or null value into 0, which as an ARGB color int
                // is fully transparent.
                textColor = ViewDataBinding.safeUnbox(textColorProperty != null ? textColorProperty.get() : null);
            } else {
                textColor = 0;
            }
            if ((dirtyFlags & 0x300080L) != 0L) {
                Property<Drawable> badgeDrawableProperty;
                if (memberInfo != null) {
                    badgeDrawableProperty = memberInfo.badgeDrawable;
                } else {
                    badgeDrawableProperty = null;
                }
                updateRegistration(7, badgeDrawableProperty);
                if (badgeDrawableProperty != null) {
                    badgeDrawable = badgeDrawableProperty.get();
                } else {
                    badgeDrawable = null;
                }
            } else {
                badgeDrawable = null;
            }
            long visibleFlagDirty = dirtyFlags & 0x300100L;
            if (visibleFlagDirty != 0L) {
                Property<Boolean> visibleFlagProperty;
                if (memberInfo != null) {
                    visibleFlagProperty = memberInfo.visibleFlag;
                } else {
                    visibleFlagProperty = null;
                }
                updateRegistration(8, visibleFlagProperty);
                // safeUnbox turns null into false, so a missing flag counts as not visible.
                boolean notVisible = !ViewDataBinding.safeUnbox(visibleFlagProperty != null ? visibleFlagProperty.get() : null);
                if (visibleFlagDirty != 0L) {
                    if (notVisible) {
                        dirtyFlags |= 0x200000000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000000L;
                    }
                }
                // Example: flag true with simple mode off gives VISIBLE; flag true in simple mode,
                // or a false or null flag, gives GONE. The result drives mDividerVip and
                // mRegionPrimary together.
                boolean hideVisibleRegion;
                if (notVisible) {
                    hideVisibleRegion = true;
                } else {
                    hideVisibleRegion = AppUtils.isSimpleMode();
                }
                if ((dirtyFlags & 0x300100L) != 0L) {
                    if (hideVisibleRegion) {
                        dirtyFlags |= 0x200000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000L;
                    }
                }
                if (hideVisibleRegion) {
                    visibleFlagVisibility = View.GONE;
                } else {
                    visibleFlagVisibility = View.VISIBLE;
                }
            } else {
                visibleFlagVisibility = 0;
            }
            long addressTextDirty = dirtyFlags & 0x300200L;
            if (addressTextDirty != 0L) {
                Property<String> addressTextProperty;
                if (memberInfo != null) {
                    addressTextProperty = memberInfo.addressText;
                } else {
                    addressTextProperty = null;
                }
                updateRegistration(9, addressTextProperty);
                if (addressTextProperty != null) {
                    addressText = addressTextProperty.get();
                } else {
                    addressText = null;
                }
                // Unlike the name and subtitle texts, an empty address hides mTextAccount just as
                // a null one does.
                boolean addressEmpty = TextUtils.isEmpty(addressText);
                if (addressTextDirty != 0L) {
                    if (addressEmpty) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
                if (addressEmpty) {
                    addressVisibility = View.GONE;
                } else {
                    addressVisibility = View.VISIBLE;
                }
            } else {
                addressText = null;
                addressVisibility = 0;
            }
            long vipFlagDirty = dirtyFlags & 0x300400L;
            if (vipFlagDirty != 0L) {
                Property<Boolean> vipFlagProperty;
                if (memberInfo != null) {
                    vipFlagProperty = memberInfo.vipFlag;
                } else {
                    vipFlagProperty = null;
                }
                updateRegistration(10, vipFlagProperty);
                // A null flag unboxes to false and hides mDividerExtra and mRegionSecure; only a
                // true flag shows them.
                boolean vipFlag = ViewDataBinding.safeUnbox(vipFlagProperty != null ? vipFlagProperty.get() : null);
                if (vipFlagDirty != 0L) {
                    if (vipFlag) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                if (vipFlag) {
                    vipVisibility = View.VISIBLE;
                } else {
                    vipVisibility = View.GONE;
                }
            } else {
                vipVisibility = 0;
            }
            if ((dirtyFlags & 0x300800L) != 0L) {
                Property<String> qqTextProperty;
                if (memberInfo != null) {
                    qqTextProperty = memberInfo.qqText;
                } else {
                    qqTextProperty = null;
                }
                updateRegistration(11, qqTextProperty);
                if (qqTextProperty != null) {
                    qqText = qqTextProperty.get();
                } else {
                    qqText = null;
                }
            } else {
                qqText = null;
            }
            if ((dirtyFlags & 0x301000L) != 0L) {
                Property<String> avatarUrlProperty;
                if (memberInfo != null) {
                    avatarUrlProperty = memberInfo.avatarUrl;
                } else {
                    avatarUrlProperty = null;
                }
                updateRegistration(12, avatarUrlProperty);
                if (avatarUrlProperty != null) {
                    avatarUrl = avatarUrlProperty.get();
                } else {
                    avatarUrl = null;
                }
            } else {
                avatarUrl = null;
            }
            if ((dirtyFlags & 0x302000L) != 0L) {
                Property<Drawable> levelDrawableProperty;
                if (memberInfo != null) {
                    levelDrawableProperty = memberInfo.levelDrawable;
                } else {
                    levelDrawableProperty = null;
                }
                updateRegistration(13, levelDrawableProperty);
                if (levelDrawableProperty != null) {
                    levelDrawable = levelDrawableProperty.get();
                } else {
                    levelDrawable = null;
                }
            } else {
                levelDrawable = null;
            }
            // The outer mask 0x384000 adds the secure bit 0x80000 because the summary reads both
            // flags. The inner 0x304000 test, which a secure-flag change alone does not meet, sets
            // bit 0x8000000 for a true flag or 0x4000000 for a false one; those bits decide which
            // notice click holder is read later.
            if ((dirtyFlags & 0x384000L) != 0L) {
                Property<Boolean> noticeFlagProperty;
                if (memberInfo != null) {
                    noticeFlagProperty = memberInfo.noticeFlag;
                } else {
                    noticeFlagProperty = null;
                }
                updateRegistration(14, noticeFlagProperty);
                noticeFlag = ViewDataBinding.safeUnbox(noticeFlagProperty != null ? noticeFlagProperty.get() : null);
                if ((dirtyFlags & 0x304000L) != 0L) {
                    if (noticeFlag) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                noNotice = !noticeFlag;
                // Bit 0x400000000 marks a true notice flag; the secure-flag step further down uses
                // it to fetch the current secure value for the summary.
                if ((dirtyFlags & 0x384000L) != 0L) {
                    if (noNotice) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
            } else {
                noticeFlag = false;
                noNotice = false;
            }
            if ((dirtyFlags & 0x308000L) != 0L) {
                Property<Drawable> avatarDrawableProperty;
                if (memberInfo != null) {
                    avatarDrawableProperty = memberInfo.avatarDrawable;
                } else {
                    avatarDrawableProperty = null;
                }
                updateRegistration(15, avatarDrawableProperty);
                if (avatarDrawableProperty != null) {
                    avatarDrawable = avatarDrawableProperty.get();
                } else {
                    avatarDrawable = null;
                }
            } else {
                avatarDrawable = null;
            }
            if ((dirtyFlags & 0x310000L) != 0L) {
                Property<Drawable> vipDrawableProperty;
                if (memberInfo != null) {
                    vipDrawableProperty = memberInfo.vipDrawable;
                } else {
                    vipDrawableProperty = null;
                }
                updateRegistration(16, vipDrawableProperty);
                if (vipDrawableProperty != null) {
                    vipDrawable = vipDrawableProperty.get();
                } else {
                    vipDrawable = null;
                }
            } else {
                vipDrawable = null;
            }
            if ((dirtyFlags & 0x320000L) != 0L) {
                Property<Drawable> extraDrawableProperty;
                if (memberInfo != null) {
                    extraDrawableProperty = memberInfo.extraDrawable;
                } else {
                    extraDrawableProperty = null;
                }
                updateRegistration(17, extraDrawableProperty);
                if (extraDrawableProperty != null) {
                    extraDrawable = extraDrawableProperty.get();
                } else {
                    extraDrawable = null;
                }
            } else {
                extraDrawable = null;
            }
            long subtitleTextDirty = dirtyFlags & 0x340000L;
            if (subtitleTextDirty != 0L) {
                Property<String> subtitleTextProperty;
                if (memberInfo != null) {
                    subtitleTextProperty = memberInfo.subtitleText;
                } else {
                    subtitleTextProperty = null;
                }
                updateRegistration(18, subtitleTextProperty);
                if (subtitleTextProperty != null) {
                    subtitleText = subtitleTextProperty.get();
                } else {
                    subtitleText = null;
                }
                // Only null hides mTextNotice; an empty subtitle keeps it visible with no text.
                boolean subtitleTextNull = subtitleText == null;
                if (subtitleTextDirty != 0L) {
                    if (subtitleTextNull) {
                        dirtyFlags |= 0x8000000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000000L;
                    }
                }
                if (subtitleTextNull) {
                    subtitleVisibility = View.GONE;
                } else {
                    subtitleVisibility = View.VISIBLE;
                }
            } else {
                subtitleText = null;
                subtitleVisibility = 0;
            }
            // secureVisibility and insecureVisibility are always opposite, so each view in the
            // secure update block is shown in exactly one of the two states. A null holder or
            // value counts as false, which shows the insecure group and hides the secure one.
            long secureFlagDirty = dirtyFlags & 0x380000L;
            if (secureFlagDirty != 0L) {
                if (memberInfo != null) {
                    secureFlagProperty = memberInfo.secureFlag;
                } else {
                    secureFlagProperty = null;
                }
                updateRegistration(19, secureFlagProperty);
                if (secureFlagProperty != null) {
                    secureFlagValue = secureFlagProperty.get();
                } else {
                    secureFlagValue = null;
                }
                secureFlag = ViewDataBinding.safeUnbox(secureFlagValue);
                if (secureFlagDirty != 0L) {
                    if (secureFlag) {
                        dirtyFlags = dirtyFlags | 0x20000000L | 0x2000000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10000000L | 0x1000000000000L;
                    }
                }
                secureVisibility = secureFlag ? View.VISIBLE : View.GONE;
                insecureVisibility = secureFlag ? View.GONE : View.VISIBLE;
            } else {
                secureVisibility = 0;
                insecureVisibility = 0;
                secureFlagProperty = null;
                secureFlagValue = null;
                secureFlag = false;
            }
        } else {
            // These placeholders satisfy Java's definite-assignment rule. None reaches a view,
            // because each apply step below is gated by the same mask as the section that computed
            // its value; since visibility 0 equals View.VISIBLE, changing a mask on one side only
            // would show views that should stay hidden.
            emailListener = null;
            bankCardListener = null;
            realNameListener = null;
            phoneListener = null;
            secureVisibility = 0;
            emailText = null;
            avatarUrl = null;
            insecureVisibility = 0;
            emailVisibility = 0;
            nicknameListener = null;
            balanceListener = null;
            identityListener = null;
            secureFlagProperty = null;
            secureFlagValue = null;
            secondaryListener = null;
            secureListener = null;
            vipListener = null;
            levelListener = null;
            wechatListener = null;
            addressListener = null;
            birthdayListener = null;
            genderListener = null;
            noticeFlag = false;
            noNotice = false;
            secureFlag = false;
            backListener = null;
            primaryListener = null;
            topRightListener = null;
            qqListener = null;
            iconDrawable = null;
            badgeDrawable = null;
            vipDrawable = null;
            extraDrawable = null;
            subtitleText = null;
            subtitleVisibility = 0;
            avatarDrawable = null;
            nameText = null;
            nameTextVisibility = 0;
            levelDrawable = null;
            visibleFlagVisibility = 0;
            vipVisibility = 0;
            realNameText = null;
            addressText = null;
            addressVisibility = 0;
            textColor = 0;
            qqText = null;
            phoneText = null;
            accountText = null;
        }
        // Runs for the model, full-rebind or secure bit. The second check records bit 0x800000
        // when lite or compact mode is on and 0x400000 when neither is; the secure-flag step below
        // reads 0x400000 because only then does the avatar depend on the secure flag.
        long modeDirty = dirtyFlags & 0x380000L;
        if (modeDirty != 0L) {
            if (modeDirty != 0L) {
                if (AppUtils.isLiteMode()) {
                    dirtyFlags |= 0x20000000000000L;
                } else {
                    dirtyFlags |= 0x10000000000000L;
                }
            }
            if ((dirtyFlags & 0x380000L) != 0L) {
                if (AppUtils.isLiteMode() || AppUtils.isCompactMode()) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        }
        View.OnClickListener noticeFlaggedListener;
        // Bit 0x8000000 was set this pass only for a true notice flag, so noticeFlaggedClick is
        // read just in that case; otherwise the local stays null and is not the one chosen below.
        if ((dirtyFlags & 0x8000000L) != 0L) {
            Property<View.OnClickListener> noticeFlaggedClick;
            if (memberInfo != null) {
                noticeFlaggedClick = memberInfo.noticeFlaggedClick;
            } else {
                noticeFlaggedClick = null;
            }
            if (noticeFlaggedClick != null) {
                noticeFlaggedListener = noticeFlaggedClick.get();
            } else {
                noticeFlaggedListener = null;
            }
        } else {
            noticeFlaggedListener = null;
        }
        View.OnClickListener noticeListener;
        // Bit 0x4000000 marks a false or null notice flag, the only case in which noticeClick is
        // read.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            Property<View.OnClickListener> noticeClick;
            if (memberInfo != null) {
                noticeClick = memberInfo.noticeClick;
            } else {
                noticeClick = null;
            }
            if (noticeClick != null) {
                noticeListener = noticeClick.get();
            } else {
                noticeListener = null;
            }
        } else {
            noticeListener = null;
        }
        // Bits 0x400000000 (notice flag true) and 0x400000 (neither lite nor compact mode) mark
        // the two consumers that need the real secure flag: the summary and the avatar. When only
        // the notice flag changed, the secure section did not run and left the flag false and its
        // holder null, so this step fetches the holder from the model again and reads the current
        // value.
        if ((dirtyFlags & 0x400400000L) != 0L) {
            if (memberInfo != null) {
                secureFlagProperty = memberInfo.secureFlag;
            }
            // Re-registers id 19 with the holder just fetched, the same holder the secure section
            // registers when it runs.
            updateRegistration(19, secureFlagProperty);
            // If the holder is still null, secureFlagValue is null as well, so the flag unboxes to
            // false.
            secureFlag = ViewDataBinding.safeUnbox(secureFlagProperty != null ? secureFlagProperty.get() : secureFlagValue);
            if ((dirtyFlags & 0x380000L) != 0L) {
                if (secureFlag) {
                    dirtyFlags = dirtyFlags | 0x20000000L | 0x2000000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10000000L | 0x1000000000000L;
                }
            }
        }
        // The avatar is hidden in lite or compact mode, otherwise by a true secure flag, otherwise
        // in simple mode. Example: lite and compact off, flag false, simple on gives GONE; every
        // mode off with flag false gives VISIBLE. This block must stay before the summary step,
        // which overwrites secureFlag.
        long avatarDirty = dirtyFlags & 0x380000L;
        int avatarVisibility;
        if (avatarDirty != 0L) {
            boolean hideByMode;
            if (AppUtils.isLiteMode() || AppUtils.isCompactMode()) {
                hideByMode = true;
            } else {
                hideByMode = secureFlag;
            }
            if (avatarDirty != 0L) {
                if (hideByMode) {
                    dirtyFlags |= 0x80000000000000L;
                } else {
                    dirtyFlags |= 0x40000000000000L;
                }
            }
            boolean hideAvatar;
            if (hideByMode) {
                hideAvatar = true;
            } else {
                hideAvatar = AppUtils.isSimpleMode();
            }
            if ((dirtyFlags & 0x380000L) != 0L) {
                if (hideAvatar) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
            avatarVisibility = hideAvatar ? View.GONE : View.VISIBLE;
        } else {
            avatarVisibility = 0;
        }
        View.OnClickListener noticeLayoutListener;
        if ((dirtyFlags & 0x304000L) != 0L) {
            // A false or null notice flag uses noticeListener, and a true one uses
            // noticeFlaggedListener. This relies on the notice bits set above, which made the
            // pass read the matching holder.
            noticeLayoutListener = !noticeFlag ? noticeListener : noticeFlaggedListener;
        } else {
            noticeLayoutListener = null;
        }
        // The summary shows only for a true notice flag together with a false secure flag. A false
        // notice flag forces secureFlag to true, which hides the summary; nothing after this step
        // reads secureFlag, so the overwrite has no other effect. Example: notice true and secure
        // false gives VISIBLE, notice false gives GONE whatever the secure flag.
        long summaryDirty = dirtyFlags & 0x384000L;
        int summaryVisibility;
        if (summaryDirty != 0L) {
            if (noNotice) {
                secureFlag = true;
            }
            if (summaryDirty != 0L) {
                if (secureFlag) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            summaryVisibility = secureFlag ? View.GONE : View.VISIBLE;
        } else {
            summaryVisibility = 0;
        }
        if ((dirtyFlags & 0x301000L) != 0L) {
            // The avatar URL is the image source. The same default avatar drawable is passed for
            // both drawable arguments.
            BindingAdapters.loadImage(this.mCircleAvatar, avatarUrl,
                    getDrawableFromResource(this.mCircleAvatar, R.drawable.core_default_user_avatar),
                    getDrawableFromResource(this.mCircleAvatar, R.drawable.core_default_user_avatar));
        }
        // Each view here follows the secure flag, except mImageAvatar, which takes the combined
        // avatar result. Modes are not observed, so a mode switch reaches these views only on a
        // pass with the model, full-rebind or secure bit set.
        if ((dirtyFlags & 0x380000L) != 0L) {
            this.mTextTitle.setVisibility(insecureVisibility);
            this.mDividerName.setVisibility(insecureVisibility);
            this.mDividerTop.setVisibility(secureVisibility);
            this.mLayoutBalance.setVisibility(insecureVisibility);
            this.mLayoutBankCard.setVisibility(insecureVisibility);
            this.mLayoutPhone.setVisibility(secureVisibility);
            this.mRegionBirthday.setVisibility(insecureVisibility);
            this.mDividerBirthday.setVisibility(insecureVisibility);
            this.mLayoutVip.setVisibility(insecureVisibility);
            this.mLayoutExtra.setVisibility(secureVisibility);
            this.mImageAvatar.setVisibility(avatarVisibility);
            this.mLayoutSecure.setVisibility(insecureVisibility);
        }
        // The email text goes to mTextSubtitle, while its visibility is applied to mDividerHeader
        // and mLayoutTopRight rather than to that text view.
        if ((0x300004L & dirtyFlags) != 0L) {
            this.mDividerHeader.setVisibility(emailVisibility);
            TextViewBindingAdapter.setText(this.mTextSubtitle, emailText);
            this.mLayoutTopRight.setVisibility(emailVisibility);
        }
        // Listeners are reapplied only for a new model or a full rebind. mTextSecurity shares
        // emailListener with mRegionEmail, and mImageAvatar shares primaryListener with
        // mRegionPrimary.
        if ((0x300000L & dirtyFlags) != 0L) {
            this.mRegionBalance.setOnClickListener(balanceListener);
            this.mRegionIdentity.setOnClickListener(identityListener);
            this.mRegionBankCard.setOnClickListener(bankCardListener);
            this.mRegionEmail.setOnClickListener(emailListener);
            this.mRegionPhone.setOnClickListener(phoneListener);
            this.mRegionRealName.setOnClickListener(realNameListener);
            this.mRegionNickname.setOnClickListener(nicknameListener);
            this.mRegionGender.setOnClickListener(genderListener);
            this.mRegionBirthday.setOnClickListener(birthdayListener);
            this.mRegionAddress.setOnClickListener(addressListener);
            this.mRegionQq.setOnClickListener(qqListener);
            this.mRegionWechat.setOnClickListener(wechatListener);
            this.mRegionLevel.setOnClickListener(levelListener);
            this.mRegionVip.setOnClickListener(vipListener);
            this.mImageAvatar.setOnClickListener(primaryListener);
            this.mTextSecurity.setOnClickListener(emailListener);
            this.mRegionSecure.setOnClickListener(secureListener);
            this.mLayoutTopRight.setOnClickListener(topRightListener);
            this.mRegionPrimary.setOnClickListener(primaryListener);
            this.mRegionSecondary.setOnClickListener(secondaryListener);
            this.mButtonBack.setOnClickListener(backListener);
        }
        // Only invalidateAll's bit reaches this, so setMemberInfo alone does not refresh these two
        // views after the simple mode changes. mLayoutBankCard is driven separately by the secure
        // flag.
        if ((0x200000L & dirtyFlags) != 0L) {
            this.mRegionBankCard.setVisibility(AppUtils.isSimpleMode() ? View.GONE : View.VISIBLE);
            this.mDividerBankCard.setVisibility(AppUtils.isSimpleMode() ? View.GONE : View.VISIBLE);
        }
        // Each region gets one drawable holder as its title icon: vipDrawable here, then
        // extraDrawable on mRegionGender, iconDrawable on mRegionAddress and badgeDrawable on
        // mRegionQq; each is set only when its own bit or the model or full-rebind bit is pending.
        if ((0x310000L & dirtyFlags) != 0L) {
            this.mRegionNickname.setTitleIcon(vipDrawable);
        }
        if ((0x320000L & dirtyFlags) != 0L) {
            this.mRegionGender.setTitleIcon(extraDrawable);
        }
        if ((0x300020L & dirtyFlags) != 0L) {
            this.mRegionAddress.setTitleIcon(iconDrawable);
        }
        if ((0x300080L & dirtyFlags) != 0L) {
            this.mRegionQq.setTitleIcon(badgeDrawable);
        }
        // Runs under the same 0x304000 mask as the choice between the two notice listeners, so the
        // chosen listener is always freshly computed when applied.
        if ((dirtyFlags & 0x304000L) != 0L) {
            this.mLayoutNotice.setOnClickListener(noticeLayoutListener);
        }
        if ((0x340000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mTextNotice, subtitleText);
            this.mTextNotice.setVisibility(subtitleVisibility);
        }
        // mRegionWechat's title icon comes from avatarDrawable, not from avatarUrl, which feeds
        // mCircleAvatar.
        if ((0x308000L & dirtyFlags) != 0L) {
            this.mRegionWechat.setTitleIcon(avatarDrawable);
        }
        // Text and visibility share one mask, so a null name both clears and hides mTextLevel in
        // the same pass.
        if ((dirtyFlags & 0x300001L) != 0L) {
            TextViewBindingAdapter.setText(this.mTextLevel, nameText);
            this.mTextLevel.setVisibility(nameTextVisibility);
        }
        if ((0x302000L & dirtyFlags) != 0L) {
            this.mRegionLevel.setTitleIcon(levelDrawable);
        }
        // mRegionPrimary takes its visibility from here, its title from the account text and its
        // click from primaryListener, each behind a different mask.
        if ((dirtyFlags & 0x300100L) != 0L) {
            this.mDividerVip.setVisibility(visibleFlagVisibility);
            this.mRegionPrimary.setVisibility(visibleFlagVisibility);
        }
        if ((0x300400L & dirtyFlags) != 0L) {
            this.mDividerExtra.setVisibility(vipVisibility);
            this.mRegionSecure.setVisibility(vipVisibility);
        }
        if ((0x300010L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mTextName, realNameText);
        }
        if ((0x300200L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mTextAccount, addressText);
            this.mTextAccount.setVisibility(addressVisibility);
        }
        // Runs after the text update above, and only when the color property, the model or a
        // full rebind is pending. A text change alone keeps the previous color.
        if ((0x300040L & dirtyFlags) != 0L) {
            this.mTextAccount.setTextColor(textColor);
        }
        // Uses the summary's combined condition, so it also runs when only the secure flag
        // changed, not just the notice flag.
        if ((dirtyFlags & 0x384000L) != 0L) {
            this.mLayoutSummary.setVisibility(summaryVisibility);
        }
        // mTextSecurity takes its text from qqText and its click from emailListener.
        if ((0x300800L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mTextSecurity, qqText);
        }
        // The phone text fills mRegionInfo through setInfo rather than as a title.
        if ((0x300008L & dirtyFlags) != 0L) {
            this.mRegionInfo.setInfo(phoneText);
        }
        // The account text becomes mRegionPrimary's title; with a null model the title is set to
        // null.
        if ((dirtyFlags & 0x300002L) != 0L) {
            this.mRegionPrimary.setTitle(accountText);
        }
    }
}
