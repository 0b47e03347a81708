/*
 * Backs the user center menu: the signed-in user's summary properties and a click-listener
 * property for each menu action. setUser fills the summary from a UserInfo, or clears it for null,
 * and MemberFragment calls it on every user update. Screen actions build an intent through the
 * LoginActivity router on each click and pass it to open, which skips a null intent. Web actions
 * look up their page address in the config only when clicked, and open a web screen titled with a
 * string resource. Logout goes straight to UserSession, and the menu updates through
 * MemberFragment's subscription.
 */
package com.bratavik.lottery.member.viewmodel;

import android.content.Intent;
import android.view.View;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.ui.base.BaseViewModel;
import com.bratavik.android.ui.base.Page;
import com.bratavik.android.ui.binding.property.Property;
import com.bratavik.lottery.core.ConfigManager;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.models.UserInfo;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.member.R;

/**
 * View model of the user center menu (member_user_center_menu): the signed-in user's summary and
 * the menu's actions. Screens of the app open through the router; the account pages (recharge,
 * withdraw, coupons ...) are the web pages the server's config names.
 */
public class MemberViewModel extends BaseViewModel {

    public final Property<String> name = Property.empty();
    public final Property<String> phone = Property.empty();
    public final Property<String> level = Property.empty();
    public final Property<String> account = Property.empty();
    public final Property<String> avatarUrl = Property.empty();
    public final Property<Boolean> loggedIn = Property.create(false);

    /**
     * router() is called on each click, not once at construction, so each click builds a fresh
     * intent.
     */
    public final Property<View.OnClickListener> loginClick = Property.create(v -> open(router().createLoginIntent()));
    public final Property<View.OnClickListener> registerClick = Property.create(v -> open(router().createRegisterIntent()));
    public final Property<View.OnClickListener> articleClick = Property.create(v -> open(router().createArticleIntent()));
    public final Property<View.OnClickListener> userInfoClick = Property.create(v -> open(router().createMemberInfoIntent()));
    public final Property<View.OnClickListener> settingClick = Property.create(v -> open(router().createSettingIntent()));
    public final Property<View.OnClickListener> authenticationClick =
            Property.create(v -> open(router().createAuthenticationIntent()));
    /**
     * For example, a click on recharge reads getPageUrl("recharge"). If the config has an address,
     * it opens a web screen titled member_recharge at that address; if not, the click does
     * nothing.
     */
    public final Property<View.OnClickListener> rechargeClick = webPage("recharge", R.string.member_recharge);
    public final Property<View.OnClickListener> accountDetailClick = webPage("accountDetail", R.string.member_account_detail);
    public final Property<View.OnClickListener> withdrawClick = webPage("withdraw", R.string.member_withdraw);
    public final Property<View.OnClickListener> couponClick = webPage("coupon", R.string.member_coupon);
    public final Property<View.OnClickListener> messageClick = webPage("message", R.string.member_message);
    public final Property<View.OnClickListener> serviceClick = webPage("service", R.string.member_service);
    public final Property<View.OnClickListener> aboutUsClick = webPage("aboutUs", R.string.member_about_us);
    public final Property<View.OnClickListener> authTapeClick = webPage("authTape", R.string.member_auth_tape);
    public final Property<View.OnClickListener> gameClick = webPage("game", R.string.member_game);
    /**
     * Only tells UserSession to log out. The user's properties change when the session later
     * publishes a null user, which MemberFragment passes to setUser.
     */
    public final Property<View.OnClickListener> logoutClick = Property.create(v -> UserSession.getInstance().logout());

    public MemberViewModel(Page page) {
        super(page);
    }

    /** Shows the user (null: logged out). */
    public void setUser(UserInfo user) {
        name.set(user == null ? null : user.getName());
        phone.set(user == null ? null : user.getPhone());
        level.set(user == null ? null : user.getLevel());
        account.set(user == null ? null : user.getAccount());
        avatarUrl.set(user == null ? null : user.getAvatar());
        loggedIn.set(user != null);
    }

    /**
     * The config is read inside the listener, so a config loaded after the menu was built is still
     * used. getString is called at click time through the page's context.
     */
    private Property<View.OnClickListener> webPage(String pageName, int titleId) {
        return Property.create(v -> {
            String url = ConfigManager.getInstance().getConfig().getPageUrl(pageName);
            if (url != null) {
                open(router().createWebIntent(page.getContext().getString(titleId), url));
            }
        });
    }

    /**
     * Returns whatever IntentBuilder.of gives for LoginActivity. Its create...Intent methods
     * supply the intents that open() receives.
     */
    private static LoginActivity router() {
        return IntentBuilder.of(LoginActivity.class);
    }

    /** Opens a screen; the router answers null for one this app has not (sign-in, register). */
    private void open(Intent intent) {
        if (intent != null) {
            page.startActivity(intent);
        }
    }
}
