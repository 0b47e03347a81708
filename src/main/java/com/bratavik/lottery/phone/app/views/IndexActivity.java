/*
 * Hosts the main betting screen, where a header radio group picks a lottery sales category, a
 * container shows the matching betting fragment and a side menu holds the member fragment. The
 * current type lives in lotteryTypeHolder. onCreate seeds it from saved state, the launch intent
 * or the last-used habit. Later, selectLotteryType, onNewIntent, dialog results and fragments'
 * LotteryTypeChangedEvent update it, and a subscription keeps the header filter button in step.
 * The user header follows the session's user info, and each resume requests home data that may pop
 * up an ad dialog whose show time is kept in preferences for the next request.
 */
package com.bratavik.lottery.phone.app.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.core.classes.KeyValueInfo;
import com.bratavik.android.core.reactive.ReplayValueSubject;
import com.bratavik.android.core.utils.DateTimeUtil;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.android.ui.dialogs.message.MessageDialogBuilder;
import com.bratavik.lottery.betting.BettingHabitsManager;
import com.bratavik.lottery.betting.events.BettingFilterEvent;
import com.bratavik.lottery.betting.models.BettingCategoryUserHabits;
import com.bratavik.lottery.betting.sports.tradition.views.TraditionBettingFragment;
import com.bratavik.lottery.betting.views.BaseBettingFragment;
import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.LotteryApp;
import com.bratavik.lottery.core.LotteryType;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.models.BasicData;
import com.bratavik.lottery.core.models.UserInfo;
import com.bratavik.lottery.core.helpers.HeaderViewFactory;
import com.bratavik.lottery.core.helpers.ImageLoader;
import com.bratavik.lottery.core.widgets.dialogs.AdWebDialogFragment;
import com.bratavik.lottery.main.models.HomeData;
import com.bratavik.lottery.main.requests.HomeDataRequest;
import com.bratavik.lottery.main.views.BaseMainActivity;
import com.bratavik.lottery.member.views.MemberFragment;
import com.bratavik.lottery.phone.app.R;
import com.bratavik.lottery.phone.app.sales.SalesDialogFragment;
import com.bratavik.lottery.push.PushHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class IndexActivity extends BaseMainActivity {

	/**
	 * Intent extra and saved-state key for the lottery type; onCreate and onNewIntent read the
	 * same "LOTTERY_TYPE" literal, so both must keep this value.
	 */
	public static String LOTTERY_TYPE_KEY = "LOTTERY_TYPE";

	/**
	 * CLEAR_TOP removes activities stacked above an existing instance; when that instance receives
	 * the intent, onNewIntent switches it to the given type.
	 */
	public static Intent createIntent(int lotteryType) {
		Intent intent = newIntent(IndexActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(LOTTERY_TYPE_KEY, lotteryType);
		return intent;
	}

	private static final String TAG_PREFIX = "IndexActivity.";

	private static final String LOTTERY_SALES_DIALOG_TAG = TAG_PREFIX
			+ "LOTTERY_SALES_DIALOG";

	private static final String EXIT_DIALOG_TAG = TAG_PREFIX + "EXIT";

	private static final String HOME_DATA_PREFS_NAME = "Home_DATA";

	private static final String AD_LAST_SHOW_TIME_KEY = "KEY_AD_LAST_SHOW_TIME";

	/**
	 * Built when the class loads, so AppConfig.getContext() must already return a context by then;
	 * only the last ad show time is stored here.
	 */
	private static final SharedPreferences homeDataPrefs = AppConfig.getContext()
			.getSharedPreferences(HOME_DATA_PREFS_NAME, Context.MODE_PRIVATE);

	/**
	 * Null until onCreate runs, which is why onSaveInstanceState checks it before reading.
	 */
	private ReplayValueSubject<LotteryType> lotteryTypeHolder;

	private final SerialSubscription serialSubscription = new SerialSubscription();

	/**
	 * Replaced in onCreate by a composite holding every view and stream subscription, all released
	 * in onDestroy; the empty default makes that unsubscribe harmless if onCreate never got that
	 * far.
	 */
	private Subscription subscriptions = Subscriptions.empty();

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the type only when one is set, so a recreation without it falls back to the intent
		// and habit logic in onCreate.
		if (this.lotteryTypeHolder != null
				&& this.lotteryTypeHolder.get() != null) {
			outState.putParcelable(LOTTERY_TYPE_KEY,
					this.lotteryTypeHolder.get());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lpa_index);

		CompositeSubscription subscriptions = new CompositeSubscription();
		this.subscriptions = subscriptions;

		// The type is picked in steps: a usable intent extra, then the last-used type, then the
		// Jczq default, with saved state overriding all. frequent takes the habit category for
		// that last-used type and is only filled when the intent gave no usable type.
		LotteryType lotteryType = null;
		Integer frequent = null;
		Intent intent = getIntent();
		int lotteryTypeValue = intent.getIntExtra("LOTTERY_TYPE", -1);
		// An extra of -1 or less means none was given; an id that resolves to null also falls
		// through to the habit lookup.
		if (lotteryTypeValue > -1) {
			lotteryType = resolveLotteryType(lotteryTypeValue);
		}

		if (lotteryType == null) {
			lotteryType = BettingHabitsManager.getInstance().getLastLotteryType();
			BettingCategoryUserHabits frequentCategory = BettingHabitsManager.getInstance().getCategoryHabits(
					lotteryType);
			if (frequentCategory != null) {
				frequent = frequentCategory.getCategory();
			}
		}

		// Because && binds tighter than ||, this reads as null or not one of the allowed kinds.
		// Only Bjdc, Jclq, Jczq, a traditional sports type or the traditional group id may open at
		// launch, so a resolved Fc3D from the intent is replaced by Jczq.
		if (lotteryType == null || lotteryType != LotteryType.Bjdc && lotteryType != LotteryType.Jclq
				&& lotteryType != LotteryType.Jczq
				&& !lotteryType.isTraditionSports()
				&& lotteryType.getId() != LotteryType.TRADITION_GROUP_ID) {
			lotteryType = LotteryType.Jczq;
		}
		// On recreation the type shown when the state was saved wins over the launch intent's.
		if (savedInstanceState != null && savedInstanceState.getParcelable(LOTTERY_TYPE_KEY) != null) {
			lotteryType = savedInstanceState.getParcelable(LOTTERY_TYPE_KEY);
		}

		lotteryTypeHolder = ReplayValueSubject.create(lotteryType);

		final PublishSubject bus = getEventBus();
		final View userView = findViewById(R.id.main_user);
		final View notLoggedView = findViewById(R.id.main_user_not_logged);
		final View newMessageView = findViewById(R.id.main_has_new_message);
		final CircleImageView avatarView = (CircleImageView) findViewById(R.id.main_user_logged_avatar);
		final RadioGroup salesView = (RadioGroup) findViewById(R.id.main_sales_lottery_view);

		final ImageButton filterButton = (ImageButton) findViewById(R.id.core_header_button_right);

		// The radio group has a single entry for all traditional sports types, so a Toto9 or
		// Toto14 type preselects the group id rather than its own id; picking an entry passes its
		// integer key to selectLotteryType.
		HeaderViewFactory.bindRadioGroup(
				salesView,
				getSalesOptions(),
				lotteryType.isTraditionSports() ? LotteryType.TRADITION_GROUP_ID : lotteryType.getId(),
				new Action1<KeyValueInfo>() {

					@Override
					public void call(KeyValueInfo t) {
						onSalesSelected(t);
					}

					public void onSalesSelected(KeyValueInfo salesInfo) {
						selectLotteryType((Integer) salesInfo.getKey());
					}

				});

		subscriptions.add(RxView.clicks(userView).subscribe(v -> onUserViewClick(v)));

		subscriptions.add(RxView.clicks(notLoggedView).subscribe(v -> onNotLoggedClick(v)));

		// Traditional sports types and the group get the reference-data icon and others the filter
		// icon; Toto6 and Goal4 hide the button.
		subscriptions.add(lotteryTypeHolder.replayLast().subscribe(
				new Action1<LotteryType>() {

					@Override
					public void call(LotteryType t) {
						updateFilterButton(t);
					}

					public void updateFilterButton(LotteryType lotteryType) {
						filterButton
								.setImageDrawable(getResources()
										.getDrawable(
												lotteryType.isTraditionSports()
														|| lotteryType.getId() == LotteryType.TRADITION_GROUP_ID ? R.drawable.betting_sports_reference_data
														: R.drawable.core_icon_filter));
						filterButton
								.setVisibility(LotteryType.Toto6
										.equals(lotteryType)
										|| LotteryType.Goal4
												.equals(lotteryType) ? View.GONE
										: View.VISIBLE);
					}
				}));

		// Sent by a betting fragment that switched type itself; only the holder is updated here
		// and no new fragment is shown.
		subscriptions.add(bus.ofType(BaseBettingFragment.LotteryTypeChangedEvent.class).subscribe(
				new Action1<BaseBettingFragment.LotteryTypeChangedEvent>() {

					@Override
					public void call(BaseBettingFragment.LotteryTypeChangedEvent t) {
						onBettingChanged(t);
					}

					public void onBettingChanged(BaseBettingFragment.LotteryTypeChangedEvent type) {
						lotteryTypeHolder.set(type.getLotteryType());
					}

				}));

		// After a recreation the fragment manager restores the betting fragment itself, so a new
		// one is only created on first launch.
		setMenuFragment(MemberFragment.newInstance(), null);
		if (savedInstanceState == null) {
			showLotteryFragment(lotteryType, frequent);
		}

		// Filter clicks go on the shared event bus as a BettingFilterEvent carrying the button,
		// for whichever betting fragment listens.
		subscriptions
				.add(RxView.clicks(filterButton).subscribe(
						v -> emitFilterEvent(bus, filterButton, v)));

		// A null user info means logged out and shows the not-logged view in place of the avatar
		// and badge.
		subscriptions.add(UserSession.getInstance().observeUserInfo()
				.subscribe(new Action1<UserInfo>() {

					@Override
					public void call(UserInfo t) {
						updateUserView(t);
					}

					private void updateUserView(UserInfo userInfo) {
						if (userInfo == null) {
							notLoggedView.setVisibility(View.VISIBLE);
							avatarView.setVisibility(View.GONE);
							newMessageView.setVisibility(View.GONE);
						} else {
							ImageLoader.load(avatarView, userInfo.getAvatar(),
									R.drawable.core_default_user_avatar);
							notLoggedView.setVisibility(View.GONE);
							avatarView.setVisibility(View.VISIBLE);
							// The new-message badge shows only for a count above zero; a null
							// count counts as none.
							newMessageView
									.setVisibility(userInfo
											.getHasNewMessageCount() == null || userInfo.getHasNewMessageCount() <= 0 ? View.GONE
											: View.VISIBLE);
						}
					}

				}));

	}

	private void onUserViewClick(Void v) {
		openMenu();
	}

	private void onNotLoggedClick(Void v) {
		openMenu();
	}

	private static void emitFilterEvent(PublishSubject bus,
			ImageButton filterButton, Void v) {
		bus.onNext(BettingFilterEvent.create(filterButton));
	}

	/**
	 * When basic data lists sales infos, adds one option per recognised entry in that order,
	 * skipping unknown ids and repeating any entry the data repeats. With no basic data or an
	 * empty list it falls back to four fixed options: Jczq, Jclq, Bjdc and the traditional group.
	 */
	private List<KeyValueInfo> getSalesOptions() {
		List<KeyValueInfo> optionInfos = new ArrayList<KeyValueInfo>();
		if (LotteryApp.getInstance().getBasicData() != null
				&& !ItemList.isEmpty(LotteryApp.getInstance().getBasicData()
						.getLotterySalesInfos())) {
			for (BasicData.LotterySalesInfo salesInfo : LotteryApp.getInstance().getBasicData().getLotterySalesInfos()) {
				if (salesInfo.getLotteryType() == LotteryType.TRADITION_GROUP_ID) {
					optionInfos.add(new KeyValueInfo(LotteryType.TRADITION_GROUP_ID, "足彩"));
				} else if (salesInfo.getLotteryType() == LotteryType.Bjdc
						.getId()) {
					optionInfos.add(new KeyValueInfo(LotteryType.Bjdc.getId(),
							LotteryType.Bjdc.getShortName()));
				} else if (salesInfo.getLotteryType() == LotteryType.Jclq
						.getId()) {
					optionInfos.add(new KeyValueInfo(LotteryType.Jclq.getId(),
							LotteryType.Jclq.getShortName()));
				} else if (salesInfo.getLotteryType() == LotteryType.Jczq
						.getId()) {
					optionInfos.add(new KeyValueInfo(LotteryType.Jczq.getId(),
							LotteryType.Jczq.getShortName()));
				}
			}
		} else {
			optionInfos.add(new KeyValueInfo(LotteryType.Jczq.getId(),
					LotteryType.Jczq.getShortName()));
			optionInfos.add(new KeyValueInfo(LotteryType.Jclq.getId(),
					LotteryType.Jclq.getShortName()));
			optionInfos.add(new KeyValueInfo(LotteryType.Bjdc.getId(),
					LotteryType.Bjdc.getShortName()));
			optionInfos.add(new KeyValueInfo(LotteryType.TRADITION_GROUP_ID, "足彩"));
		}

		return optionInfos;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls see the new extras rather than the launch ones.
		setIntent(intent);
		// A type extra of 0 or more switches to that type and closes the menu; otherwise a KEY
		// extra of 0 or more opens the menu, and an intent with neither changes nothing.
		if (intent.getIntExtra("LOTTERY_TYPE", -1) >= 0) {
			int lotteryTypeValue = this.getIntent().getIntExtra(
					"LOTTERY_TYPE", -1);

			if (lotteryTypeValue == -1) {
				return;
			}

			this.selectLotteryType(lotteryTypeValue);

			closeMenu();
		} else if (intent.getIntExtra("KEY", -1) >= 0) {
			openMenu();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops every subscription before the base teardown so no stream keeps updating views of
		// the destroyed activity.
		serialSubscription.unsubscribe();
		subscriptions.unsubscribe();
		super.onDestroy();
		PushHelper.onMainDestroy(this);
	}

	/**
	 * Any call to finish only shows the exit dialog; the activity actually closes through
	 * finishActivity once onDialogResult sees the confirming button.
	 */
	@Override
	public void finish() {
		// Ask for confirmation instead of closing right away
		MessageDialogBuilder.create()
				.setMessage(String.format(getString(R.string.core_exit_reminder), AppConfig.getAppName()))
				.setPositiveButton().setNegativeButton().build().show(getSupportFragmentManager(),
						EXIT_DIALOG_TAG);
	}

	/**
	 * Real close path that bypasses the confirmation override of finish.
	 */
	public void finishActivity() {
		super.finish();
	}

	/**
	 * Digit-lottery and the three sports types other than JcRank receive frequent, JcRank takes no
	 * argument, and the four traditional types share one fragment built from the type itself.
	 * Types without a case leave the current fragment in place. commitAllowingStateLoss lets the
	 * swap go through even when state was already saved, as can happen from onNewIntent or a
	 * dialog result.
	 */
	private void showLotteryFragment(LotteryType lotteryType, Integer frequent) {

		BaseBettingFragment fragment = null;

		switch (lotteryType) {
		case Bjdc:
			fragment = com.bratavik.lottery.betting.sports.jj.bjdc.views.BjdcBettingFragment
					.newInstance(frequent);
			break;
		case Jclq:
			fragment = com.bratavik.lottery.betting.sports.jj.jclq.views.JclqBettingFragment
					.newInstance(frequent);
			break;
		case Jczq:
			fragment = com.bratavik.lottery.betting.sports.jj.jczq.views.JczqBettingFragment
					.newInstance(frequent);
			break;
		case JcRank:
			fragment = com.bratavik.lottery.betting.sports.jc.rank.views.JcRankBettingFragment
					.newInstance();
			break;
		case Goal4:
		case Toto9:
		case Toto6:
		case Toto14:
			fragment = TraditionBettingFragment.newInstance(lotteryType);
			break;
		case Fc3D:
			fragment = com.bratavik.lottery.betting.digit.general.fc3d.views.Fc3dBettingFragment
					.newInstance(frequent);
			break;
		case Gd11C5:
			fragment = com.bratavik.lottery.betting.digit.quick.tc11x5.views.Gd11C5BettingFragment
					.newInstance(frequent);
			break;
		case MuchHappy:
			fragment = com.bratavik.lottery.betting.digit.quick.tc11x5.views.MuchHappyBettingFragment
					.newInstance(frequent);
			break;
		case SuperLotto:
			fragment = com.bratavik.lottery.betting.digit.general.superlotto.views.SuperLottoBettingFragment
					.newInstance(frequent);
			break;
		case DcBall:
			fragment = com.bratavik.lottery.betting.digit.general.dcball.views.DcBallBettingFragment
					.newInstance(frequent);
			break;
		case Pl3:
			fragment = com.bratavik.lottery.betting.digit.general.pl3.views.Pl3BettingFragment
					.newInstance(frequent);
			break;
		case Fast3:
			fragment = com.bratavik.lottery.betting.digit.quick.k3.views.Fast3BettingFragment
					.newInstance(frequent);
			break;
		default:
			break;
		}

		if (fragment != null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.main_lottery_betting_container, fragment)
					.commitAllowingStateLoss();
		}

	}

	/**
	 * For the traditional group id, returns the last traditional sports type the user bet on, or
	 * Toto9 when there is none or it is not a traditional type. Other ids go to
	 * LotteryType.getLotteryType, which may yield null; selectLotteryType checks for that.
	 */
	private LotteryType resolveLotteryType(int lotteryType) {
		// 1003 stands for the whole traditional football group
		if (lotteryType == LotteryType.TRADITION_GROUP_ID) {
			LotteryType traditionSportsLotteryType = BettingHabitsManager.getInstance().getLastTraditionSportsType();
			return traditionSportsLotteryType == null
					|| !traditionSportsLotteryType.isTraditionSports() ? LotteryType.Toto9
					: traditionSportsLotteryType;
		} else {
			return LotteryType.getLotteryType(lotteryType);
		}
	}

	/**
	 * Ignores ids that resolve to nothing and the type already shown, so reselecting the same
	 * radio entry does not rebuild the fragment. For example, the group id while Toto14 is shown
	 * and remembered resolves to Toto14 and returns early. A new fragment gets no frequent
	 * category.
	 */
	private void selectLotteryType(int lotteryType) {
		LotteryType lotteryTypeValue = resolveLotteryType(lotteryType);
		if (lotteryTypeValue == null) {
			return;
		}
		if (lotteryTypeHolder.get() == lotteryTypeValue) {
			return;
		}
		lotteryTypeHolder.set(lotteryTypeValue);
		showLotteryFragment(lotteryTypeValue, null);
	}

	@Override
	public void onDialogResult(DialogFragment dialog, BaseDialogFragment.DialogResult result) {
		if (EXIT_DIALOG_TAG.equals(dialog.getTag())) {
			if (BaseDialogFragment.ButtonResult.class.isInstance(result)) {
				// Only a button result whose code equals Integer.MAX_VALUE dismisses the dialog
				// and closes the activity; other buttons do nothing here.
				if (Integer.MAX_VALUE == ((BaseDialogFragment.ButtonResult) result).getButton()) {
					dialog.dismiss();
					finishActivity();
				}
			}
		} else if (LOTTERY_SALES_DIALOG_TAG.equals(dialog.getTag())) {
			// Any other result from the sales dialog is ignored; a type pick dismisses it and goes
			// through selectLotteryType like a radio choice.
			if (SalesDialogFragment.SalesTypeArg.class.isInstance(result)) {
				SalesDialogFragment.SalesTypeArg typeArg = (SalesDialogFragment.SalesTypeArg) result;
				dialog.dismiss();
				selectLotteryType(typeArg.getLotteryType());
			}
		} else {
			// Dialogs with other tags go to the base activity.
			super.onDialogResult(dialog, result);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the call in onResume so the analytics session brackets the visible period.
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		// Sends the last ad show time, or null if an ad was never shown, with each home data
		// request. bindToLifecycle ties the request to this activity's lifecycle, and failures are
		// only printed.
		String adLastTimeStr = homeDataPrefs.getString(AD_LAST_SHOW_TIME_KEY,
				null);
		HomeDataRequest.create().setAdLastShowTime(adLastTimeStr)
				.asBodyObservable().compose(this.bindToLifecycle()).subscribe((HomeData data) -> {
					showAdDialog(data);
				}, Throwable::printStackTrace);
	}

	/**
	 * Null data or an empty ad URL changes nothing. Otherwise the ad dialog is added, allowing
	 * state loss because the reply can arrive after state was saved, and the current time is
	 * stored as yyyy-MM-dd HH:mm:ss for the next request.
	 */
	private void showAdDialog(HomeData data) {
		if (data == null) {
			return;
		}
		if (!TextUtils.isEmpty(data.getAdUrl())) {
			AdWebDialogFragment adWebDialog = AdWebDialogFragment.newInstance(data.getAdUrl());
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			transaction.add(adWebDialog, "AdWebDialogFragment");
			transaction.commitAllowingStateLoss();

			String nowTimeInfo = DateTimeUtil.toString(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss");
			homeDataPrefs.edit()
					.putString(AD_LAST_SHOW_TIME_KEY, nowTimeInfo).apply();
		}
	}
}
