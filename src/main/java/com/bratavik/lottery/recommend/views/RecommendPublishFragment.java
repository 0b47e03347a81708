/*
 * Screen for publishing a match recommendation: it loads match content for the sport type and
 * match id from its arguments, lets the user pick a result, write text or record a voice clip,
 * choose paid options, and then submits. Control runs from onViewCreated through loadContent into
 * contentSubject and bindContent. The audio panel is a small state machine driven by audioState
 * (NORMAL, RECORD, FINISH, PLAY), and every change to it passes through applyAudioState.
 * Publishing runs onPublishClick, then an optional pay confirmation and pay password handled in
 * onDialogResult, then startPublish, an audio upload when not in text mode, and finally
 * submitPublish. The loading dialog is shown and hidden only through LoadingEvent messages on the
 * event bus, and requestSubscription is used by the content load and the publish request and is
 * also handed to the recorder and the uploader.
 */
package com.bratavik.lottery.recommend.views;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.core.reactive.ObservableValue;
import com.bratavik.android.core.reactive.ReplayValueSubject;
import com.bratavik.android.core.reactive.operators.ObservableHelpers;
import com.bratavik.android.core.utils.ListUtil;
import com.bratavik.android.ui.defines.DirectionType;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.android.ui.dialogs.InputDialogFragment;
import com.bratavik.android.ui.dialogs.LoadingDialogs;
import com.bratavik.android.ui.dialogs.message.MessageDialogBuilder;
import com.bratavik.android.ui.errors.ErrorToastHelper;
import com.bratavik.android.ui.listeners.DialogResultListener;
import com.bratavik.android.ui.utils.DensityUtil;
import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.VoicePlayer;
import com.bratavik.lottery.core.AudioRecordManager;
import com.bratavik.lottery.core.ImageLoaderManager;
import com.bratavik.lottery.core.LotteryApp;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.defines.SportType;
import com.bratavik.lottery.core.events.LoadingEvent;
import com.bratavik.lottery.core.models.UserInfo;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.requests.LotteryResponse;
import com.bratavik.lottery.core.utils.RichTextUtil;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.core.widgets.password.PayPasswordDialog;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.binding.RecommendMatchContentBinding;
import com.bratavik.lottery.recommend.helpers.RecommendOperations;
import com.bratavik.lottery.recommend.defines.AudioType;
import com.bratavik.lottery.recommend.models.RecommendMatchContentInfo;
import com.bratavik.lottery.recommend.models.RecommendPublishInfo;
import com.bratavik.lottery.recommend.requests.RecommendMatchContentRequest;
import com.bratavik.lottery.recommend.requests.RecommendMatchPublishRequest;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

/**
 * 推荐发布页
 */

public class RecommendPublishFragment extends BaseFragment implements DialogResultListener {
    /**
     * Loading dialog shown for a LoadingEvent whose isLoading is true; it is set back to null
     * after a false event, so a later false event does nothing.
     */
    private Dialog loadingDialog;

    /**
     * Recording limit in seconds, used until bound content supplies a positive voiceMaxSecond.
     */
    private static final int DEFAULT_MAX_SECOND = 60;

    /**
     * Fragment tags for the dialogs this fragment targets; onDialogResult tells results apart by
     * comparing the dialog's tag with these, so each must stay distinct.
     */
    private static final String PAY_PASSWORD_TAG = "PAY_PASSWORD";
    private static final String PAY_CONFIRM_TAG = "PAY_CONFIRM";
    private static final String AUDIO_DELETE_TAG = "AUDIO_DELETE";
    /**
     * A result from the short-recording dialog matches no branch in onDialogResult and goes to the
     * superclass.
     */
    private static final String SHORT_TIPS_TAG = "SHORT_TIPS";
    private static final String SETTING_FEE_TAG = "SETTING_FEE";

    /**
     * Bundle keys used both for the creation arguments and for saved state, so restoreState can
     * read either bundle the same way.
     */
    private static final String SPORTS_TYPE_KEY = "SPORTS_TYPE";
    private static final String MATCH_ID_KEY = "MATCH_ID";

    private RecommendMatchContentBinding binding;
    /**
     * Holds the CompositeSubscription created in onViewCreated; subscriptions added to it end in
     * onDestroyView, while the others end through bindToLifecycle.
     */
    private Subscription subscriptions = Subscriptions.empty();

    /**
     * Serial holders: setting a new subscription unsubscribes the one it replaces, so only the
     * latest request, playback or progress update stays live. The content load and the publish
     * request both go through requestSubscription, so starting one cancels the other.
     */
    private SerialSubscription requestSubscription = new SerialSubscription();
    private SerialSubscription playbackSubscription = new SerialSubscription();
    private SerialSubscription progressSubscription = new SerialSubscription();

    /**
     * Latest match content from the server; bindContent is fed from it, and the pay confirmations
     * and match detail read its current value with get().
     */
    private ReplayValueSubject<RecommendMatchContentInfo> contentSubject = ReplayValueSubject.create();

    /**
     * Every result RadioButton built for the current content, across all rows; selectResult walks
     * it to keep a single choice.
     */
    private ArrayList<RadioButton> resultButtons = new ArrayList<>();
    /**
     * Set in onViewCreated to call submitPublish; text mode calls it directly with a null audio
     * URL, while audio mode calls it with the URL returned by the upload.
     */
    private Action2<String, String> publishAction;

    /**
     * Upper limit of a recording in seconds; progress values are tenths of a second, so the
     * progress bar's maximum is this value times ten.
     */
    private int maxVoiceSecond = DEFAULT_MAX_SECOND;

    /**
     * Read in restoreState from saved state or arguments and sent with both the content and
     * publish requests; sportsType also decides the layout of the result rows.
     */
    private int sportsType;
    private int matchId;

    /**
     * Audio panel state; each new value is applied by applyAudioState through the subscription
     * made in onViewCreated.
     */
    private ObservableValue<AudioType> audioState = ObservableValue.create();
    /**
     * Code of the chosen result button, or -1 while nothing is chosen; onPublishClick refuses to
     * continue at -1.
     */
    private int selectedCode = -1;

