/*
 * Loads one recommendation by id and shows it with its poster, follow button and voice playback,
 * while a child web fragment renders the body for the same id. onViewCreated starts the detail
 * request and embeds the web fragment; the detail is bound only after both the response and the
 * page's LoadedEvent have arrived, whichever comes first. Playback is driven through
 * playStateSubject: taps and player callbacks set PLAY or STOP, and updatePlayState reacts by
 * starting or stopping VoicePlayer and redrawing the controls. A loading dialog is shown and
 * hidden by LoadingEvent values on the event bus, and subclasses supply the views through
 * getViewHolder.
 */
package com.bratavik.lottery.recommend.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.reactive.ReplayValueSubject;
import com.bratavik.android.ui.dialogs.LoadingDialogs;
import com.bratavik.android.ui.errors.ErrorToastHelper;
import com.bratavik.android.ui.interfaces.ToolbarProvider;
import com.bratavik.android.ui.views.BaseActivity;
import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.LotteryUrls;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.VoicePlayer;
import com.bratavik.lottery.core.events.LoadingEvent;
import com.bratavik.lottery.core.helpers.HeaderViewFactory;
import com.bratavik.lottery.core.helpers.FragmentHelper;
import com.bratavik.lottery.core.helpers.ImageLoader;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.models.ShareInfo;
import com.bratavik.lottery.core.requests.LotteryResponse;
import com.bratavik.lottery.core.utils.RichTextUtil;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.core.widgets.progressbars.RoundProgressBar;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.defines.PlayType;
import com.bratavik.lottery.recommend.models.RecommendMatchDetail;
import com.bratavik.lottery.recommend.requests.RecommendMatchDetailRequest;
import com.bratavik.lottery.recommend.requests.UserFollowRequest;
import com.bratavik.lottery.recommend.utils.TagsUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

/**
 * 推荐详情界面抽象界面
 */
public abstract class BaseRecommendDetailFragment extends BaseFragment implements ToolbarProvider {

    /**
     * One key serves both the creation arguments and the saved state, so restoreState can read the
     * id from either bundle.
     */
    protected static final String ARG_RECOMMEND_ID = "RECOMMEND_ID";
    // 分享对话框标识键
    protected static final String ARG_SHARE = "SHARE";
    // 默认语音进度最大值
    protected final int defaultVoiceProgressMax = 60;
    // 推荐详情数据
    protected RecommendMatchDetail matchDetail;
    /**
     * Set in onViewCreated to rerun loadDetail with the same bind action; it stays null until the
     * view is created.
     */
    protected Action0 reloadAction;
    /**
     * Boxed so that null can mean no id was found; onViewCreated finishes the screen in that case.
     */
    protected Integer recommendId;
    // 加载推荐详情订阅
    private final SerialSubscription detailSubscription = new SerialSubscription();
    // 预言关注按钮订阅
    protected final SerialSubscription followSubscription = new SerialSubscription();
    // 进度条订阅
    private final SerialSubscription progressSubscription = new SerialSubscription();
    // 播放状态事件
    protected ReplayValueSubject<PlayType> playStateSubject = ReplayValueSubject.create();
    // 网页是否已就绪，就绪后才绑定详情数据
    private boolean webPageReady = false;
    /**
     * Dialog currently shown for a loading event, or null when none is showing; handleLoadingEvent
     * owns its lifetime.
     */
    private Dialog loadingDialog;

    /**
     * 创建参数信息
     *
     * @param recommendId 推荐信息ID
     * @return Bundle
     */
    public static Bundle newArguments(int recommendId) {
        Bundle args = new Bundle();
        args.putInt(ARG_RECOMMEND_ID, recommendId);
        return args;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Storing the id here lets restoreState prefer the saved bundle over the arguments after
        // recreation.
        outState.putInt(ARG_RECOMMEND_ID, recommendId);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        super.restoreState(savedInstanceState, arguments);
        // Saved state wins over arguments; if neither bundle holds the key, recommendId keeps its
        // current value, which is null on first creation.
        Bundle state = null != savedInstanceState ? savedInstanceState : arguments;
        if (null != state && state.containsKey(ARG_RECOMMEND_ID)) {
            recommendId = state.getInt(ARG_RECOMMEND_ID);
        }
    }

