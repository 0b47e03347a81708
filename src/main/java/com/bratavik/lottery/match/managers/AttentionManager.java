/*
 * Tracks which schedule ids the user follows for each ScoreLotteryType, keeping them in
 * MatchScoreRemindSettings. toggleAttention and cancelAttention each build the whole intended
 * list, send it through sendAttentionRequest, and change the stored list only when the response
 * succeeds; they then save and publish an AttentionChange on changeSubject. removeAttention edits
 * and publishes locally without a request. The sending map links overlapping requests, so a change
 * made while an earlier one is unanswered builds on that earlier list.
 */
package com.bratavik.lottery.match.managers;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bratavik.android.core.reactive.EventBus;
import com.bratavik.android.core.reactive.ReplayValueSubject;
import com.bratavik.android.core.utils.AppUtil;
import com.bratavik.android.ui.errors.ErrorToastHelper;
import com.bratavik.lottery.core.events.LoadingEvent;
import com.bratavik.lottery.core.requests.LotteryResponse;
import com.bratavik.lottery.match.defines.ScoreLotteryType;
import com.bratavik.lottery.match.requests.AttentionMatchRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.SerialSubscription;

public class AttentionManager {

    private static final Object LOCK = new Object();

    private static AttentionManager instance = null;

    /**
     * Creates the single instance on the first call; the second check inside the lock stops two
     * callers that both passed the first check from each building an instance.
     */
    public static AttentionManager getInstance() {

        if (instance != null) {
            return instance;
        }

        synchronized (LOCK) {

            if (instance != null) {
                return instance;
            }

            instance = new AttentionManager();
        }

        return instance;
    }

    private AttentionManager() {
        // Settings are loaded once here, and every later read and write goes to this one object.
        settings = MatchScoreRemindSettings.load();
    }

    /**
     * Describes one applied change: the lottery type, the affected schedule ids (the array is kept
     * as passed), and whether they are now followed.
     */
    public static class AttentionChange {

        private final ScoreLotteryType type;

        private final Integer[] scheduleIds;

        private final boolean attention;

        public AttentionChange(ScoreLotteryType type, Integer[] scheduleIds, boolean attention) {
            this.type = type;
            this.scheduleIds = scheduleIds;
            this.attention = attention;
        }

        public ScoreLotteryType getType() {
            return type;
        }

        public Integer[] getScheduleIds() {
            return scheduleIds;
        }

        public boolean isAttention() {
            return attention;
        }
    }

    /**
     * Receives an AttentionChange after each change is applied to the stored lists.
     */
    private final ReplayValueSubject<AttentionChange> changeSubject = ReplayValueSubject.create();

    private final MatchScoreRemindSettings settings;

    /**
     * Each type's list that its latest follow request carries, until that request is answered: a
     * change made meanwhile builds on it, not on the stored list that has not changed yet.
     */
    private final Map<ScoreLotteryType, List<Integer>> sending = new HashMap<>();

    public MatchScoreRemindSettings getSettings() {
        return settings;
    }

    /**
     * Follows the schedule if the intended list lacks it and unfollows it otherwise; a null type
     * or id returns without a request and without calling callback.
     */
    public void toggleAttention(Context context, ScoreLotteryType lotteryType, Integer scheduleId, Action0 callback) {

        if (lotteryType == null || scheduleId == null) {
            return;
        }

        List<Integer> ids;
        // An empty list is registered for a new type before the request, so the success callback
        // below has a stored list to edit.
        if (settings.getAttentionMap().containsKey(lotteryType)) {
            ids = settings.getAttentionMap().get(lotteryType);
        } else {
            ids = new ArrayList<>();
            settings.getAttentionMap().put(lotteryType, ids);
        }

        // The request carries the whole intended list: a copy of the stored list, or of the list of
        // a request still unanswered, is edited so the stored list changes only after success.
        List<Integer> data = new ArrayList<>();
        for (Integer id : sending.containsKey(lotteryType) ? sending.get(lotteryType) : ids) {
            data.add(id);
        }

        // Example: stored [5, 7] and scheduleId 7 gives attention false, so [5] is sent. Because
        // scheduleId is an Integer, remove(Object) removes by value, not by index.
        final boolean attention = !data.contains(scheduleId);

        if (attention) {
            data.add(scheduleId);
        } else {
            data.remove(scheduleId);
        }

        String actionString = attention ? "添加" : "取消";

        sendAttentionRequest(context, lotteryType, data, "正在" + actionString + "关注赛事...", actionString + "关注赛事失败", new Action0() {

            @Override
            public void call() {

                if (attention) {
                    // The stored list is edited only here, after a successful response, so a
                    // failed request leaves it unchanged.
                    ids.add(scheduleId);
                } else {
                    ids.remove(scheduleId);
                }
                settings.save();

                // Published after saving, so listeners that read the settings see the new list;
                // callback runs last.
                changeSubject.set(new AttentionChange(lotteryType, new Integer[]{scheduleId}, attention));

                if (callback != null) {
                    callback.call();
                }
            }
        });

    }

