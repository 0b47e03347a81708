/*
 * Holds what the member info screen shows, as observable Property fields the layout binds to. It
 * has text properties, drawables, a text colour, four boolean flags and a set of click-listener
 * properties. setUser is the one method that fills them, copying a UserInfo into the texts, avatar
 * address, subtitle and three of the flags. MemberInfoFragment creates one model per view and
 * calls setUser whenever a non-null user arrives. The page passed to the constructor is used later
 * for its context (string formatting) and its activity (the back action).
 */
package com.bratavik.lottery.member.viewmodel;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bratavik.android.ui.base.BaseViewModel;
import com.bratavik.android.ui.base.Page;
import com.bratavik.android.ui.binding.property.Property;
import com.bratavik.lottery.core.models.UserInfo;
import com.bratavik.lottery.member.R;

/**
 * View model of the member info screen (member_info). Its flags are the screen's modes: visible
 * shows the account row, vip the VIP row, notice the notice banner, and secure hides the money
 * rows (balance, bank card, VIP) and shows the phone rows instead.
 */
public class MemberInfoViewModel extends BaseViewModel {

    /**
     * These start from Property.empty(). setUser overwrites name, account, email, phone, real
     * name, avatar address and subtitle on every call.
     */
    public final Property<String> nameText = Property.empty();
    public final Property<String> accountText = Property.empty();
    public final Property<String> emailText = Property.empty();
    public final Property<String> phoneText = Property.empty();
    public final Property<String> realNameText = Property.empty();
    public final Property<String> addressText = Property.empty();
    public final Property<String> qqText = Property.empty();
    /** The avatar's address (the header's image shows it). */
    public final Property<String> avatarUrl = Property.empty();
    public final Property<String> subtitleText = Property.empty();

    public final Property<Drawable> iconDrawable = Property.empty();
    public final Property<Drawable> badgeDrawable = Property.empty();
    public final Property<Drawable> levelDrawable = Property.empty();
    public final Property<Drawable> avatarDrawable = Property.empty();
    public final Property<Drawable> vipDrawable = Property.empty();
    public final Property<Drawable> extraDrawable = Property.empty();
    public final Property<Integer> textColor = Property.empty();

    /**
     * Created with false, so before the first setUser the view sees false for all four flags
     * rather than no value.
     */
    public final Property<Boolean> visibleFlag = Property.create(false);
    public final Property<Boolean> vipFlag = Property.create(false);
    public final Property<Boolean> noticeFlag = Property.create(false);
    public final Property<Boolean> secureFlag = Property.create(false);

    public final Property<View.OnClickListener> levelClick = Property.empty();
    public final Property<View.OnClickListener> qqClick = Property.empty();
    public final Property<View.OnClickListener> identityClick = Property.empty();
    public final Property<View.OnClickListener> addressClick = Property.empty();
    public final Property<View.OnClickListener> bankCardClick = Property.empty();
    public final Property<View.OnClickListener> topRightClick = Property.empty();
    public final Property<View.OnClickListener> genderClick = Property.empty();
    public final Property<View.OnClickListener> emailClick = Property.empty();
    public final Property<View.OnClickListener> secureClick = Property.empty();
    public final Property<View.OnClickListener> nicknameClick = Property.empty();
    public final Property<View.OnClickListener> vipClick = Property.empty();
    public final Property<View.OnClickListener> secondaryClick = Property.empty();
    public final Property<View.OnClickListener> birthdayClick = Property.empty();
    public final Property<View.OnClickListener> primaryClick = Property.empty();
    public final Property<View.OnClickListener> balanceClick = Property.empty();
    public final Property<View.OnClickListener> phoneClick = Property.empty();
    public final Property<View.OnClickListener> realNameClick = Property.empty();
    public final Property<View.OnClickListener> wechatClick = Property.empty();
    public final Property<View.OnClickListener> noticeClick = Property.empty();
    public final Property<View.OnClickListener> noticeFlaggedClick = Property.empty();
    /**
     * Of the click properties, only this one is created with a listener. It finishes the hosting
     * activity when clicked, and does nothing when the page is no longer attached to an activity
     * (getActivity() is null).
     */
    public final Property<View.OnClickListener> backClick = Property.create(v -> {
        if (page.getActivity() != null) {
            page.getActivity().finish();
        }
    });

    /**
     * The page passed here is the one that backClick and setUser reach through the inherited page
     * field, for its activity and its context.
     */
    public MemberInfoViewModel(Page page) {
        super(page);
    }

    /** Shows the user's rows; a user with new messages gets the notice banner. */
    public void setUser(UserInfo user) {
        // The user must be non-null, since its getters are called directly. Each call replaces
        // every copied value, so a field the user lacks becomes whatever its getter returns,
        // possibly null.
        nameText.set(user.getName());
        accountText.set(user.getAccount());
        emailText.set(user.getEmail());
        phoneText.set(user.getPhone());
        realNameText.set(user.getRealName());
        avatarUrl.set(user.getAvatar());
        // The count may be null. With 3 messages, the subtitle is member_new_messages formatted
        // with 3 and noticeFlag becomes true. With 0 or null, the subtitle is set to null and
        // noticeFlag is false.
        Integer messages = user.getHasNewMessageCount();
        subtitleText.set(messages != null && messages > 0
                ? page.getContext().getString(R.string.member_new_messages, messages) : null);
        // Only a null account hides the row. An empty account string still sets the flag to true.
        visibleFlag.set(user.getAccount() != null);
        // isVipExpert returns a Boolean that may be null. TRUE.equals treats null the same as
        // false.
        vipFlag.set(Boolean.TRUE.equals(user.isVipExpert()));
        noticeFlag.set(messages != null && messages > 0);
    }
}
