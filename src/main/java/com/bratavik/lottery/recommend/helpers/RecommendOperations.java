package com.bratavik.lottery.recommend.helpers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.reactive.EventBus;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.android.ui.dialogs.message.MessageDialogBuilder;
import com.bratavik.android.ui.errors.ErrorToastHelper;
import com.bratavik.android.ui.services.UiServices;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.widgets.password.PayPasswordDialog;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.events.RecommendRefreshEvent;
import com.bratavik.lottery.recommend.models.RecommendPayInfo;
import com.bratavik.lottery.recommend.requests.RecommendPayRequest;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action6;
import rx.subscriptions.Subscriptions;

/**
 * The recommendation actions the lists share: opening a recommendation, buying one (or, for its
 * expert, setting it on top) through the pay-password dialog and 60501, and confirm dialogs.
 *
 * Paying goes in two steps. purchase/openPaidRecommend open the pay-password dialog, targeted at
 * the list; the list hands the dialog's result to handleDialogResult, which calls back with the
 * six values of the payment (recommendId, payPassword, payType, position, targetType, detailUrl);
 * the list passes them to submitAction, which pays, tells every list (RecommendRefreshEvent on the
 * app's bus) and opens the recommendation.
 */
public final class RecommendOperations {

    /** What a payment buys: the recommendation, or a place on top of the lists for its expert. */
    public static final int TARGET_RECOMMEND = 1;
    public static final int TARGET_TOP = 2;
    /** Paid with the account's coins. */
    public static final int PAY_TYPE_COINS = 2;

    private static final String PAY_DIALOG_TAG = "recommend_pay";
    private static final String ARG_RECOMMEND_ID = "recommendId";
    private static final String ARG_POSITION = "position";
    private static final String ARG_TARGET_TYPE = "targetType";
    private static final String ARG_DETAIL_URL = "detailUrl";

    private RecommendOperations() {
    }

    /**
     * A two-button message dialog; its result comes back to target's onDialogResult with the
     * given tag (positive button BaseDialogFragment.BUTTON_POSITIVE).
     */
    public static void showConfirmDialog(Fragment target, CharSequence message, String negative, String positive, String tag) {
        DialogFragment dialog = MessageDialogBuilder.create().setMessage(message)
                .setNegativeButton(negative).setPositiveButton(positive).build();
        dialog.setTargetFragment(target, 0);
        dialog.show(target.getFragmentManager(), tag);
    }

    /**
     * Opens a recommendation the user may read (free, or already bought).
     */
    public static Subscription openRecommend(Activity activity, int recommendId, String detailUrl, Integer position, Action0 onDone) {
        activity.startActivity(IntentBuilder.of(LoginActivity.class).createDetailIntent(recommendId, detailUrl));
        onDone.call();
        return Subscriptions.empty();
    }

    /**
     * Buys a paid recommendation: asks for the pay password; once paid, it opens.
     */
    public static Subscription openPaidRecommend(Activity activity, Fragment host, int recommendId, Integer position, Action0 onDone, String detailUrl) {
        showPayDialog(activity, host, recommendId, position, TARGET_RECOMMEND, detailUrl);
        onDone.call();
        return Subscriptions.empty();
    }

    /**
     * The row's action for the expert of a recommendation: pays for setting it on top.
     */
    public static Subscription purchase(Activity activity, Fragment host, Integer recommendId, Integer position, Action0 onDone) {
        showPayDialog(activity, host, recommendId, position, TARGET_TOP, null);
        onDone.call();
        return Subscriptions.empty();
    }

    /**
     * Hands a pay-password dialog's result to payCallback (nothing when cancelled); any other
     * dialog's result goes to fallback.
     */
    public static void handleDialogResult(Fragment host, DialogFragment dialog, BaseDialogFragment.DialogResult result,
                                          Action6<Integer, String, Integer, Integer, Integer, String> payCallback, Action0 fallback) {
        if (!PAY_DIALOG_TAG.equals(dialog.getTag()) || !(result instanceof PayPasswordDialog.Result)) {
            fallback.call();
            return;
        }
        dialog.dismiss();
        PayPasswordDialog.Result payResult = (PayPasswordDialog.Result) result;
        Bundle args = dialog.getArguments();
        if (payResult.getButton() == BaseDialogFragment.BUTTON_POSITIVE && args != null) {
            payCallback.call(args.getInt(ARG_RECOMMEND_ID), payResult.getPassword(), PAY_TYPE_COINS,
                    args.getInt(ARG_POSITION, -1), args.getInt(ARG_TARGET_TYPE), args.getString(ARG_DETAIL_URL));
        }
    }

    /**
     * Pays (60501); on success tells the lists to refresh the row and opens the recommendation
     * (a place on top: nothing to open). The server's message is shown either way; onDone runs when
     * the request ends.
     */
    public static Subscription submitAction(Activity activity, Integer recommendId, String detailUrl, Integer targetType,
                                            String payPassword, Integer payType, Integer position, Action0 onDone) {
        return RecommendPayRequest.create().setRecommendId(recommendId).setPayPassword(payPassword)
                .setPayType(payType).setTargetType(targetType).asSimpleObservable()
                .doOnTerminate(onDone)
                .subscribe(response -> {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        UiServices.toast(activity, response.getMessage());
                    }
                    if (!response.isSuccess()) {
                        return;
                    }
                    RecommendPayInfo info = response.getBody();
                    EventBus.getInstance().post(RecommendRefreshEvent.create(Integer.valueOf(TARGET_TOP).equals(targetType),
                            recommendId, position == null || position < 0 ? null : position, response.getMessage()));
                    if (!Integer.valueOf(TARGET_TOP).equals(targetType)) {
                        activity.startActivity(IntentBuilder.of(LoginActivity.class).createDetailIntent(recommendId,
                                info != null && !TextUtils.isEmpty(info.getDetailUrl()) ? info.getDetailUrl() : detailUrl));
                    }
                }, ErrorToastHelper.create(activity));
    }

    /**
     * Shows one statistics figure: the data, large and in the remarkable colour, then its name,
     * beside it or under it.
     */
    public static void fillStatisticView(Context context, TextView view, String name, String data, boolean sameLine) {
        SpannableStringBuilder text = new SpannableStringBuilder(data == null ? "" : data);
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.recommend_app_text_remarkable)),
                0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(sameLine ? " " : "\n").append(name == null ? "" : name);
        view.setText(text);
    }

    private static void showPayDialog(Activity activity, Fragment host, Integer recommendId, Integer position, int targetType, String detailUrl) {
        DialogFragment dialog = PayPasswordDialog.Builder.create(activity).build();
        Bundle args = new Bundle();
        args.putInt(ARG_RECOMMEND_ID, recommendId);
        args.putInt(ARG_POSITION, position == null ? -1 : position);
        args.putInt(ARG_TARGET_TYPE, targetType);
        args.putString(ARG_DETAIL_URL, detailUrl);
        dialog.setArguments(args);
        dialog.setTargetFragment(host, 0);
        dialog.show(host.getFragmentManager(), PAY_DIALOG_TAG);
    }
}