    @Override
    public void onPause() {
        // 停止播放
        VoicePlayer.getInstance().stop();
        // Stopping before super.onPause means leaving the screen always silences the voice.
        super.onPause();
    }

    /**
     * 创建更新推荐详情事件
     *
     * @return 绑定推荐详情的事件
     */
    protected Action1<RecommendMatchDetail> createDetailAction() {
        // Default bind action; subclasses can override it to bind more fields, and the returned
        // action is used both for late responses and for onWebReady.
        return (detail) -> bindDetail(detail);
    }

    /**
     * 绑定用户数据
     */
    private void bindDetail(RecommendMatchDetail detail) {
        // A null detail reaches here when the response has no body, which handleDetailResponse
        // forwards at once; the screen shows a toast and closes.
        if (null == detail) {
            showToast("获取推荐数据失败");
            finish();
        } else {
            // getCanEvaluate is a Boolean that may be null; null is treated as false, hiding the
            // divider and evaluate text.
            final boolean canEvaluate = null != detail.getCanEvaluate() && detail.getCanEvaluate();
            // 推荐赛事分隔栏
            getViewHolder().getDividerView().setVisibility(canEvaluate ? View.VISIBLE : View.GONE);
            getViewHolder().getEvaluateText().setVisibility(canEvaluate ? View.VISIBLE : View.GONE);
            // The overlay becomes visible only once data is bound, and its click handler opens the
            // poster's profile.
            getViewHolder().getOverlayView().setVisibility(View.VISIBLE);
            // 设置用户头像
            ImageLoader.load(getViewHolder().getAvatarView(), null == detail.getPoster() ? null : detail.getPoster()
                    .getAvatar(), R.drawable.recommend_ic_user_default);
            // 设置用户名称
            getViewHolder().getPosterName().setText(null == detail.getPoster() ? null : detail.getPoster().getName());
            // 设置用户级别
            getViewHolder().getMasterLevelText().setText(null == detail.getPoster() ? null : detail.getPoster()
                    .getMasterLevel());
            // 文章已评论
            getViewHolder().getEvaluateText().setText(detail.getEvaluateType() == 0
                    ? getString(R.string.recommend_evaluate_tips)
                    : getString(R.string.recommend_evaluated_text));

            // Badges are cleared first so that binding a second time, for example after
            // reloadAction, does not add them twice.
            getViewHolder().getBadgeContainer().removeAllViews();
            if (null != detail.getPoster() && null != detail.getPoster().getBadges()) {
                TagsUtils.setTagContainer(getActivity(), getViewHolder().getBadgeContainer(), detail
                        .getPoster().getBadges().toList());
            }

            // 无近十场战绩且无徽章时隐藏该区域
            getViewHolder().getVoiceContainer().setVisibility(TextUtils.isEmpty(detail.getLastTenStatusText())
                    && (null == detail.getPoster() || null == detail.getPoster().getBadges()) ? View.GONE : View.VISIBLE);
            // The voice container just above is hidden only when there is no last-ten text and the
            // poster has no badge list; the text is rendered as HTML.
            getViewHolder().getLastTenText().setText(RichTextUtil.fromHtml(detail.getLastTenStatusText()));
            // The play area is hidden when the voice length is null or 0 seconds.
            getViewHolder().getPlayContainer().setVisibility(null == detail.getVoiceSecond() || detail
                    .getVoiceSecond() == 0 ? View.GONE : View.VISIBLE);
            // 设置预言家关注按钮
            boolean isSelf = null != UserSession.getInstance().getUser() && null != detail.getPoster()
                    && UserSession.getInstance().getUser().getUserId() == detail.getPoster().getUserId();
            // isSelf is false when no user is logged in or the poster is missing, so the follow
            // button then stays visible.
            getViewHolder().getFollowButton().setVisibility(isSelf ? View.GONE : View.VISIBLE);
            // The icon reflects the current follow state; a null isConcern is shown as not
            // followed.
            getViewHolder().getFollowButton().setImageResource(null != detail.getIsConcern() && detail.getIsConcern()
                    ? R.mipmap.recommend_content_cancel_attention : R.mipmap.recommend_content_attention);
            getViewHolder().getHintText().setVisibility(View.VISIBLE);
            // Setting STOP here goes through the subject subscription made in onViewCreated, so
            // updatePlayState runs its stop branch and sets the status text.
            if (!TextUtils.isEmpty(detail.getVoiceUrl())) {
                playStateSubject.set(PlayType.STOP);
                // Progress runs in tenths of a second plus 5; for a 12-second voice the max is 12
                // * 10 + 5 = 125, and with no length it falls back to 60. Setting progress to max
                // shows a full ring while stopped.
                int max = null == detail.getVoiceSecond() ? defaultVoiceProgressMax : detail.getVoiceSecond() * 10 +
                        5;
                getViewHolder().getProgressBar().setProgressMax(max);
                getViewHolder().getProgressBar().setProgress(max, true);
            }
        }
    }

