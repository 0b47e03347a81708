/*
 * Hosts the betting screen: it picks a lottery type, places the matching betting fragment in the
 * container and keeps the header in step with that type and the user session. The chosen type
 * lives in lotteryTypeHolder. onCreate writes it first, then switchLotteryType (from onNewIntent
 * and the sales dialog) and LotteryTypeChangedEvent on the event bus change it. The title, the
 * header button and onSaveInstanceState read it. onCreate collects its subscriptions in one
 * composite that onDestroy releases. finish only asks for confirmation, and the exit dialog's
 * result calls finishActivity to really close.
 */
package com.bratavik.lottery.phone.app.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.events.Event;
import com.bratavik.android.core.reactive.ReplayValueSubject;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.android.ui.dialogs.message.MessageDialogBuilder;
import com.bratavik.lottery.betting.BettingHabitsManager;
import com.bratavik.lottery.betting.digit.general.dcball.views.DcBallBettingFragment;
import com.bratavik.lottery.betting.digit.general.fc3d.views.Fc3dBettingFragment;
import com.bratavik.lottery.betting.digit.general.pl3.views.Pl3BettingFragment;
import com.bratavik.lottery.betting.digit.general.superlotto.views.SuperLottoBettingFragment;
import com.bratavik.lottery.betting.digit.quick.k3.views.Fast3BettingFragment;
import com.bratavik.lottery.betting.digit.quick.tc11x5.views.Gd11C5BettingFragment;
import com.bratavik.lottery.betting.digit.quick.tc11x5.views.MuchHappyBettingFragment;
import com.bratavik.lottery.betting.models.BettingCategoryUserHabits;
import com.bratavik.lottery.betting.sports.jc.rank.views.JcRankBettingFragment;
import com.bratavik.lottery.betting.sports.jj.bjdc.views.BjdcBettingFragment;
import com.bratavik.lottery.betting.sports.jj.jclq.views.JclqBettingFragment;
import com.bratavik.lottery.betting.sports.jj.jczq.views.JczqBettingFragment;
import com.bratavik.lottery.betting.sports.tradition.views.TraditionBettingFragment;
import com.bratavik.lottery.betting.views.BaseBettingFragment;
import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.LotteryApp;
import com.bratavik.lottery.core.LotteryType;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.models.BasicData;
import com.bratavik.lottery.core.models.UserInfo;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.helpers.ImageLoader;
import com.bratavik.lottery.main.views.BaseMainActivity;
import com.bratavik.lottery.member.views.MemberFragment;
import com.bratavik.lottery.phone.app.R;
import com.bratavik.lottery.phone.app.sales.SalesDialogFragment;
import com.bratavik.lottery.push.PushHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class MainActivity extends BaseMainActivity {
    private static final String TAG_PREFIX = "IndexActivity.";
    
    private static final String TAG_EXIT_DIALOG = TAG_PREFIX + "EXIT";
    private static final String TAG_LOTTERY_SALES_DIALOG = TAG_PREFIX + "LOTTERY_SALES_DIALOG";
    
    /**
     * The same key names the intent extra, which is an int id, and the saved-state entry, which is
     * a parcelable LotteryType.
     */
    private static final String EXTRA_LOTTERY_TYPE = "LOTTERY_TYPE";
    
    /**
     * Stays null until onCreate creates it, which is why onSaveInstanceState and the header button
     * check it before use.
     */
    private ReplayValueSubject<LotteryType> lotteryTypeHolder;
    
    /**
     * Holds the empty subscription until onCreate replaces it, so onDestroy never calls
     * unsubscribe on null.
     */
    private Subscription subscriptions = Subscriptions.empty();
    private final SerialSubscription serialSubscription = new SerialSubscription();
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        
        // The type is saved only when one is known; a restore without the entry falls back to the
        // intent extra or the habits default.
        if(lotteryTypeHolder != null && lotteryTypeHolder.get() != null) {
            outState.putParcelable(EXTRA_LOTTERY_TYPE, lotteryTypeHolder.get());
        }
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.lpa_main);
        
        final CompositeSubscription compositeSubscription = new CompositeSubscription();
        subscriptions = compositeSubscription;
        
        // Type precedence is saved state (the type shown before recreation), then intent extra,
        // then the habits default. Only the habits path supplies a category, so the other paths
        // open the fragment with a null category.
        LotteryType lotteryType = null;
        // -1 marks a missing extra, and the test below ignores any id of -1 or less.
        final int extraLotteryId = getIntent().getIntExtra(EXTRA_LOTTERY_TYPE, -1);
        
        // Example: after a rotation with Toto9 saved and extra 5 in the intent, the saved entry is
        // non-null, so this test fails and Toto9 is read below; on a first launch with extra 5,
        // toLotteryType(5) is taken.
        if(extraLotteryId > -1 && (savedInstanceState == null || savedInstanceState.getParcelable(EXTRA_LOTTERY_TYPE) == null)) {
            lotteryType = toLotteryType(extraLotteryId);
        }
        
        if(lotteryType == null && savedInstanceState != null) {
            lotteryType = savedInstanceState.getParcelable(EXTRA_LOTTERY_TYPE);
        }
        
        Integer category = null;
        
        // Also reached when the extra id cannot be mapped to a type; the category comes from the
        // stored habits for the default type and stays null if there are none.
        if(lotteryType == null) {
            lotteryType = BettingHabitsManager.getInstance().getDefaultLotteryType();
            final BettingCategoryUserHabits userHabits = BettingHabitsManager.getInstance().getCategoryHabits(lotteryType);
            
            if(userHabits != null) {
                category = userHabits.getCategory();
            }
        }
        
        lotteryTypeHolder = ReplayValueSubject.create(lotteryType);

        final PublishSubject<Event> eventBus = getEventBus();
        
        final TextView titleView = (TextView) findViewById(R.id.bratavik_ui_page_header_title);
        final View userButton = findViewById(R.id.main_user);
        final View userNotLoggedInButton = findViewById(R.id.main_user_not_logged);
        final View hasNewMessageIndicator = findViewById(R.id.main_has_new_message);
        final CircleImageView imageView = (CircleImageView) findViewById(R.id.main_user_logged_avatar);
        final View headerRightButton = findViewById(R.id.core_header_button_right);
        
        final View recommendWrapper = findViewById(R.id.main_recommend);
        final TextView recommendFlagView = (TextView) findViewById(R.id.main_recommend_flag);
        
        // Both user buttons only open the side menu, while the title opens the sales dialog, whose
        // choice comes back through onDialogResult.
        compositeSubscription.add(RxView.clicks(userButton).subscribe(new Action1<Void>() {
            @Override
            public void call(final Void aVoid) {
                onUserClicked(aVoid);
            }
        }));
        
        compositeSubscription.add(RxView.clicks(userNotLoggedInButton).subscribe(new Action1<Void>() {
            @Override
            public void call(final Void aVoid) {
                onLoginClicked(aVoid);
            }
        }));
        
        compositeSubscription.add(RxView.clicks(titleView).subscribe(new Action1<Void>() {
            @Override
            public void call(final Void aVoid) {
                showLotterySalesDialog(aVoid);
            }
        }));
        
        // Runs for each type the holder emits, so a switch from the intent, the dialog or a
        // fragment event relabels the header; tradition sports types share one fixed title instead
        // of their own name plus the suffix.
        compositeSubscription.add(lotteryTypeHolder.replayLast().subscribe(new Action1<LotteryType>() {
            @Override
            public void call(final LotteryType lotteryType) {
                if(lotteryType.isTraditionSports()) {
                    titleView.setText("足彩购彩");
                } else {
                    titleView.setText(lotteryType.getName() + "购彩");
                }
            }
        }));
        
        // A betting fragment can change the type itself; only the holder is updated here and no
        // new fragment is placed, so the title and the saved state follow the fragment.
        compositeSubscription.add(eventBus.ofType(BaseBettingFragment.LotteryTypeChangedEvent.class).subscribe(new Action1<BaseBettingFragment.LotteryTypeChangedEvent>() {
            @Override
            public void call(final BaseBettingFragment.LotteryTypeChangedEvent event) {
                lotteryTypeHolder.set(event.getLotteryType());
            }
        }));
        
        setMenuFragment(MemberFragment.newInstance(), null);
        
        // On recreation the fragment manager restores the earlier betting fragment, so one is
        // added only on a first creation; adding it again would replace the restored fragment and
        // its state.
        if(savedInstanceState == null) {
            showBettingFragment(lotteryType, category);
        }
        
        compositeSubscription.add(RxView.clicks(headerRightButton).subscribe(new Action1<Void>() {
            @Override
            public void call(final Void aVoid) {
                // Does nothing while no type is known.
                if(lotteryTypeHolder != null && lotteryTypeHolder.get() != null) {
                    startActivity(IntentBuilder.of(LoginActivity.class).lotteryIntent(lotteryTypeHolder.get()));
                }
            }
        }));
        
        compositeSubscription.add(RxView.clicks(recommendWrapper).subscribe(new Action1<Void>() {
            @Override
            public void call(final Void aVoid) {
                openRecommend(aVoid);
            }
        }));
        
        compositeSubscription.add(UserSession.getInstance().observeUserInfo().subscribe(new Action1<UserInfo>() {
            @Override
            public void call(final UserInfo userInfo) {
                // Null user info means signed out: the login button shows and the avatar and
                // message dot hide.
                if(userInfo == null) {
                    userNotLoggedInButton.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    hasNewMessageIndicator.setVisibility(View.GONE);
                } else {
                    ImageLoader.load(imageView, userInfo.getAvatar(), R.drawable.core_default_user_avatar);
                    userNotLoggedInButton.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    // The dot shows only for a positive count: null or 0 hides it, 3 shows it.
                    hasNewMessageIndicator
                        .setVisibility(userInfo.getHasNewMessageCount() == null || userInfo.getHasNewMessageCount() <= 0 ? View.GONE : View.VISIBLE);
                }
            }
        }));
        
        // Maps each basic data value to its recommend config and updates the flag label from the
        // result.
        compositeSubscription.add(LotteryApp.getInstance().observeBasicData(new Func1<BasicData, BasicData.RecommendConfig>() {
            @Override
            public BasicData.RecommendConfig call(final BasicData basicData) {
                return basicData.getRecommend();
            }
        }).subscribe(new Action1<BasicData.RecommendConfig>() {
            @Override
            public void call(final BasicData.RecommendConfig config) {
                updateRecommendFlag(recommendFlagView, config);
            }
        }));
    }
    
    private void onUserClicked(final Void v) {
        openMenu();
    }
    
    private void onLoginClicked(final Void v) {
        openMenu();
    }
    
    private void showLotterySalesDialog(final Void event) {
        SalesDialogFragment.newInstance().show(getSupportFragmentManager(), TAG_LOTTERY_SALES_DIALOG);
    }
    
    private void openRecommend(final Void aVoid) {
        startActivity(IntentBuilder.of(LoginActivity.class).createRecommendIntent());
    }
    
    private static void updateRecommendFlag(final TextView recommendFlagView, final BasicData.RecommendConfig config) {
        // A null config or an empty flag hides the label, so no blank badge is shown.
        if(config == null || TextUtils.isEmpty(config.getFlag())) {
            recommendFlagView.setVisibility(View.GONE);
        } else {
            recommendFlagView.setText(config.getFlag());
            recommendFlagView.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        
        setIntent(intent);
        
        // setIntent runs first so that getIntent here and in any later code reads this intent; a
        // valid id switches the type and closes the menu, and a missing or negative extra leaves
        // the screen as it is.
        if(intent.getIntExtra(EXTRA_LOTTERY_TYPE, -1) >= 0) {
            final int extraLotteryId = getIntent().getIntExtra(EXTRA_LOTTERY_TYPE, -1);
            
            if(extraLotteryId == -1) {
                return;
            }
            
            switchLotteryType(extraLotteryId);
            
            closeMenu();
        }
    }
    
    @Override
    protected void onDestroy() {
        // Subscriptions are dropped before super.onDestroy so no click, session or data callback
        // reaches the views of a destroyed activity.
        serialSubscription.unsubscribe();
        subscriptions.unsubscribe();
        super.onDestroy();
        
        PushHelper.onMainDestroy(this);
    }
    
    @Override
    public void finish() {
        // Overrides the normal finish, so back or any finish call only shows the exit
        // confirmation; the activity closes only through onDialogResult and finishActivity.
        MessageDialogBuilder.create()
                .setMessage(String.format(getString(R.string.core_exit_reminder), AppConfig.getAppName()))
                .setPositiveButton().setNegativeButton().build()
                .show(getSupportFragmentManager(), TAG_EXIT_DIALOG);
    }
    
    public void finishActivity() {
        // Calls the platform finish directly, bypassing the confirmation dialog.
        super.finish();
    }
    
    private void showBettingFragment(final LotteryType lotteryType, final Integer category) {
        BaseBettingFragment lotteryFragment = null;
        
        // A type not listed here leaves the fragment null and the container unchanged; JcRank
        // ignores the category, and the four tradition types share one fragment that takes the
        // type instead of a category.
        switch(lotteryType) {
            case Jczq: {
                lotteryFragment = JczqBettingFragment.newInstance(category);
                break;
            }
            case Jclq: {
                lotteryFragment = JclqBettingFragment.newInstance(category);
                break;
            }
            case JcRank: {
                lotteryFragment = JcRankBettingFragment.newInstance();
                break;
            }
            case Bjdc: {
                lotteryFragment = BjdcBettingFragment.newInstance(category);
                break;
            }
            case Fc3D: {
                lotteryFragment = Fc3dBettingFragment.newInstance(category);
                break;
            }
            case Gd11C5: {
                lotteryFragment = Gd11C5BettingFragment.newInstance(category);
                break;
            }
            case Fast3: {
                lotteryFragment = Fast3BettingFragment.newInstance(category);
                break;
            }
            case Toto14:
            case Toto9:
            case Toto6:
            case Goal4: {
                lotteryFragment = TraditionBettingFragment.newInstance(lotteryType);
                break;
            }
            case MuchHappy: {
                lotteryFragment = MuchHappyBettingFragment.newInstance(category);
                break;
            }
            case SuperLotto: {
                lotteryFragment = SuperLottoBettingFragment.newInstance(category);
                break;
            }
            case DcBall: {
                lotteryFragment = DcBallBettingFragment.newInstance(category);
                break;
            }
            case Pl3: {
                lotteryFragment = Pl3BettingFragment.newInstance(category);
                break;
            }
        }
        
        if(lotteryFragment != null) {
            // commitAllowingStateLoss lets this run from onNewIntent or a dialog result even after
            // state was saved, where a plain commit throws; the cost is that this replacement can
            // be lost if the activity is then recreated.
            getSupportFragmentManager().beginTransaction().replace(R.id.main_lottery_betting_container, lotteryFragment)
                .commitAllowingStateLoss();
        }
    }
    
    private LotteryType toLotteryType(final int id) {
        // 1003 maps to Toto9 instead of the regular lookup
        if(id == LotteryType.TRADITION_GROUP_ID) {
            return LotteryType.Toto9;
        } else {
            // Callers treat a null result as no type: switchLotteryType returns early and onCreate
            // falls back to the habits default.
            return LotteryType.getLotteryType(id);
        }
    }
    
    private void switchLotteryType(final int id) {
        
        final LotteryType type = toLotteryType(id);

        // An id that maps to no type is ignored.
        if(type == null) {
            return;
        }
        
        // Choosing the type already shown does nothing, so the current fragment and its input are
        // kept rather than replaced.
        if(lotteryTypeHolder.get() == type) {
            return;
        }
        
        // The holder is set before the fragment is placed so the title changes at once; a switch
        // always opens the fragment with a null category.
        lotteryTypeHolder.set(type);
        
        showBettingFragment(type, null);
    }
    
    @Override
    public void onDialogResult(final DialogFragment dialogFragment, final BaseDialogFragment.DialogResult result) {
        // Results are routed by fragment tag, and dialogs with any other tag go to the base
        // activity.
        if(TAG_EXIT_DIALOG.equals(dialogFragment.getTag())) {
            if(BaseDialogFragment.ButtonResult.class.isInstance(result)) {
                // Only a button result whose index equals Integer.MAX_VALUE dismisses the dialog
                // and closes the activity; any other button leaves the activity open.
                if(Integer.MAX_VALUE == ((BaseDialogFragment.ButtonResult) result).getButton()) {
                    dialogFragment.dismiss();
                    finishActivity();
                }
            }
        } else if(TAG_LOTTERY_SALES_DIALOG.equals(dialogFragment.getTag())) {
            // Unlike onNewIntent, a switch from the sales dialog does not call
            // closeMenu.
            if(SalesDialogFragment.SalesTypeArg.class.isInstance(result)) {
                final SalesDialogFragment.SalesTypeArg salesTypeDialogArg = (SalesDialogFragment.SalesTypeArg) result;
                // The dialog is dismissed before the switch, and the switch is skipped inside
                // switchLotteryType when the chosen type is already shown.
                dialogFragment.dismiss();
                switchLotteryType(salesTypeDialogArg.getLotteryType());
            }
        } else {
            super.onDialogResult(dialogFragment, result);
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the call in onResume so the analytics agent sees each time the screen is
        // shown and left.
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