    /**
     * Play type tag of the chosen result button, -1 until a result is chosen; set together with
     * selectedCode in selectResult.
     */
    private int selectedPlayType = -1;

    /**
     * Fee sent with the publish request: null for users who are not VIP experts, 10 for experts
     * after bindContent, and afterwards whatever the fee dialog last parsed.
     */
    private Integer fee;

    /**
     * Builds the fragment with its sport type and match id packed by createArguments.
     */
    public static RecommendPublishFragment newInstance(final int type, final int matchId) {
        final RecommendPublishFragment fragment = new RecommendPublishFragment();
        final Bundle args = createArguments(type, matchId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Puts type and matchId under the same keys that restoreState reads back.
     */
    public static Bundle createArguments(final int type, final int matchId) {
        final Bundle args = new Bundle();
        args.putInt(SPORTS_TYPE_KEY, type);
        args.putInt(MATCH_ID_KEY, matchId);
        return args;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the ids under the argument keys, so after recreation restoreState reads them the
        // same way it reads the arguments.
        outState.putInt(SPORTS_TYPE_KEY, this.sportsType);
        outState.putInt(MATCH_ID_KEY, this.matchId);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        super.restoreState(savedInstanceState, arguments);

        // Saved state wins over the original arguments; on a fresh start there is none, so the
        // arguments are used instead.
        if (savedInstanceState == null) {
            savedInstanceState = arguments;
        }

        // With neither bundle present, both ids stay at 0.
        if (savedInstanceState != null) {
            this.sportsType = savedInstanceState.getInt(SPORTS_TYPE_KEY);
            this.matchId = savedInstanceState.getInt(MATCH_ID_KEY);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the view to the container
        // itself.
        final View view = inflater.inflate(R.layout.recommend_match_content, container, false);
        binding = RecommendMatchContentBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Collects the subscriptions that onDestroyView ends through subscriptions.unsubscribe();
        // the other subscriptions below use bindToLifecycle instead.
        CompositeSubscription localSubscription = new CompositeSubscription();
        subscriptions = localSubscription;
        final PublishSubject localPublisher = getEventBus();

        // Minimum analysis length shown in the hint: 50 unless every level of the basic data's
        // recommend tips chain is present and supplies a minLength; for example, a minLength of 80
        // gives a hint formatted with 80.
        int min = 50;
        if (LotteryApp.getInstance().getBasicData() != null && LotteryApp.getInstance().getBasicData().getRecommend() != null
                && LotteryApp.getInstance().getBasicData().getRecommend().getAnalysisContentTips() != null
                && LotteryApp.getInstance().getBasicData().getRecommend().getAnalysisContentTips().getMinLength() != null) {
            min = LotteryApp.getInstance().getBasicData().getRecommend().getAnalysisContentTips().getMinLength();
        }
        binding.analysisContent.setHint(String.format(getResources().getString(R.string.recommend_publish_hint), min));

        // Every audio state change goes through applyAudioState; playback progress is moved to the
        // main thread by scheduleProgressUpdate, and a player error goes to onPlayError, which
        // sets FINISH.
        audioState.compose(this.<AudioType>bindToLifecycle()).subscribe(new Action1<AudioType>() {
            @Override
            public void call(AudioType audioType) {
                applyAudioState(new Action1<Integer>() {
                    @Override
                    public void call(Integer progress) {
                        scheduleProgressUpdate(progress);
                    }
                }, new Action0(){

                    @Override
                    public void call() {
                        onPlayError();
                    }

                }, audioType);
            }
        });

        // Shows or hides the loading dialog for each LoadingEvent, including the events this
        // fragment posts itself before and after its requests.
        localSubscription.add(localPublisher.ofType(LoadingEvent.class).subscribe(new Action1<LoadingEvent>() {
            @Override
            public void call(LoadingEvent o) {
                handleLoadingEvent(o);
            }
        }));

        RxView.clicks(binding.deleteAudio).compose(this.<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showDeleteAudioDialog(aVoid);
            }
        });
        // The record button steps the audio state machine; toggleAudioState holds the transitions.
        RxView.clicks(binding.recordButton).compose(this.<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                toggleAudioState(aVoid);
            }
        });
        RxView.clicks(binding.matchInfoLayout).compose(this.<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                openMatchDetail(aVoid);
            }
        });

        // Keeps the free limit option usable only while the fee option is checked.
        localSubscription.add(ObservableHelpers.wrap(RxCompoundButton.checkedChanges(binding.feeCheck)).subscribe(new Action1<Boolean>() {
            @Override
            public void call(final Boolean t) {
                updateFreeLimitState(t);
            }
        }));

        publishAction = new Action2<String, String>() {
            @Override
            public void call(String payPassword, String audioUrl) {
                submitPublish(payPassword, audioUrl);
            }
        };

        // The button label depends on AppConfig's confirm-publish mode and is one of two fixed
        // texts.
        binding.publishButton.setText(AppConfig.isConfirmPublishMode() ? "确认发布" : "发布推荐");

        // A publish click validates the form and then starts the payment or publish chain in
        // onPublishClick.
        localSubscription.add(RxView.clicks(binding.publishButton).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onPublishClick(aVoid);
            }
        }));
        RxView.clicks(binding.feeSetting).compose(this.<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showFeeDialog(aVoid);
            }
        });
        // Text mode switches between the analysis text box and the audio panel.
        RxCompoundButton.checkedChanges(binding.textModeCheck).compose(this.<Boolean>bindToLifecycle()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(final Boolean t) {
                updateAudioVisibility(t);
            }
        });

        // Each content value set on contentSubject is bound to the views; this subscription is
        // made after the audioState one, so the NORMAL state set in bindContent gets applied.
        localSubscription.add(contentSubject.replayLast().subscribe(new Action1<RecommendMatchContentInfo>() {
            @Override
            public void call(RecommendMatchContentInfo recommendMatchContentInfo) {
                bindContent(recommendMatchContentInfo);
            }
        }));

        // Styles the progress view and then shows it full before content arrives; resetRecordHint
        // later rescales it to maxVoiceSecond times ten.
        binding.audioProgress.setStyle(ContextCompat.getColor(getActivity(), R.color.core_text_mask),
                ContextCompat.getColor(getActivity(), R.color.core_text_remarkable3),
                ContextCompat.getColor(getActivity(), R.color.core_text_primary),
                12, 2, 100,
                false, 0);
        binding.audioProgress.setProgress(100, true);
        // Content is requested last, after every subscription that reacts to it is in place.
        loadContent();
    }

    /**
     * Playback progress callbacks are delivered on the main thread; because progressSubscription
     * is serial, a newer value cancels an older one that is still waiting to be delivered.
     */
    private void scheduleProgressUpdate(Integer progress) {
        progressSubscription.set(Observable.just(progress).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer progress) {
                updatePlayProgress(progress);
            }
        }));
    }

    /**
     * Counts down the remaining seconds while playing. Progress is in tenths of a second, so a 12
     * second clip at progress 35 reads 12 - 35/10 = 12 - 3 = 9''. Values that arrive after
     * playback has left PLAY are ignored, so they cannot overwrite the FINISH display.
     */
    private void updatePlayProgress(Integer progress) {

        if (audioState.getValue() == null || !audioState.getValue().equals(AudioType.PLAY)) {
            return;
        }

        // A zero duration skips the countdown label, but the bar still moves.
        if (AudioRecordManager.getInstance().getDurationSeconds() > 0) {
            int timer = AudioRecordManager.getInstance().getDurationSeconds() - progress / 10;
            binding.audioDuration.setText(String.format("%d''", timer));
        }
        binding.audioProgress.setProgress(progress, true);
    }

    /**
     * A playback error tells the user and returns to FINISH, which stops the player and keeps the
     * recording.
     */
    private void onPlayError() {
        showToast(R.string.recommend_play_error);
        audioState.setValue(AudioType.FINISH);
    }

    /**
     * Applies one audio state to the views, the recorder and the player. NORMAL resets the hint
     * and hides the duration and delete controls. RECORD starts the recorder. PLAY plays the
     * recorded file with completion, progress and error callbacks. FINISH stops the player and the
     * recorder and shows the recorded length with a play icon. A null state does nothing.
     */
    private void applyAudioState(Action1<Integer> progressAction, Action0 errorAction, AudioType voiceType) {

        if (voiceType == null)
            return;

        // The icon margin depends on the current state, so it is refreshed before the switch.
        updateRecordButtonMargin();

        switch (voiceType) {
            case NORMAL: {
                resetRecordHint();
                binding.audioDuration.setVisibility(View.INVISIBLE);
                binding.deleteAudio.setVisibility(View.INVISIBLE);

                binding.audioTips.setText(String.format(getString(R.string.recommend_record_audio_tips), this.maxVoiceSecond));
                binding.recordIcon.setImageResource(R.drawable.recommend_publish_ic_record);
                break;
            }
            case RECORD: {
                // Starts the recorder; its progress feeds updateRecordProgress through
                // scheduleRecordProgress.
                startRecording();
                binding.audioDuration.setVisibility(View.VISIBLE);
                binding.audioTips.setText(R.string.recommend_record_audio_stop);
                binding.recordIcon.setImageResource(R.drawable.recommend_publish_record_stop);
                break;
            }
            case PLAY: {
                // Plays the file the recorder wrote. Completion moves to FINISH, progress goes to
                // progressAction and errors go to errorAction.
                VoicePlayer.getInstance().play(AudioRecordManager.filePath, new Action1<MediaPlayer>() {
                    @Override
                    public void call(MediaPlayer mediaPlayer) {
                        onPlayerCompleted(mediaPlayer);
                    }
                }, progressAction, errorAction);
                binding.audioDuration.setVisibility(View.VISIBLE);

                binding.audioTips.setText(R.string.recommend_record_audio_playing);
                binding.recordIcon.setImageResource(R.drawable.recommend_publish_record_stop);
                break;
            }
            case FINISH: {
                // FINISH stops both playback and recording, so every path out of RECORD or PLAY,
                // onPause included, ends here.
                VoicePlayer.getInstance().stop();
                AudioRecordManager.getInstance().stopRecord();
                // initProgressBar switches to NORMAL when the recording lasted 0 seconds.
                initProgressBar();
                binding.audioDuration.setVisibility(View.VISIBLE);
                binding.deleteAudio.setVisibility(View.VISIBLE);

                // For example, a 12 second recording shows 12''.
                binding.audioDuration.setText(String.valueOf(AudioRecordManager.getInstance().getDurationSeconds()) + "''");
                binding.recordIcon.setImageResource(R.drawable.recommend_publish_record_play);
                binding.audioTips.setText(R.string.recommend_record_audio_finish);
                break;
            }
            default:
                break;
        }
    }

    /**
     * When playback reaches its end, the state returns to FINISH, ready to play again.
     */
    private void onPlayerCompleted(MediaPlayer mediaPlayer) {
        audioState.setValue(AudioType.FINISH);
    }

    /**
     * Shows a non-cancelable loading dialog while work runs. On hide, a failed dismiss is
     * swallowed, and the reference is cleared in every case.
     */
    private void handleLoadingEvent(LoadingEvent event) {
        if (event.isLoading()) {
            loadingDialog = LoadingDialogs.show(getActivity());
            loadingDialog.setCancelable(false);
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                }
            }
            loadingDialog = null;
        }
    }

    /**
     * Asks before discarding the recording; a confirming answer arrives in onDialogResult under
     * AUDIO_DELETE_TAG and sets NORMAL. Nothing is shown when the fragment has no fragment
     * manager.
     */
    private void showDeleteAudioDialog(Void aVoid) {

        final DialogFragment dialog = MessageDialogBuilder.create()
                .setMessage(getString(R.string.recommend_record_audio_delete_tips)).setNegativeButton()
                .setPositiveButton().build();
        dialog.setTargetFragment(this, 0);

        if (getFragmentManager() != null) {
            dialog.show(getFragmentManager(), AUDIO_DELETE_TAG);
        }

    }

    /**
     * Record button transitions: NORMAL starts recording, RECORD stops it into FINISH, FINISH
     * starts playback, and PLAY stops back to FINISH.
     */
    private void toggleAudioState(Void aVoid) {
        if (audioState.getValue().equals(AudioType.NORMAL)) {
            audioState.setValue(AudioType.RECORD);
        } else if (audioState.getValue().equals(AudioType.FINISH)) {
            audioState.setValue(AudioType.PLAY);
        } else if (audioState.getValue().equals(AudioType.PLAY)) {
            audioState.setValue(AudioType.FINISH);
        } else if (audioState.getValue().equals(AudioType.RECORD)) {
            audioState.setValue(AudioType.FINISH);
        }
    }

    /**
     * Opens the match details only after content with match info has loaded; before that the click
     * does nothing.
     */
    private void openMatchDetail(Void aVoid) {
        if (contentSubject.get() != null && contentSubject.get().getMatchInfo() != null) {
            startActivity(IntentBuilder.of(LoginActivity.class).
                    matchDetail(SportType.getSportType(contentSubject.get().getMatchInfo().getMatchType()), contentSubject.get().getMatchInfo().getScheduleId(),
                            contentSubject.get().getMatchInfo().getMatchInfoUrl(), Integer.valueOf(2)));
        }


    }

    /**
     * With fee checked, free limit becomes enabled and keeps its own checked state. With fee
     * unchecked, free limit is set to the false value itself and disabled.
     */
    private void updateFreeLimitState(final Boolean feeChecked) {
        binding.freeLimitCheck.setChecked(feeChecked ? binding.freeLimitCheck.isChecked() : feeChecked);
        binding.freeLimitCheck.setEnabled(feeChecked);

    }

    /**
     * Builds and sends the publish request from the current form. tjType is 1 for audio and 0 for
     * text, and voiceSecond is sent only when an audio URL exists, otherwise null. The loading
     * dialog is hidden when the request ends either way, and failures show a toast through
     * ErrorToastHelper.
     */
    private void submitPublish(String payPassword, String audioUrl) {

        requestSubscription.set(RecommendMatchPublishRequest.create(sportsType).setGeneralize(binding.generalizeCheck.isChecked())
                .setMatchId(matchId).setTitleText(binding.titleText.getText().toString())
                .setAnalysisContent(binding.analysisContent.getText().toString()).setCode(selectedCode)
                .setTjType(!binding.textModeCheck.isChecked() ? 1 : 0)
                .setVoiceSecond(TextUtils.isEmpty(audioUrl) ? null : AudioRecordManager.getInstance().getDurationSeconds()).setVoiceUrl(audioUrl)
                .setFee(fee).setIsFee(binding.feeCheck.isChecked()).setFreeLimit(binding.freeLimitCheck.isChecked())
                .setCore(binding.coreCheck.isChecked()).setTop(binding.topCheck.isChecked())
                .setPlayType(selectedPlayType).setPayPassword(payPassword)
                .asSimpleObservable().doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        dismissLoading();
                    }
                }).subscribe(new Action1<LotteryResponse<RecommendPublishInfo>>() {
                    @Override
                    public void call(LotteryResponse<RecommendPublishInfo> response) {
                        handlePublishResponse(response);
                    }
                }, ErrorToastHelper.create(getActivity(), "发布推荐失败")));

    }

    /**
     * Posts a hide event; handleLoadingEvent does the actual dismissing.
     */
    private void dismissLoading() {
        getEventBus().onNext(LoadingEvent.create(false));
    }

    /**
     * Any server message is shown first. On success, the new recommendation's detail opens when an
     * id came back, then RESULT_OK is reported to the host activity and the screen closes. On
     * failure the form stays open for another try.
     */
    private void handlePublishResponse(LotteryResponse<RecommendPublishInfo> response) {
        if (!TextUtils.isEmpty(response.getMessage())) {
            showToast(response.getMessage());
        }

        if (response.isSuccess()) {
            if (response.getBody() != null && response.getBody().getRecommendId() != null) {
                startActivity(IntentBuilder.of(LoginActivity.class).createDetailIntent((response.getBody().getRecommendId()), response.getBody().getDetailUrl()));
            }

            getActivity().setResult(Activity.RESULT_OK);
            finish();
        }
    }


    /**
     * Publish checks run in order: a result must be chosen; text mode needs non-empty content;
     * audio mode needs at least 10 seconds recorded, so 9 seconds shows the short-recording dialog
     * instead. Then the paid options pick the confirmation: top and generalize together, either
     * one alone, or neither, which publishes at once with no password.
     */
    private void onPublishClick(Void aVoid) {
        if (selectedCode == -1 || selectedPlayType == -1) {
            showToast("请选择赛事结果");
            return;
        }

        if (binding.textModeCheck.isChecked()) {
            if (TextUtils.isEmpty(binding.analysisContent.getText().toString())) {
                showToast("请输入分析内容");
                return;
            }
        } else {
            if (AudioRecordManager.getInstance().getDurationSeconds() < 10) {
                DialogFragment dialog = MessageDialogBuilder.create()
                        .setMessage(getString(R.string.recommend_record_audio_file_short)).setPositiveButton("好的").build();
                dialog.setTargetFragment(this, 0);

                if (getFragmentManager() != null) {
                    dialog.show(getFragmentManager(), SHORT_TIPS_TAG);
                }
                return;
            }
        }

        // When both paid options are checked, the combined confirmation is used, so the user
        // confirms once.
        if (binding.topCheck.isChecked() && binding.generalizeCheck.isChecked()) {
            confirmTopGeneralizePay();
        } else if (binding.generalizeCheck.isChecked()) {
            confirmGeneralizePay();
        } else if (binding.topCheck.isChecked()) {
            confirmTopPay();
        } else {
            startPublish(null);
        }
    }

    /**
     * Bottom input dialog for the fee, prefilled with the current fee, or 10 when none is set; the
     * entered text comes back in onDialogResult under SETTING_FEE_TAG.
     */
    private void showFeeDialog(Void aVoid) {
        DialogFragment dialog = InputDialogFragment.Builder.create(DirectionType.Bottom,
                getString(R.string.recommend_fee_title),
                2,
                fee == null ? "10" : String.valueOf(fee),
                getString(R.string.recommend_fee_hint),
                5,
                false,
                DensityUtil.dip2px(getActivity(), 35))
                .build();
        dialog.setTargetFragment(this, 0);
        if (getFragmentManager() != null) {
            dialog.show(getFragmentManager(), SETTING_FEE_TAG);
        }
    }

    /**
     * Text mode shows the text box and hides the audio panel. Switching to text while recording or
     * playing stops it by moving to FINISH, which keeps any recording.
     */
    private void updateAudioVisibility(final Boolean textMode) {
        if (textMode == null)
            return;

        binding.analysisContent.setVisibility(textMode ? View.VISIBLE : View.GONE);
        binding.audioLayout.setVisibility(textMode ? View.GONE : View.VISIBLE);

        if (textMode && audioState.getValue() != null && (AudioType.RECORD.equals(audioState.getValue())
                || AudioType.PLAY.equals(audioState.getValue()))) {
            audioState.setValue(AudioType.FINISH);
        }
    }

    /**
     * Fills the form from server content. VIP experts get the fee setting and a default fee of 10;
     * other users get no fee (null) and the non-expert block. Each paid option's enabled and
     * checked state comes from its item's active and selected flags. Finally audio starts in
     * NORMAL and the record hint is reset to the new limit.
     */
    private void bindContent(final RecommendMatchContentInfo result) {
        if (result == null)
            return;

        // isVipExpert returns a Boolean, so it is checked for null before it is unboxed.
        boolean isExpert = UserSession.getInstance().getUser() != null && UserSession.getInstance().getUser().isVipExpert() != null && UserSession.getInstance().getUser().isVipExpert();
        fee = null;
        if (isExpert) {
            fee = 10;
        }
        binding.feeSetting.setVisibility(isExpert ? View.VISIBLE : View.GONE);
        binding.nonExpertLayout.setVisibility(isExpert ? View.GONE : View.VISIBLE);
        binding.nonExpertLayout.setVisibility(isExpert ? View.GONE : View.VISIBLE);
        // For example, a voiceMaxSecond of 0 keeps 60, and 90 allows 90 seconds.
        maxVoiceSecond = result.getVoiceMaxSecond() > 0 ? result.getVoiceMaxSecond() : DEFAULT_MAX_SECOND;

        // The default and error images are set before the URL, so the placeholders apply to this
        // load.
        binding.homeLogo.setDefaultImageResId(R.drawable.recommend_team_foot_h);
        binding.homeLogo.setErrorImageResId(R.drawable.recommend_team_foot_h);
        binding.homeLogo.setImageUrl(result.getMatchInfo().getHomeLogo(), ImageLoaderManager.getInstance().getImageLoader());

        binding.guestLogo.setDefaultImageResId(R.drawable.recommend_team_foot_g);
        binding.guestLogo.setErrorImageResId(R.drawable.recommend_team_foot_g);
        binding.guestLogo.setImageUrl(result.getMatchInfo().getGuestLogo(), ImageLoaderManager.getInstance().getImageLoader());

        binding.matchName.setText(result.getMatchInfo().getMatchName());
        binding.homeName.setText(result.getMatchInfo().getHomeName());
        binding.matchDate.setText(result.getMatchInfo().getMatchDateText());
        binding.homeRanking.setText(result.getMatchInfo().getHomeRankingText());
        binding.guestName.setText(result.getMatchInfo().getGuestName());
        binding.guestRanking.setText(result.getMatchInfo().getGuestRankingText());
        binding.matchNo.setText(result.getMatchInfo().getMatchNo());

        // The fee text follows the core checkbox: the choose-core text while it is checked, the
        // plain fee text otherwise.
        ObservableHelpers.wrap(RxCompoundButton.checkedChanges(binding.coreCheck)).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean b) {
                updateFeeText(result, b);
            }
        });

        binding.freeLimitText.setText(RichTextUtil.fromHtml(result.getLimitItem().getText()));
        binding.topText.setText(RichTextUtil.fromHtml(result.getTopItem().getText()));
        binding.generalizeText.setText(RichTextUtil.fromHtml(result.getGeneralizeItem().getText()));

        binding.feeCheck.setEnabled(result.getFeeItem().isActive());
        binding.feeCheck.setChecked(result.getFeeItem().isSelected());

        // Free limit is usable only when the fee option starts selected and the limit item is
        // active, which matches the rule in updateFreeLimitState.
        binding.freeLimitCheck.setEnabled(result.getFeeItem().isSelected() && result.getLimitItem().isActive());
        binding.freeLimitCheck.setChecked(result.getFeeItem().isSelected() && result.getLimitItem().isSelected());

        binding.topCheck.setEnabled(result.getTopItem().isActive());
        binding.topCheck.setChecked(result.getTopItem().isSelected());

        binding.generalizeCheck.setEnabled(result.getGeneralizeItem().isActive());
        binding.generalizeCheck.setChecked(result.getGeneralizeItem().isSelected());

        // The core option may be absent. When it is inactive, a mask covers it, and a tap shows
        // the item's disable text instead of toggling it.
        if (result.getCoreItem() != null) {
            binding.coreLayout.setVisibility(View.VISIBLE);
            binding.coreText.setText(RichTextUtil.fromHtml(result.getCoreItem().getText()));
            binding.coreCheck.setEnabled(result.getCoreItem().isActive());
            binding.coreCheck.setChecked(result.getCoreItem().isSelected());
            binding.coreDisableMask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCoreDisableClick(result, v);
                }
            });
            binding.coreDisableMask.setVisibility(result.getCoreItem().isActive() ? View.GONE : View.VISIBLE);
        } else {
            binding.coreLayout.setVisibility(View.GONE);
        }

        // Result rows are built only for non-empty results; without them selectedCode stays -1 and
        // publishing is blocked.
        if (!ItemList.isEmpty(result.getResults())) {
            buildResultViews(result.getResults(), binding.resultsLayout);
        }

        // Resets audio for the new content; going through NORMAL also applies the new
        // maxVoiceSecond to the hint.
        audioState.setValue(AudioType.NORMAL);

        resetRecordHint();
    }

    private void updateFeeText(final RecommendMatchContentInfo result, final Boolean coreChecked) {
        binding.feeText.setText(coreChecked ? RichTextUtil.fromHtml(result.getFeeItem().getChooseCoreText()) : RichTextUtil.fromHtml(result.getFeeItem().getText()));
    }

    /**
     * An empty disable text shows nothing.
     */
    private void onCoreDisableClick(final RecommendMatchContentInfo result, final View v) {
        if (!TextUtils.isEmpty(result.getCoreItem().getDisableText())) {
            showToast(result.getCoreItem().getDisableText());
        }

    }

    /**
     * Shows loading, then fetches content for the current sport and match. Because
     * requestSubscription is serial, this replaces whatever request it held before.
     */
    private void loadContent() {
        getEventBus().onNext(LoadingEvent.create(true));

        requestSubscription.set(RecommendMatchContentRequest.create(sportsType).setMatchId(matchId).asSimpleObservable()
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        onContentRequestDone();
                    }
                })
                .subscribe(new Action1<LotteryResponse<RecommendMatchContentInfo>>() {
                    @Override
                    public void call(LotteryResponse<RecommendMatchContentInfo> response) {
                        handleContentResponse(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleContentError(throwable);
                    }
                }));
    }

    private void onContentRequestDone() {
        getEventBus().onNext(LoadingEvent.create(false));
    }

    /**
     * Any server message is shown either way. A successful response with a body is put on
     * contentSubject; anything else closes the screen, because the form cannot be built without
     * it.
     */
    private void handleContentResponse(LotteryResponse<RecommendMatchContentInfo> response) {

        if (!TextUtils.isEmpty(response.getMessage())) {
            showToast(response.getMessage());
        }

        if (response.getBody() != null && response.isSuccess()) {
            contentSubject.set(response.getBody());
        } else {
            finish();
        }
    }

    /**
     * On a request error, its message is shown when present, and the screen closes.
     */
    private void handleContentError(final Throwable throwable) {
        if (!TextUtils.isEmpty(throwable.getMessage())) {
            showToast(throwable.getMessage());
        }
        finish();
    }

    /**
     * Shows loading, then publishes. Text mode calls publishAction at once with no audio URL.
     * Audio mode first uploads the recording and publishes with the returned URL, passing
     * payPassword through unchanged; the upload failure callback shows the upload error toast.
     */
    private void startPublish(String payPassword) {

        getEventBus().onNext(LoadingEvent.create(true));


        if (binding.textModeCheck.isChecked()) {
            publishAction.call(payPassword, null);
        } else {
            ErrorToastHelper errorToastHelper = ErrorToastHelper.create(getActivity(), getString(R.string.recommend_upload_error));

            AudioRecordManager.getInstance().upload(requestSubscription, getEventBus(), errorToastHelper, new Action0() {
                @Override
                public void call() {
                    onUploadError();
                }
            }, new Action1<String>() {
                @Override
                public void call(String s) {
                    onPublishAction(payPassword, s);
                }
            });
        }
    }

    private void onUploadError() {
        showToast(R.string.recommend_upload_error);
    }

    private void onPublishAction(String payPassword, String s) {
        publishAction.call(payPassword, s);
    }

    /**
     * Adds a small left margin only in FINISH, where the icon is the play icon; every other state
     * uses 0.
     */
    private void updateRecordButtonMargin() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.recordIcon.getLayoutParams();

        params.leftMargin = audioState != null && audioState.getValue().equals(AudioType.FINISH) ? getResources().getDimensionPixelOffset(R.dimen.core_spa_extra_small) : 0;

        binding.recordIcon.setLayoutParams(params);
    }

    /**
     * Sizes the bar to the recording length in tenths of a second plus 5, so 12 seconds gives 125,
     * and shows it full. A zero length means nothing usable was recorded, so it shows an error and
     * returns to NORMAL.
     */
    private void initProgressBar() {

        if (AudioRecordManager.getInstance().getDurationSeconds() == 0) {
            showToast(R.string.recommend_record_error);
            audioState.setValue(AudioType.NORMAL);
            return;
        }

        int max = AudioRecordManager.getInstance().getDurationSeconds() * 10 + 5;
        binding.audioProgress.setProgressMax(max);
        binding.audioProgress.setProgress(max, true);
    }

    /**
     * Recorder progress, like playback progress, is moved to the main thread, and only the newest
     * pending value is kept.
     */
    private void scheduleRecordProgress(final Integer progress) {
        progressSubscription.set(Observable.just(progress).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer progress) {
                updateRecordProgress(progress);
            }
        }));
    }

    /**
     * Starts recording with one callback each for progress, a recording error and a denied
     * permission, and hands over requestSubscription with them.
     */
    private void startRecording() {

        AudioRecordManager.getInstance().startRecord(getActivity(), new Action1<Integer>() {
            @Override
            public void call(Integer progress) {
                scheduleRecordProgress(progress);
            }
        }, new Action0() {

                @Override
                public void call() {
                    onRecordError();
                }

            },
                new Action0() {

                    @Override
                    public void call() {
                        onPermissionDenied();
                    }

                },

                requestSubscription);

    }

    /**
     * Shows elapsed recording time; progress is in tenths of a second, so 125 shows 12''. A value
     * of -1 is ignored, and values that arrive after the state has left RECORD are dropped.
     */
    private void updateRecordProgress(final Integer progress) {
        if (progress == -1)
            return;

        if (audioState.getValue() != null && audioState.getValue().equals(AudioType.RECORD)) {

            binding.audioDuration.setText(String.format("%d''", progress / 10));
            binding.audioProgress.setProgress(progress, true);

            // At the server's limit (maxVoiceSecond seconds), recording is ended by moving to
            // FINISH, which also runs while RECORD is still the current state.
            if (progress / 10 >= maxVoiceSecond && audioState.getValue() != null && audioState.getValue().equals(AudioType.RECORD)) {
                audioState.setValue(AudioType.FINISH);
            }
        }

    }

    /**
     * A recorder failure discards the attempt by going back to NORMAL.
     */
    private void onRecordError() {
        showToast(R.string.recommend_record_error);
        audioState.setValue(AudioType.NORMAL);
    }

    /**
     * Without the recording permission, the state returns to NORMAL so the user can try again.
     */
    private void onPermissionDenied() {
        showToast(R.string.core_permission_failure);
        audioState.setValue(AudioType.NORMAL);
    }

    /**
     * Builds one horizontal row per result set. Each button gets 0 width and weight 1, so buttons
     * share the row width equally, and rows share the container height the same way. Rows with no
     * items are not added.
     */
    private void buildResultViews(final ItemList<RecommendMatchContentInfo.Results> results, final LinearLayout container) {

        // The rows and the button list are rebuilt from scratch so that selection only sees the
        // buttons of the current content.
        container.removeAllViews();
        resultButtons.clear();

        for (RecommendMatchContentInfo.Results resultSet : results) {

            LinearLayout buttonView = new LinearLayout(getActivity());
            buttonView.setOrientation(LinearLayout.HORIZONTAL);
            buttonView.setPadding(getResources().getDimensionPixelOffset(R.dimen.core_spa_extra_large)
                    , getResources().getDimensionPixelOffset(R.dimen.core_spa_small),
                    getResources().getDimensionPixelOffset(R.dimen.core_spa_extra_large),
                    getResources().getDimensionPixelOffset(R.dimen.core_spa_small));

            final ItemList<RecommendMatchContentInfo.Results.Items> items = resultSet.getItems();
            if (!ItemList.isEmpty(items)) {
                int i = 0;
                for (final RecommendMatchContentInfo.Results.Items item : items) {
                    LinearLayout.LayoutParams liParams = new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                    // Basketball puts the result set's reference text between the first and the
                    // second button.
                    if (sportsType == SportType.Basketball.getId() && i == 1) {
                        TextView reference = createReferenceView(resultSet.getReferenceText());
                        buttonView.addView(reference, liParams);
                    }

                    RadioButton button = createResultButton(item, resultSet.getPlayType());
                    resultButtons.add(button);
                    // Football gives the middle button margins on both sides.
                    if (sportsType == SportType.Football.getId() && i == 1) {
                        liParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.core_spa_medium), 0,
                                getResources().getDimensionPixelOffset(R.dimen.core_spa_medium), 0);
                    }

                    // Basketball's two buttons get left and right selector backgrounds, so they
                    // read as a pair.
                    if (sportsType == SportType.Basketball.getId()) {
                        if (i == 0) {
                            button.setBackgroundResource(R.drawable.recommend_check_box_left_selector);
                        } else if (i == 1) {
                            button.setBackgroundResource(R.drawable.recommend_check_box_right_selector);
                        }
                    }

                    buttonView.addView(button, liParams);
                    i++;
                }
                LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        0, 1.0f);
                container.addView(buttonView, wrapParams);
            }
        }
    }

    /**
     * Inflates a result button and tags it with its code and play type, which selectResult reads
     * back.
     */
    private RadioButton createResultButton(final RecommendMatchContentInfo.Results.Items item, final int playType) {
        RadioButton view = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.recommend_content_result_item, null);

        view.setText(item.getName());
        // Inactive items are shown but cannot be picked.
        view.setEnabled(item.getActive());
        view.setTag(R.id.recommend_tag_code, item.getCode());
        view.setTag(R.id.recommend_tag_play_type, playType);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onResultClick(v);
            }
        });

        return view;
    }

    private void onResultClick(final View v) {
        selectResult((RadioButton) v);
    }

    private TextView createReferenceView(final String referenceText) {
        TextView view = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.recommend_content_result_reference, null);
        // The reference text is rendered as HTML; an empty one leaves the view blank.
        view.setText(!TextUtils.isEmpty(referenceText) ? Html.fromHtml(referenceText) : null);
        return view;
    }

    /**
     * The buttons sit in separate rows, so single choice is kept by hand: only the tapped button
     * stays checked, and its tags become selectedCode and selectedPlayType. An empty list or a
     * null view does nothing.
     */
    private void selectResult(final RadioButton v) {
        if (ListUtil.isEmpty(resultButtons) || v == null) {
            return;
        }
        for (RadioButton button : resultButtons) {
            button.setChecked(button == v);
            if (button == v) {
                selectedCode = (int) v.getTag(R.id.recommend_tag_code);
                selectedPlayType = (int) v.getTag(R.id.recommend_tag_play_type);
            }
        }
    }

    /**
     * Leaving the screen stops recording or playback by moving to FINISH.
     */
    @Override
    public void onPause() {
        if (audioState.getValue() != null && (AudioType.RECORD.equals(audioState.getValue())
                || AudioType.PLAY.equals(audioState.getValue()))) {
            audioState.setValue(AudioType.FINISH);
        }
        super.onPause();
    }

    /**
     * Stops audio, hides any loading dialog, cancels the serial subscriptions by swapping in empty
     * ones, and ends the composite before the view goes away.
     */
    @Override
    public void onDestroyView() {
        if (audioState.getValue() != null && (AudioType.RECORD.equals(audioState.getValue())
                || AudioType.PLAY.equals(audioState.getValue()))) {
            audioState.setValue(AudioType.FINISH);
        }

        if (getEventBus() != null) {
            getEventBus().onNext(LoadingEvent.create(false));
        }

        progressSubscription.set(Subscriptions.empty());
        playbackSubscription.set(Subscriptions.empty());
        requestSubscription.set(Subscriptions.empty());
        subscriptions.unsubscribe();
        super.onDestroyView();
    }

    /**
     * Asks for the pay password. commitAllowingStateLoss lets the dialog be added from a dialog
     * callback even after state has been saved, where a plain commit would throw.
     */
    private void showPayPasswordDialog() {
        final DialogFragment dialog = PayPasswordDialog.Builder.create(getActivity()).build();
        dialog.setTargetFragment(this, 0);
        if (getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(dialog, PAY_PASSWORD_TAG);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Resets the hint and the bar to the recording limit; for example, 60 seconds gives a full bar
     * of 600.
     */
    private void resetRecordHint() {

        String hints = String.format(getString(R.string.recommend_record_audio_tips), this.maxVoiceSecond);

        binding.audioTips.setText(hints);
        binding.audioProgress.setProgressMax(this.maxVoiceSecond * 10);
        binding.audioProgress.setProgress(this.maxVoiceSecond * 10, true);
    }

    /**
     * Routes dialog results by tag. Pay password: a button value of Integer.MAX_VALUE publishes
     * with the entered password. Pay confirm: the same value leads to the password prompt when the
     * user's pay password status reports isCashPayment, to a direct publish otherwise, or to login
     * when no user is signed in. Audio delete resets to NORMAL. Fee parses the entered text. Any
     * other tag goes to the superclass.
     */
    @Override
    public void onDialogResult(final DialogFragment dialog, final BaseDialogFragment.DialogResult result) {
        if (PAY_PASSWORD_TAG.equals(dialog.getTag())) {
            if (PayPasswordDialog.Result.class.isInstance(result)) {
                final PayPasswordDialog.Result dialogResult = (PayPasswordDialog.Result) result;
                if (Integer.MAX_VALUE == dialogResult.getButton()) {
                    dialog.dismiss();
                    startPublish(dialogResult.getPassword());
                }
            }
        } else if (PAY_CONFIRM_TAG.equals(dialog.getTag())) {
            if (BaseDialogFragment.ButtonResult.class.isInstance(result)) {
                BaseDialogFragment.ButtonResult dialogResult = (BaseDialogFragment.ButtonResult) result;
                if (Integer.MAX_VALUE == dialogResult.getButton()) {
                    dialog.dismiss();
                    UserInfo info = UserSession.getInstance().getUser();
                    if (info != null) {
                        if (info.getPayPasswordStatus().isCashPayment()) {
                            showPayPasswordDialog();
                        } else {
                            startPublish(null);
                        }
                    } else {
                        startActivity(IntentBuilder.of(LoginActivity.class).createLoginIntent());
                    }
                }
            }
        } else if (AUDIO_DELETE_TAG.equals(dialog.getTag())) {
            if (BaseDialogFragment.ButtonResult.class.isInstance(result)) {
                BaseDialogFragment.ButtonResult dialogResult = (BaseDialogFragment.ButtonResult) result;
                if (Integer.MAX_VALUE == dialogResult.getButton()) {
                    dialog.dismiss();
                    audioState.setValue(AudioType.NORMAL);
                }
            }
        } else if (SETTING_FEE_TAG.equals(dialog.getTag())) {
            if (InputDialogFragment.Result.class.isInstance(result)) {
                InputDialogFragment.Result dialogResult = (InputDialogFragment.Result) result;
                dialog.dismiss();
                try {
                    fee = Integer.parseInt(dialogResult.getText());
                } catch (Exception e) {
                    // 输入无法解析时保留原来的费用
                }
                // For example, the text 25 sets fee to 25 and the label to 25元; with no fee at
                // all, the label is left unchanged.
                if (fee != null) {
                    binding.feeSetting.setInfo(String.format("%d元", fee));
                }
            }
        } else {
            super.onDialogResult(dialog, result);
        }
    }

    /**
     * Confirmation for the generalize fee alone; the answer returns under PAY_CONFIRM_TAG. When
     * content or the item is missing, nothing is shown, so the click does nothing.
     */
    private void confirmGeneralizePay() {
        if (contentSubject.get() != null && contentSubject.get().getGeneralizeItem() != null) {
            RecommendOperations.showConfirmDialog(this,
                    RichTextUtil.fromHtml(String.format("选择首页推荐需要支付<font color='#e14f13'>%s</font>,请确认", contentSubject.get().getGeneralizeItem().getFee() + "元")),
                    getString(R.string.core_cancel),
                    "确认支付", PAY_CONFIRM_TAG);
        }
    }

    /**
     * Combined confirmation quoting the top and generalize fees in one message; it needs both
     * items to be present.
     */
    private void confirmTopGeneralizePay() {
        if (contentSubject.get() != null && contentSubject.get().getTopItem() != null && contentSubject.get().getGeneralizeItem() != null) {
            RecommendOperations.showConfirmDialog(this,
                    RichTextUtil.fromHtml(String.format("选择置顶/首页推荐需要支付<font color='#e14f13'>%s</font>,请确认",
                            contentSubject.get().getTopItem().getFee() + contentSubject.get().getGeneralizeItem().getFee() + "元")),
                    getString(R.string.core_cancel),
                    "确认支付", PAY_CONFIRM_TAG);
        }
    }

    /**
     * Confirmation for the top fee alone, shown only when content and its top item are present.
     */
    private void confirmTopPay() {
        if (contentSubject.get() != null && contentSubject.get().getTopItem() != null) {
            RecommendOperations.showConfirmDialog(this,
                    RichTextUtil.fromHtml(String.format("选择置顶需要支付<font color='#e14f13'>%s</font>,请确认", contentSubject.get().getTopItem().getFee() + "元")),
                    getString(R.string.core_cancel),
                    "确认支付", PAY_CONFIRM_TAG);
        }
    }

}