    /**
     * 获取推荐详情视图句柄
     *
     * @return DetailViewHolder
     */
    protected abstract DetailViewHolder getViewHolder();

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 没有推荐ID则直接销毁
        if (null == recommendId) {
            finish();
            return;
        }
        // This subscription must exist before the LoadingEvent(true) below is posted, or the
        // dialog would never appear.
        getEventBus().ofType(LoadingEvent.class)
                .compose(bindToLifecycle())
                .subscribe((event) -> handleLoadingEvent(event));
        // 更新推荐详情事件
        final Action1<RecommendMatchDetail> detailAction = createDetailAction();
        // The dialog stays up until onWebReady or a load error posts LoadingEvent(false).
        getEventBus().onNext(LoadingEvent.create(true));
        // Wrapping the load in reloadAction lets it be rerun with the same bind action.
        reloadAction = () -> loadDetail(detailAction);
        reloadAction.call();
        // 显示WebView
        getChildFragmentManager().beginTransaction()
                .replace(R.id.recommend_content_detail_webView, Fragment.instantiate(getActivity(),
                        RecommendWebFragment.class.getName(), RecommendWebFragment.createArguments(String.format
                                (LotteryUrls.Recommend.DETAIL_FORMAT, recommendId))))
                .commitAllowingStateLoss();
        // 设置播放进度样式
        getViewHolder().getProgressBar().setStyle(ContextCompat.getColor(getActivity(), R.color
                        .core_text_mask), ContextCompat.getColor(getActivity(), R.color.core_text_remarkable3),
                ContextCompat.getColor(getActivity
                        (), R.color.core_text_primary), 12, 2, defaultVoiceProgressMax, false, 0);
        // 跳转到用户详情页面
        getViewHolder().getOverlayView().setOnClickListener((v) -> openPosterProfile(v));
        // 点击关注预言家按钮操作
        getViewHolder().getFollowButton().setOnClickListener((v) -> toggleFollow(v));
        // 订阅进度事件
        final Action1<Integer> progressAction = (progress) -> observeProgress(progress);
        // Passed to VoicePlayer as its failure callback; it toasts and returns the state to STOP.
        final Action0 onStop = () -> onPlayError();
        // replayLast delivers the latest stored state on subscribe, so a STOP set before this
        // point is still applied.
        playStateSubject
                .replayLast()
                .compose(
                        bindToLifecycle())
                .subscribe(
                        (state) -> updatePlayState
                                (progressAction, onStop, state));
        // 切换播放状态
        getViewHolder().getRootView().setOnClickListener((v) ->
                togglePlay(v));
        // 订阅WebView事件
        getEventBus()
                .ofType
                        (RecommendWebFragment.LoadedEvent
                                .class)
                .compose(
                        bindToLifecycle())
                .subscribe((event) -> onWebReady
                        (detailAction, event));

