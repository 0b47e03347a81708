package com.bratavik.lottery.core;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;

import com.bratavik.android.ui.errors.ErrorToastHelper;
import com.bratavik.lottery.core.events.LoadingEvent;
import com.bratavik.lottery.core.requests.VoiceUploadRequest;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.SerialSubscription;

/**
 * Records one voice clip at a time with the framework's MediaRecorder (microphone permission
 * asked first) into {@link #filePath}, and uploads the last clip.
 */
public class AudioRecordManager {
    private static final AudioRecordManager INSTANCE = new AudioRecordManager();
    private static final String FORMAT = "aac";

    /** The file of the last recording. */
    public static String filePath;

    private MediaRecorder recorder;
    private long startedAt;
    private int durationSeconds;

    public static AudioRecordManager getInstance() {
        return INSTANCE;
    }

    /** Length of the last finished recording in seconds; 0 when it failed or none was made. */
    public int getDurationSeconds() {
        return durationSeconds;
    }

    /**
     * Starts recording. onProgress gets the time recorded in tenths of a second (off the main
     * thread) until stopRecord(); the ticker is held in holder.
     */
    public void startRecord(Activity activity, Action1<Integer> onProgress, Action0 onError,
                            Action0 onPermissionDenied, SerialSubscription holder) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            onPermissionDenied.call();
            return;
        }
        stopRecord();
        durationSeconds = 0;
        filePath = new File(activity.getCacheDir(), "voice." + FORMAT).getAbsolutePath();
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            mediaRecorder.release();
            onError.call();
            return;
        }
        recorder = mediaRecorder;
        startedAt = SystemClock.elapsedRealtime();
        holder.set(Observable.interval(100, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribe(tick -> onProgress.call((int) ((SystemClock.elapsedRealtime() - startedAt) / 100)),
                        error -> onError.call()));
    }

    /** Ends the recording; its length becomes getDurationSeconds(). */
    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        MediaRecorder mediaRecorder = recorder;
        recorder = null;
        try {
            mediaRecorder.stop();
            durationSeconds = (int) ((SystemClock.elapsedRealtime() - startedAt) / 1000);
        } catch (RuntimeException e) {
            durationSeconds = 0;
        } finally {
            mediaRecorder.release();
        }
    }

    /**
     * Uploads the last recording. The caller shows the loading dialog before; the upload hides
     * it through eventSubject when it ends (one dialog, so none is left behind). onUploaded gets
     * the clip's address; on failure errors shows why and onError runs.
     */
    @SuppressWarnings("unchecked")
    public void upload(SerialSubscription holder, PublishSubject eventSubject, ErrorToastHelper errors,
                       Action0 onError, Action1<String> onUploaded) {
        final int seconds = durationSeconds;
        holder.set(Observable.fromCallable(() -> Base64.encodeToString(Files.readAllBytes(new File(filePath).toPath()), Base64.NO_WRAP))
                .subscribeOn(Schedulers.io())
                .flatMap(data -> VoiceUploadRequest.create(data, FORMAT, seconds).asBodyObservable())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> {
                    eventSubject.onNext(LoadingEvent.create(false));
                    onUploaded.call(url);
                }, error -> {
                    eventSubject.onNext(LoadingEvent.create(false));
                    errors.call(error);
                    onError.call();
                }));
    }
}
