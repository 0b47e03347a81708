/*
 * Hosts two live tabs, a score list and lottery results, in one content container. Three holders
 * share the state: liveTypeHolder picks the tab, scoreLotteryTypeHolder picks the score category
 * shown in the header and dropdown, and typeHolder carries a one-shot type argument that the next
 * ScoreListFragment built consumes and clears. onCreate seeds them from live preferences, then
 * saved state, then the launch intent. Subscriptions then rebuild the content whenever the tab or
 * category changes, writing the choice back to preferences.
 */
package com.bratavik.lottery.phone.app.views;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.classes.KeyValueInfo;
import com.bratavik.android.core.reactive.ReplayValueSubject;
import com.bratavik.lottery.core.LotteryType;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.utils.ViewUtil;
import com.bratavik.lottery.core.views.BaseActivity;
import com.bratavik.lottery.match.defines.LiveType;
import com.bratavik.lottery.match.defines.ScoreColumnType;
import com.bratavik.lottery.match.defines.ScoreLotteryType;
import com.bratavik.lottery.match.events.MatchFilterEvent;
import com.bratavik.lottery.match.events.ScoreColumnChangedEvent;
import com.bratavik.lottery.match.views.LivePreferences;
import com.bratavik.lottery.match.views.score.ScoreListFragment;
import com.bratavik.lottery.phone.app.R;
import com.bratavik.lottery.results.views.LotteryResultsFragment;