        // The cast assumes the host activity is a BaseActivity.
        FragmentHelper.setupActivity(((BaseActivity) getActivity()));
    }

    /**
     * 处理Loading状态事件
     *
     * @param event 加载事件
     */
    private void handleLoadingEvent(LoadingEvent event) {
        // A true event shows a non-cancelable dialog; a false event dismisses it only if it is
        // still showing.
        if (event.isLoading()) {
            loadingDialog = LoadingDialogs.show(getActivity());
            loadingDialog.setCancelable(false);
        } else {
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Clearing the reference makes further false events harmless.
            loadingDialog = null;
        }
    }

    private void loadDetail(final Action1<RecommendMatchDetail> detailAction) {
        // SerialSubscription.set unsubscribes any earlier request, so calling reloadAction again
        // cancels a load still in flight.
        detailSubscription.set(RecommendMatchDetailRequest
                .create()
                .setRecommendId(recommendId)
                .asSimpleObservable()
                .subscribe((result) -> handleDetailResponse(detailAction,
                        result), (error) -> handleLoadError(error)));
    }

    private void handleDetailResponse(Action1<RecommendMatchDetail> detailAction, LotteryResponse<RecommendMatchDetail> result) {
        // A server message is shown whether or not a body came back.
        if (!TextUtils.isEmpty(result.getMessage())) {
            showToast(result.getMessage());
        }
        // The detail is stored even when the page is not ready yet, so onWebReady,
        // openPosterProfile, toggleFollow and onShareClick can use it.
        matchDetail = result.getBody();
        // The detail is bound only once the web page has reported ready. If the response comes
        // first, it is only stored, and onWebReady binds it later; a failed load (no body) is
        // handled at once, as onWebReady would skip it. This makes the two arrival orders give
        // the same result.
        if (webPageReady || null == result.getBody()) {
            detailAction.call(result.getBody());
        }
    }

    /**
     * The loading dialog is dismissed before the screen closes, since onWebReady may never come.
     */
    private void handleLoadError(Throwable error) {
        getEventBus().onNext(LoadingEvent.create(false));
        showToast("获取推荐数据失败");
        finish();
    }

    /**
     * 打开预言家详情页
     *
     * @param view 视图
     */
    private void openPosterProfile(View view) {
        // Taps before the detail has loaded, or on a detail without a poster, do nothing.
        if (null == matchDetail || null == matchDetail.getPoster()) {
            return;
        }
        Intent intent = IntentBuilder.of(LoginActivity.class)
                .createUserIntent(null, matchDetail.getPoster().getUserId());
        startActivity(intent);
    }

    /**
     * 关注或取消关注预言家
     *
     * @param view 视图
     */
    private void toggleFollow(View view) {
        // Same guard as openPosterProfile: no request is sent until a poster is known.
        if (null == matchDetail || null == matchDetail.getPoster()) {
            return;
        }
        getEventBus().onNext(LoadingEvent.create(true));
        // 是否关注预言家
        final boolean follow = null == matchDetail.getIsConcern() || !matchDetail.getIsConcern();
        // Setting a new request unsubscribes the previous one, so rapid taps keep only the last
        // request alive.
        followSubscription.set(
                UserFollowRequest.create()
                        .setUserId(matchDetail.getPoster().getUserId())
                        .setFollow(follow)
                        .asSimpleObservable()
                        .doOnTerminate(() -> hideLoading())
                        .subscribe((r) -> handleFollowResponse(follow, r),
                                ErrorToastHelper.create(getActivity(), (null != matchDetail.getIsConcern() &&
                                matchDetail.getIsConcern() ? "取消" : "添加") + "关注失败")
                        ));
    }

    /**
     * Called from doOnTerminate, so the dialog closes after both success and error.
     */
    private void hideLoading() {
        getEventBus().onNext(LoadingEvent.create(false));
    }

    /**
     * The icon and the stored state change only on a successful response, so a failed request
     * leaves both as they were.
     */
    private void handleFollowResponse(boolean follow, LotteryResponse<Void> result) {
        if (!TextUtils.isEmpty(result.getMessage())) {
            showToast(result.getMessage());
        }
        getViewHolder().getFollowButton().setImageResource(follow ? R.mipmap
                .recommend_content_cancel_attention : R.mipmap
                .recommend_content_attention);
        // Keeping matchDetail in step means the next toggleFollow sends the opposite request.
        matchDetail.setConcern(follow);
    }

    /**
     * 启用进度更新
     *
     * @param progress 进度事件
     */
    private void observeProgress(Integer progress) {
        // Each progress value is handed to the main thread before views are touched; setting the
        // serial subscription drops an update still pending.
        progressSubscription.set(
                Observable.just(progress)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((value) -> updateProgress(value))
        );
    }

    private void updateProgress(Integer value) {
        // Remaining seconds are the voice length minus value / 10 with integer division; for a
        // 30-second voice at value 125 the text reads 30 - 12 = 18, shown as 18''.
        if (null != matchDetail.getVoiceSecond() && matchDetail.getVoiceSecond() > 0) {
            getViewHolder().getDurationText().setText(String.format(Locale.getDefault(), "%d''", matchDetail
                    .getVoiceSecond() - ((value / 10))));
        }
        getViewHolder().getStatusText().setText("正在播放");
        getViewHolder().getProgressBar().setProgress(value, true);
    }

    /**
     * 播放错误事件
     */
    private void onPlayError() {
        // After a player failure the state returns to STOP, which also redraws the controls.
        showToast(R.string.recommend_play_error);
        playStateSubject.set(PlayType.STOP);
    }


    /**
     * 更新播放状态
     *
     * @param state 播放状态
     */
    private void updatePlayState(Action1<Integer> progressAction, Action0 onStop, PlayType state) {
        // Null states from the subject are ignored.
        if (null == state) {
            return ;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getViewHolder().getPlayIcon()
                .getLayoutParams();
        // The margin is taken from the subject's current value, not from the state argument: a
        // small left margin when stopped, none otherwise.
        params.leftMargin = null != playStateSubject && playStateSubject.get().equals(PlayType.STOP) ? getResources
                ().getDimensionPixelOffset(R.dimen.core_spa_extra_small) : 0;
        getViewHolder().getPlayIcon().setLayoutParams(params);
        // The remaining-time text is visible only while playing, and the icon switches between
        // stop and play images.
        getViewHolder().getDurationText().setVisibility(PlayType.PLAY.equals(state) ? View.VISIBLE : View.GONE);
        getViewHolder().getPlayIcon().setImageResource(PlayType.PLAY.equals(state) ? R.drawable
                .recommend_publish_record_stop : R.drawable
                .recommend_publish_record_play);
        if (PlayType.PLAY.equals(state)) {
            if (null != matchDetail && !TextUtils.isEmpty(matchDetail.getVoiceUrl())) {
                // VoicePlayer receives the URL, a completion callback that sets STOP, the progress
                // action feeding observeProgress, and the failure action.
                VoicePlayer.getInstance().play
                        (
                                matchDetail
                                        .getVoiceUrl(), (mp) -> onPlayerComplete(mp), progressAction, onStop);
                // Before the first progress tick, the duration text shows the full length, for
                // example 30''.
                if (null != matchDetail.getVoiceSecond() && matchDetail.getVoiceSecond() > 0) {
                    getViewHolder().getDurationText().setText(String.format(Locale.getDefault(), "%d''",
                            matchDetail.getVoiceSecond()));
                }
            } else {
                // With no voice URL, PLAY is turned straight back into STOP, which runs this
                // method again through the stop branch.
                playStateSubject.set(PlayType.STOP);
            }
        } else {
            // Stopping resets the status line to the voice length and refills the ring with the
            // same max formula used in bindDetail.
            VoicePlayer.getInstance().stop();
            getViewHolder().getStatusText().setText(String.format(Locale.getDefault(),
                    "%d秒推荐分析语音，点击播放",
                    matchDetail.getVoiceSecond()));
            int max = null == matchDetail.getVoiceSecond() ? defaultVoiceProgressMax : matchDetail.getVoiceSecond() *
                    10 + 5;
            getViewHolder().getProgressBar().setProgress(max, true);
        }
    }

    /**
     * 播放完成
     *
     * @param mp 播放器
     */
    private void onPlayerComplete(MediaPlayer mp) {
        // Natural end of playback is handled like a manual stop.
        playStateSubject.set(PlayType.STOP);
    }

    /**
     * 切换播放状态
     */
    private void togglePlay(View v) {
        // The choice follows the player's real state, not the subject value, so a tap after
        // playback ended starts it again.
        if (VoicePlayer.getInstance().isPlaying()) {
            playStateSubject.set(PlayType.STOP);
        } else {
            playStateSubject.set(PlayType.PLAY);
        }
    }

    /**
     * 网页就绪后绑定已加载的详情数据并关闭Loading
     */
    private void onWebReady(Action1<RecommendMatchDetail> detailAction, RecommendWebFragment.LoadedEvent event) {
        // The flag is set first so a response arriving after this point is bound at once in
        // handleDetailResponse.
        webPageReady = true;
        // If the response arrived earlier, its stored detail is bound now; otherwise binding waits
        // for the response.
        if (null != matchDetail) {
            detailAction.call(matchDetail);
        }
        // The page being ready ends the loading dialog even if the detail is still on its way.
        getEventBus().onNext(LoadingEvent.create(false));
    }

    /**
     * 设置进度条样式
     *
     * @param progressBar    进度条
     * @param backgroundFill 背景颜色
     * @param progressFill   进度颜色
     * @param secondaryFill  第二进度颜色
     * @param gravity        裁剪方向
     */
    public void setProgressStyle(final ProgressBar progressBar, int backgroundFill, int progressFill, int secondaryFill,
                                 int gravity) {
        // Builds a three-layer progress drawable from plain colors, each layer clipped
        // horizontally from the given gravity.
        Drawable backgroundDrawable;
        Drawable progressDrawable;
        Drawable secondaryDrawable;
        backgroundDrawable = new ClipDrawable(
                new ColorDrawable
                        (backgroundFill), gravity, ClipDrawable.HORIZONTAL);
        // Level 10000 is the full ClipDrawable level, so the background is always drawn whole; the
        // other two layers are clipped by the ProgressBar's level.
        backgroundDrawable.setLevel(10000);
        progressDrawable = new ClipDrawable(
                new ColorDrawable
                        (progressFill), gravity, ClipDrawable.HORIZONTAL);
        secondaryDrawable = new ClipDrawable(
                new ColorDrawable
                        (secondaryFill), gravity, ClipDrawable.HORIZONTAL);
        // Layer order sets drawing order: background at the bottom, then secondary progress, then
        // primary progress on top.
        Drawable[] layers = new Drawable[]{backgroundDrawable, secondaryDrawable, progressDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        // These ids are how ProgressBar finds the layers it clips for progress and secondary
        // progress.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        progressBar.setProgressDrawable(layerDrawable);
    }

    /**
     * Stopping playback and replacing every serial subscription with an empty one here keeps
     * callbacks from touching views after they are gone.
     */
    @Override
    public void onDestroyView() {
        // 停止播放
        VoicePlayer.getInstance().stop();
        // 取消预言家关注事件订阅
        followSubscription.set(Subscriptions.empty());
        detailSubscription.set(Subscriptions.empty());
        progressSubscription.set(Subscriptions.empty());
        super.onDestroyView();
    }

    @Override
    public View createLeftView(Context context) {
        // The back button closes this fragment's screen.
        return HeaderViewFactory.createBackButton(context, this::finish);
    }

    @Override
    public View createRightView(Context context) {
        // The share button opens the share dialog through onShareClick.
        ImageButton shareButton = (ImageButton) HeaderViewFactory.createImageButton(context);
        shareButton.setImageResource(R.drawable.core_icon_share);
        shareButton.setOnClickListener(this::onShareClick);
        return shareButton;
    }

    private void onShareClick(View v) {
        // Sharing needs loaded share info; before that only a toast is shown.
        if (null == matchDetail || null == matchDetail.getShareInfo()) {
            showToast(R.string.recommend_err_share_info_null);
            return;

        }
        // The last argument joins the title and link into one string, and the icon comes from
        // AppConfig rather than from the detail.
        ShareInfo shareInfo = new ShareInfo(matchDetail.getShareInfo().getTitle(), matchDetail.getShareInfo().getBrief
                (), matchDetail.getShareInfo().getLink(), null, AppConfig.getShareIcon(), matchDetail.getShareInfo().getTitle()
                + matchDetail.getShareInfo().getLink());
        // getFragmentManager can be null when the fragment is detached, in which case nothing is
        // shown.
        if (null != getFragmentManager()) {
            FragmentHelper.showShareDialog(getFragmentManager(), this, shareInfo, ARG_SHARE);
        }

    }

    /**
     * 推荐内容
     */
    public class DetailViewHolder {

        /**
         * Holds the views a subclass passes in through the constructor; the getters are private,
         * so only the enclosing fragment reads them.
         */
        private View rootView;
        private RoundProgressBar progressBar;
        private ImageView playIcon;
        private LinearLayout playContainer;
        private TextView statusText;
        private TextView durationText;
        private ImageView followButton;
        private TextView hintText;
        private TextView lastTenText;
        private LinearLayout voiceContainer;
        private View dividerView;
        private TextView evaluateText;
        private TextView posterName;
        private TextView masterLevelText;
        private View overlayView;
        private CircleImageView avatarView;
        private LinearLayout badgeContainer;

        public DetailViewHolder(View rootView, RoundProgressBar progressBar, TextView statusText, TextView
                durationText, ImageView playIcon, LinearLayout playContainer, ImageView
                                        followButton, TextView hintText, TextView lastTenText, LinearLayout voiceContainer,
                                View dividerView, TextView evaluateText, TextView posterName, TextView masterLevelText,
                                View overlayView, CircleImageView avatarView, LinearLayout badgeContainer) {
            this.rootView = rootView;
            this.progressBar = progressBar;
            this.statusText = statusText;
            this.durationText = durationText;
            this.playIcon = playIcon;
            this.playContainer = playContainer;
            this.followButton = followButton;
            this.hintText = hintText;
            this.lastTenText = lastTenText;
            this.voiceContainer = voiceContainer;
            this.dividerView = dividerView;
            this.evaluateText = evaluateText;
            this.posterName = posterName;
            this.masterLevelText = masterLevelText;
            this.overlayView = overlayView;
            this.avatarView = avatarView;
            this.badgeContainer = badgeContainer;
        }

        private View getRootView() {
            return rootView;
        }

        private RoundProgressBar getProgressBar() {
            return progressBar;
        }

        private TextView getStatusText() {
            return statusText;
        }

        private TextView getDurationText() {
            return durationText;
        }

        private ImageView getPlayIcon() {
            return playIcon;
        }

        private LinearLayout getPlayContainer() {
            return playContainer;
        }

        private ImageView getFollowButton() {
            return followButton;
        }

        private TextView getHintText() {
            return hintText;
        }

        private TextView getLastTenText() {
            return lastTenText;
        }

        private LinearLayout getVoiceContainer() {
            return voiceContainer;
        }

        private View getDividerView() {
            return dividerView;
        }

        private TextView getEvaluateText() {
            return evaluateText;
        }

        private TextView getPosterName() {
            return posterName;
        }

        private TextView getMasterLevelText() {
            return masterLevelText;
        }

        private View getOverlayView() {
            return overlayView;
        }

        private CircleImageView getAvatarView() {
            return avatarView;
        }

        private LinearLayout getBadgeContainer() {
            return badgeContainer;
        }
    }


}
