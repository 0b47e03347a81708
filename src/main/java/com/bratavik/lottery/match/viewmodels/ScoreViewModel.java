/*
 * Builds the bindable properties for one match score row from a ScoreInfo and a SportType; most
 * values are computed once in the constructor. Only the status text and colour change afterwards,
 * driven by a shared one-second blink ticker while the match is in progress. Each state check
 * sends the raw state to FootballMatchState or BasketballMatchState according to the sport. Any
 * other sport is treated as not in progress, not ended and not started.
 */
package com.bratavik.lottery.match.viewmodels;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.ui.binding.property.Property;
import com.bratavik.android.ui.base.Page;
import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.defines.SportType;
import com.bratavik.android.ui.base.BaseViewModel;
import com.bratavik.lottery.match.R;
import com.bratavik.lottery.match.defines.BasketballMatchState;
import com.bratavik.lottery.match.defines.FootballMatchState;
import com.bratavik.lottery.match.models.ScoreInfo;
import com.bratavik.lottery.match.utils.BasketballStateTextHelper;
import com.bratavik.lottery.match.utils.FootballStateTextHelper;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class ScoreViewModel extends BaseViewModel {

    public final Property<String> guestRedCard;

    public final Property<String> homeRedCard;

    public final Property<String> tipText;

    public final Property<String> homeLogo;

    public final Property<String> guestLogo;
    public final Property<Boolean> notStarted;
    public final Property<String> scoreText;
    public final Property<Integer> scoreColor;
    public final Property<String> guestTeam;
    public final Property<String> homeTeam;
    public final Property<String> matchName;
    public final Property<Integer> matchColor;
    public final Property<String> startTime;
    public final Property<CharSequence> statusText;
    public final Property<Integer> statusColor;
    public final Property<View.OnClickListener> clickListener;

    /**
     * Shared by every instance; it is flipped once per tick inside the shared ticker.
     */
    private static boolean blinkOn = true;

    // Shared one-second ticker that alternates true/false for blinking the running-minute mark
    private static Observable<Boolean> blinkTicker = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS).map(value -> {
        // The value is returned as it was before the flip: starting from true, the first tick
        // emits true, the second false, and so on.
        blinkOn = !blinkOn;
        return !blinkOn;
    }).share();


    public ScoreViewModel(final Page page, final ScoreInfo info, final SportType type) {
        super(page);
        this.homeLogo = Property.create(info.getHLogoLink());
        this.guestLogo = Property.create(info.getGLogoLink());
        // Uses the wider not-started group, which includes pending, postponed and cancelled,
        // rather than isNotStarted.
        this.notStarted = Property.create(isMatchNotStarted(info.getState(), type));
        if (AppConfig.isRecommendApp()) {
            // The recommend app shows "VS" before kick-off and "2 : 1" style otherwise; the other
            // app always shows "2 - 1" style, even before the match starts.
            this.scoreText = Property.create(isMatchNotStarted(info.getState(), type) ? "VS" : info.gethScore() + " : " + info.getgScore());
        } else {
            this.scoreText = Property.create(info.gethScore() + " - " + info.getgScore());
        }

        if (AppConfig.isRecommendApp()) {
            // The recommend app highlights matches in progress, while the other app highlights
            // completed ones (for football, Cut or End).
            this.scoreColor = Property.create(ContextCompat.getColor(page.getContext(),
                    isInProgress(info.getState(), type) ? R.color.recommend_app_text_remarkable : R.color.recommend_app_text_primary));
        } else {
            this.scoreColor = Property.create(ContextCompat.getColor(page.getContext(),
                    isCompleted(info.getState(), type) ? R.color.information_text_remarkable5 : R.color.information_text_remarkable3));
        }

        this.guestTeam = Property.create(info.getGuestTeam());
        this.homeTeam = Property.create(info.getHomeTeam());
        this.matchName = Property.create(info.getMatchName());
        // getMatchColor must be a colour string that Color.parseColor accepts, such as "#RRGGBB";
        // otherwise the constructor throws.
        this.matchColor = Property.create(Color.parseColor(info.getMatchColor()));
        // The leading space is part of the text; HH:mm is the 24-hour clock.
        this.startTime = Property.create(" " + AppConfig.getDateFormat("HH:mm").format(info.getStartTime()));

        this.statusText = Property.create(getStatusText(page.getContext(), type, info));
        this.statusColor = Property.create(getStatusColor(page.getContext(), type, info));

        // The subscription is tied to the view model's lifecycle through bindToLifecycle. Each
        // tick reads info again, and errors are only printed.
        blinkTicker.compose(bindToLifecycle()).subscribe(blink -> updateStatus(info, type, page, blink), Throwable::printStackTrace);
        this.guestRedCard = Property.create(
                type.equals(SportType.Football) && info.getgRedCard()>0 ? String.valueOf(info.getgRedCard()) :"");
        this.homeRedCard = Property.create(type.equals(SportType.Football) && info.gethRedCard() > 0? String.valueOf(info.gethRedCard()) :"");
        this.clickListener = Property.create(v -> {
            openMatchDetail(page, type, info, v);
        });
        this.tipText = Property.create(info.getTuijianText());
    }

    private void updateStatus(ScoreInfo info, SportType type, final Page page, Boolean blink) {
        // Rows that are not in progress return here and keep the text and colour set in the
        // constructor.
        if (!isInProgress(info.getState(), type)) {
            return;
        }
        String text = getStatusText(page.getContext(), type, info).toString();
        int color = getStatusColor(page.getContext(), type, info);

        // Example: for "45'" the "45" takes the status colour, and the part from the apostrophe on
        // turns white on blink ticks and back to the status colour on the others. statusColor is
        // updated only in the plain-text branch.
        if (text.contains("'")) {
            int index = text.indexOf("'");
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(text);
            ssb.setSpan(new ForegroundColorSpan(color), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(blink ? page.getContext().getResources().getColor(R.color.core_white) : color), index, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            this.statusText.set(ssb);
        } else {
            this.statusText.set(text);
            this.statusColor.set(color);
        }
    }

    private static void openMatchDetail(Page page, SportType sportType, ScoreInfo scoreInfo, View v) {
        page.startActivity(IntentBuilder.of(LoginActivity.class).matchDetail(sportType, scoreInfo.getScheduleId(), scoreInfo.getMatchInfoUrl()));
    }

    /**
     * Basketball uses its own helper, and every other sport falls through to the football helper;
     * a null result becomes "".
     */
    private static CharSequence getStatusText(Context context, SportType sportType, ScoreInfo scoreInfo) {
        CharSequence statusText;
        if (sportType.equals(SportType.Basketball)) {
            statusText = BasketballStateTextHelper.getStateText(context, scoreInfo.getState(), scoreInfo.getSectionRemainTimeText(), false, null, null);
        } else {
            statusText = FootballStateTextHelper.getStateText(scoreInfo.getActualStartTime(), scoreInfo.getState(), false, null, null);

        }
        return statusText == null ? "" : statusText;
    }

    /**
     * In progress gives remarkable3, End alone gives remarkable5, and anything else gives
     * secondary; for example, a football Cut (-12) is secondary even though isCompleted treats it
     * as finished.
     */
    private static int getStatusColor(Context context, SportType sportType, ScoreInfo scoreInfo) {
        if (isInProgress(scoreInfo.getState(), sportType)) {
            return ContextCompat.getColor(context, R.color.information_text_remarkable3);
        } else if (isEnded(scoreInfo.getState(), sportType)) {
            return ContextCompat.getColor(context, R.color.information_text_remarkable5);
        } else {
            return ContextCompat.getColor(context, R.color.information_text_secondary);
        }
    }

    /**
     * Maps the state to its display name; an unknown state or another sport gives null.
     */
    private static String getStatusName(int state, SportType type) {
        if (type.equals(SportType.Football)) {
            FootballMatchState footballMatchState = FootballMatchState.getMatchState(state);
            return footballMatchState == null ? null : footballMatchState.getName();
        } else if (type.equals(SportType.Basketball)) {
            BasketballMatchState basketballMatchState = BasketballMatchState.getMatchState(state);
            return basketballMatchState == null ? null : basketballMatchState.getName();
        } else {
            return null;
        }
    }

    private static boolean isInProgress(int state, SportType sportType) {
        if (sportType.equals(SportType.Football)) {
            return FootballMatchState.matchProgress(state);
        } else if (sportType.equals(SportType.Basketball)) {
            return BasketballMatchState.matchProgress(state);
        } else {
            return false;
        }
    }

    /**
     * Only the End id counts as ended here, not Cut.
     */
    private static boolean isEnded(int state, SportType sportType) {
        if (sportType.equals(SportType.Football)) {
            return FootballMatchState.End.getId() != state ? false : true;
        } else if (sportType.equals(SportType.Basketball)) {
            return BasketballMatchState.End.getId() != state ? false : true;
        } else {
            return false;
        }
    }

    /**
     * Matches the NotStarted id exactly, so pending or postponed states give false here.
     */
    private static boolean isNotStarted(int state, SportType sportType) {
        if (sportType.equals(SportType.Football)) {
            return FootballMatchState.NotStarted.getId() != state ? false : true;
        } else if (sportType.equals(SportType.Basketball)) {
            return BasketballMatchState.NotStarted.getId() != state ? false : true;
        } else {
            return false;
        }
    }

    private static boolean isMatchNotStarted(int state, SportType sportType) {
        if (sportType.equals(SportType.Football)) {
            return FootballMatchState.matchNotStarted(state);
        } else if (sportType.equals(SportType.Basketball)) {
            return BasketballMatchState.matchNotStarted(state);
        } else {
            return false;
        }
    }

    /**
     * Any sport other than football or basketball gives false.
     */
    private static boolean isCompleted(int state, SportType sportType) {
        if (sportType.equals(SportType.Football)) {
            return FootballMatchState.matchCompleted(state);
        } else if (sportType.equals(SportType.Basketball)) {
            return BasketballMatchState.matchCompleted(state);
        }

        return false;
    }
}