import java.util.ArrayList;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class LiveMainActivity extends BaseActivity {
	/**
	 * Replaced in onCreate by a composite of all click and holder subscriptions, released in
	 * onDestroy.
	 */
	private Subscription subscriptions = Subscriptions.empty();

	private ReplayValueSubject<LiveType> liveTypeHolder;

	private ReplayValueSubject<ScoreLotteryType> scoreLotteryTypeHolder = ReplayValueSubject
			.create();

	/**
	 * Pending type for the next score list, where null means none; it is cleared after each
	 * fragment build so it applies only once.
	 */
	private ReplayValueSubject<Integer> typeHolder = ReplayValueSubject
			.create();

	private static final String LIVE_TYPE_KEY = "LIVE_TYPE";

	/**
	 * Each argument is optional, and a null leaves its extra out so onCreate uses its default. For
	 * liveType only presence matters: any value makes the activity open on lottery results.
	 */
	public static Intent createIntent(LotteryType lotteryType, Integer type, Integer liveType) {
		Intent intent = newIntent(LiveMainActivity.class);
		if (lotteryType != null) {
			intent.putExtra("LOTTERY_TYPE", lotteryType.getId());
		}
		if (type != null) {
			intent.putExtra("TYPE", type);
		}
		if (liveType != null) {
			intent.putExtra(LIVE_TYPE_KEY, liveType);
		}
		return intent;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (scoreLotteryTypeHolder.get() != null) {
			outState.putInt("LOTTERY_TYPE", scoreLotteryTypeHolder.get().getId());
		}
		if (typeHolder.get() != null) {
			outState.putInt("TYPE", typeHolder.get());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_live_main);
		LiveType liveType = LivePreferences.getInstance().getLiveSettings().getLiveType();
		ScoreLotteryType lotteryType = LivePreferences.getInstance().getLiveSettings()
				.getScoreLotteryType();
		if (savedInstanceState != null) {
				liveType = LiveType.Score;
				// An id that no longer maps to a score type keeps the value from preferences.
				if(savedInstanceState.containsKey("LOTTERY_TYPE") && ScoreLotteryType.getScoreLotteryType(savedInstanceState.getInt("LOTTERY_TYPE")) != null){
					lotteryType = ScoreLotteryType
							.getScoreLotteryType(savedInstanceState
							.getInt("LOTTERY_TYPE"));
				}
				if (savedInstanceState.containsKey("TYPE")) {
					typeHolder.set(savedInstanceState.getInt("TYPE"));
				}
		}
		// TYPE defaults to 1 and 1 counts as no type, so only other values become pending. For
		// example, TYPE=3 makes the first score list open with 3 and then clears it, while a 1
		// leaves a restored type in place.
		int type = this.getIntent().getIntExtra("TYPE", 1);
		int lotteryTypeValue = this.getIntent().getIntExtra("LOTTERY_TYPE",
				-1);
		int liveTypeValue = this.getIntent().getIntExtra(LIVE_TYPE_KEY,
				-1);
		// A lottery id in the intent overrides both preferences and saved state, and since the
		// intent is kept across recreation it wins there too.
		if (lotteryTypeValue != -1) {
				liveType = LiveType.Score;
				lotteryType = ScoreLotteryType
						.getScoreLotteryTypeFromLotteryId(lotteryTypeValue);
		}
		if (type != 1) {
			typeHolder.set(type);
		}

		// Any LIVE_TYPE extra forces the results tab, even over saved state. The holders are
		// created only here so their first values include every override, and the subscriptions
		// below attach to these new instances.
		liveTypeHolder = ReplayValueSubject.create(liveTypeValue != -1 ? LiveType.LotteryResult : liveType);
		scoreLotteryTypeHolder = ReplayValueSubject.create(lotteryType);

		final PublishSubject<Object> bus = getEventBus();

		final TextView scoreView = (TextView) this
				.findViewById(R.id.main_live_main_score);
		final View scoreViewLayout = this
				.findViewById(R.id.main_live_main_score_view);
		final View lotteryResultView = this
				.findViewById(R.id.main_live_main_lottery_result);
		final ImageButton filterButton = (ImageButton) this
				.findViewById(R.id.main_live_main_filter);
		final View settingView = this
				.findViewById(R.id.main_live_main_setting);
		final View backView = this.findViewById(R.id.core_header_button_left);

		CompositeSubscription subscriptions = new CompositeSubscription();
		this.subscriptions = subscriptions;

		// A tap on the score header either opens the category dropdown or switches back to the
		// Score tab.
		subscriptions.add(RxView.clicks(scoreViewLayout)
				.subscribe(v -> this.showScoreFilter(scoreViewLayout, v)));

		subscriptions.add(RxView.clicks(backView)
				.subscribe(v -> this.onBackClick(v)));

		subscriptions.add(RxView.clicks(lotteryResultView)
				.subscribe(v -> this.onLotteryResultClick(v)));

		subscriptions
				.add(RxView.clicks(filterButton)
						.subscribe(v -> emitFilterEvent(bus, filterButton, v)));

		subscriptions.add(RxView.clicks(settingView)
				.subscribe(v -> this.openSettings(v)));

		// Each published category rebuilds the score list through showScoreFragment.
		subscriptions.add(scoreLotteryTypeHolder.subscribe((t) -> {
			showScoreFragment(scoreView, t);
		}));

		// Column changes posted on the bus by the score list swap the filter button icon.
		subscriptions.add(bus.ofType(ScoreColumnChangedEvent.class).subscribe((t) -> {
			updateFilterIcon(filterButton, t);
		}));

		// Each tab change rebuilds the header state and the content fragment.
		subscriptions.add(liveTypeHolder.replayLast().subscribe((t) -> {
			updateViewState(scoreView, scoreViewLayout, lotteryResultView,
					filterButton, settingView, t);
		}));
	}

	private PopupWindow filterPopup;

	/**
	 * On the results tab a tap only switches back to Score. On the Score tab it opens a dropdown
	 * listing every ScoreLotteryType, as wide as the header item, and filterPopup is set before
	 * any entry can be clicked.
	 */
	private void showScoreFilter(View view, Void v) {
		if (liveTypeHolder.get().equals(LiveType.Score)) {
			final ArrayList<KeyValueInfo> infos = new ArrayList<KeyValueInfo>();
			KeyValueInfo keyValueInfo = null;
			ScoreLotteryType[] scoreLotteryTypes = ScoreLotteryType.values();
			for (ScoreLotteryType scoreLotteryType : scoreLotteryTypes) {
				infos.add(new KeyValueInfo(scoreLotteryType, scoreLotteryType
						.getName()));
				if (scoreLotteryType == scoreLotteryTypeHolder.get()) {
					keyValueInfo = new KeyValueInfo(scoreLotteryType,
							scoreLotteryType.getName());
				}
			}

			filterPopup = new PopupWindow(buildPopupContent(infos, keyValueInfo),
					view.getMeasuredWidth(), LayoutParams.WRAP_CONTENT, true);

			// 点击其他地方消失
			filterPopup.setTouchable(true);
			filterPopup.setFocusable(true);
			filterPopup.setOutsideTouchable(true);
			// On older Android versions, PopupWindow handles outside touches and back presses only
			// when a background drawable is set, which lets the popup close that way.
			filterPopup.setBackgroundDrawable(new BitmapDrawable());
			filterPopup.showAsDropDown(view, 0, 0);
		} else {
			liveTypeHolder.set(LiveType.Score);
		}
	}

	private void onBackClick(Void v) {
		finish();
	}

	private void onLotteryResultClick(Void v) {
		liveTypeHolder.set(LiveType.LotteryResult);
	}

	private static void emitFilterEvent(PublishSubject bus,
			ImageButton filterButton, Void v) {
		bus.onNext(MatchFilterEvent.create(filterButton));
	}

	private void openSettings(Void v) {
		startActivity(IntentBuilder.of(LoginActivity.class).createSettingIntent());
	}

	/**
	 * Updates the header label and replaces the content with a score list for this category and
	 * the pending type. It then clears the pending type so it is used once, and saves the tab and
	 * category to preferences.
	 */
	private void showScoreFragment(TextView scoreViewText,
			ScoreLotteryType scoreLotteryType) {

		scoreViewText.setText(scoreLotteryType.getName());

		Fragment fragment = ScoreListFragment.newInstance();
		Bundle bundle = ScoreListFragment.createArguments(scoreLotteryType.getId(),
				typeHolder.get());
		fragment.setArguments(bundle);

		typeHolder.set(null);

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.main_live_main_content_container, fragment)
				.commitAllowingStateLoss();

		LivePreferences.getInstance().saveLiveSettings(liveTypeHolder.get(),
				scoreLotteryTypeHolder.get());
	}

	/**
	 * Attention and BettingScheme columns show the reference-data icon; every other column shows
	 * the filter icon.
	 */
	private void updateFilterIcon(ImageButton filterButton, ScoreColumnChangedEvent scoreColumnChangeEvent) {
		filterButton
		.setImageDrawable(getResources()
				.getDrawable((scoreColumnChangeEvent.getColumnType() == ScoreColumnType.Attention || scoreColumnChangeEvent.getColumnType() == ScoreColumnType.BettingScheme) ? R.drawable.betting_sports_reference_data
						: R.drawable.core_icon_filter));
	}

	/**
	 * Marks the selected header item, shows filter and settings only on Score, and replaces the
	 * content with a new score list or results fragment. It reads scoreLotteryTypeHolder's value
	 * without a check, so that holder must hold a category. The pending type is cleared on both
	 * tabs, so it only reaches a score list built by this call.
	 */
	private void updateViewState(TextView scoreTextView, View scoreViewLayout,
			View lotteryResultView, ImageButton filterButton, View settingView,
			LiveType liveType) {
		scoreTextView.setText(scoreLotteryTypeHolder.get().getName());
		scoreViewLayout.setSelected(liveType == LiveType.Score);
		lotteryResultView.setSelected(liveType == LiveType.LotteryResult);
		filterButton
				.setVisibility(liveType == LiveType.Score ? View.VISIBLE
						: View.GONE);
		settingView
				.setVisibility(liveType == LiveType.Score ? View.VISIBLE
						: View.GONE);
		Fragment fragment = liveType == LiveType.Score ? ScoreListFragment.newInstance() : LotteryResultsFragment.newInstance();
		if (liveType == LiveType.Score) {
			Bundle bundle = ScoreListFragment.createArguments(scoreLotteryTypeHolder.get().getId(), typeHolder.get());
			fragment.setArguments(bundle);
		}
		typeHolder.set(null);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.main_live_main_content_container, fragment)
				.commitAllowingStateLoss();

		LivePreferences.getInstance().saveLiveSettings(liveType, scoreLotteryTypeHolder.get());
	}

	@Override
	public void onDestroy() {
		// Stops every subscription before the base teardown so holders and clicks no longer touch
		// this activity's views.
		this.subscriptions.unsubscribe();
		super.onDestroy();
	}

	/**
	 * Each entry is a centred clickable text of fixed height with separatorSize margins. A
	 * horizontally inset separator goes before every entry but the first, so n entries get n-1
	 * separators.
	 */
	private View buildPopupContent(ArrayList<KeyValueInfo> infos,
			KeyValueInfo selectedItem) {
		LinearLayout content = new LinearLayout(getContext());
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundResource(R.drawable.core_drop_down_selection_box_bg);
		for (int i = 0; i < infos.size(); i++) {
			KeyValueInfo item = infos.get(i);
			TextView itemView = new TextView(getContext());
			if (i > 0) {
				View separator = ViewUtil.createSeparator(getContext());
				LinearLayout.LayoutParams separatorLayoutParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, ViewUtil.separatorSize);
				separatorLayoutParams
						.setMargins(
								getResources()
										.getDimensionPixelSize(
												R.dimen.core_drop_down_item_separator_padding),
								0,
								getResources()
										.getDimensionPixelSize(
												R.dimen.core_drop_down_item_separator_padding),
								0);
				content.addView(separator, separatorLayoutParams);
			}
			itemView.setText(item.getValue().toString());
			itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext()
					.getResources().getDimension(R.dimen.core_text_medium));
			itemView.setTextColor(getResources().getColor(
					R.color.core_text_primary));
			itemView.setBackgroundResource(R.drawable.core_item_clickable_bg);
			itemView.setGravity(Gravity.CENTER);
			itemView.setOnClickListener(v -> onFilterItemClick(item, v));
			LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					getResources().getDimensionPixelSize(
							R.dimen.core_drop_down_item_height));
			itemLayoutParams.setMargins(ViewUtil.separatorSize, ViewUtil.separatorSize, ViewUtil.separatorSize,
					ViewUtil.separatorSize);
			content.addView(itemView, itemLayoutParams);
		}

		return content;
	}

	/**
	 * A pick of the current category only closes the popup. Any other pick is published on
	 * scoreLotteryTypeHolder, whose subscription rebuilds the score list.
	 */
	private void onFilterItemClick(KeyValueInfo item, View v) {
		filterPopup.dismiss();
		if (scoreLotteryTypeHolder.get().equals(item.getKey())) {
			return;
		}
		scoreLotteryTypeHolder.set((ScoreLotteryType)item.getKey());
	}

}