    /**
     * Unfollows several schedules in one request; a null or empty array returns at once. Unlike
     * toggleAttention, callback runs here before the change is published.
     */
    public void cancelAttention(Activity context, ScoreLotteryType lotteryType, Integer[] scheduleIds, Action0 callback) {

        if (scheduleIds == null || scheduleIds.length == 0) {
            return;
        }

        List<Integer> ids;
        if (settings.getAttentionMap().containsKey(lotteryType)) {
            ids = settings.getAttentionMap().get(lotteryType);
        } else {
            ids = new ArrayList<>();
            settings.getAttentionMap().put(lotteryType, ids);
        }

        List<Integer> data = new ArrayList<>();
        for (Integer id : sending.containsKey(lotteryType) ? sending.get(lotteryType) : ids) {
            data.add(id);
        }
        // Example: intended list [3, 5, 8] and scheduleIds {5, 8} sends [3]; ids that are not in
        // the list are ignored.
        data.removeAll(Arrays.asList(scheduleIds));

        sendAttentionRequest(context, lotteryType, data, "正在取消关注赛事...", "取消关注赛事失败", new Action0() {

            @Override
            public void call() {


                ids.removeAll(Arrays.asList(scheduleIds));
                settings.save();
                if (callback != null) {
                    callback.call();
                }
                changeSubject.set(new AttentionChange(lotteryType, scheduleIds, false));
            }
        });
    }


    /**
     * Shows the loading state and hides it in doOnTerminate, on success or error. A non-empty
     * server message is shown; callback runs only on a successful response, and errors go to
     * ErrorToastHelper with errorMessage.
     */
    private void sendAttentionRequest(Context context, ScoreLotteryType lotteryType, List<Integer> data, String loadingMessage, String errorMessage, final Action0 callback) {

        EventBus.getInstance().post(LoadingEvent.create(true, loadingMessage));
        // From here on, later changes for this type copy this list instead of the stored one.
        sending.put(lotteryType, data);

        new SerialSubscription().set(AttentionMatchRequest.create().setParams(AttentionMatchRequest.Params.create(lotteryType.getId(), data))
                .asSimpleObservable().doOnTerminate(new Action0() {

                    @Override
                    public void call() {
                        EventBus.getInstance().post(LoadingEvent.create(false));
                        // The identity check clears the entry only when it is still this request's
                        // list; if a newer request replaced it, the older request finishing leaves
                        // the newer list in place.
                        if (sending.get(lotteryType) == data) {
                            sending.remove(lotteryType);
                        }
                    }
                }).subscribe(new Action1<LotteryResponse<Void>>() {

                    @Override
                    public void call(LotteryResponse<Void> response) {
                        if (!TextUtils.isEmpty(response.getMessage())) {
                            AppUtil.showMessage(context, response.getMessage());
                        }
                        // A response that is not a success shows its message but leaves the stored
                        // list untouched.
                        if (response.isSuccess() && callback != null) {
                            callback.call();
                        }
                    }
                }, ErrorToastHelper.create(context, errorMessage)));
    }

    /**
     * Unfollows the ids in local settings only, with no request and no loading state, and
     * publishes the change even when none of the ids were followed.
     */
    public void removeAttention(ScoreLotteryType lotteryType, Integer[] scheduleIds) {

        if (scheduleIds == null || scheduleIds.length == 0) {
            return;
        }

        List<Integer> ids;
        if (settings.getAttentionMap().containsKey(lotteryType)) {
            ids = settings.getAttentionMap().get(lotteryType);
        } else {
            ids = new ArrayList<>();
            settings.getAttentionMap().put(lotteryType, ids);
        }

        ids.removeAll(Arrays.asList(scheduleIds));
        settings.save();

        changeSubject.set(new AttentionChange(lotteryType, scheduleIds, false));
    }

    /**
     * Returns the stored list itself when the type has one, so edits by the caller change the
     * settings; otherwise it returns a new empty list that is not registered.
     */
    public List<Integer> getAttention(ScoreLotteryType lotteryType) {
        if (settings.getAttentionMap().containsKey(lotteryType)) {
            return settings.getAttentionMap().get(lotteryType);
        }
        return new ArrayList<>();
    }

    public ReplayValueSubject<AttentionChange> getChangeSubject() {
        return changeSubject;
    }
}
