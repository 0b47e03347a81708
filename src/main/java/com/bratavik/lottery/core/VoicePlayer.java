/*
 * Keeps at most one MediaPlayer: play stops any current clip, prepares the new source
 * asynchronously and starts it when ready. The player field and progress timer are guarded by the
 * instance lock, and completion, error and stop all release them through stop.
 */
package com.bratavik.lottery.core;

import android.media.MediaPlayer;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Plays one voice clip at a time, from a local file path or a URL, with the framework's
 * MediaPlayer. Progress is reported every tenth of a second, in tenths of a second, off the main
 * thread.
 */
public class VoicePlayer {
    private static final VoicePlayer INSTANCE = new VoicePlayer();
    private MediaPlayer player;
    private Subscription progressSubscription;

    public static VoicePlayer getInstance() {
        return INSTANCE;
    }

    public synchronized void play(String source, final Action1<MediaPlayer> onCompleted,
                                  final Action1<Integer> onProgress, final Action0 onError) {
        // Stopping first releases the previous player and its timer, so a second play call never
        // leaves two clips sounding.
        stop();
        final MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        try {
            mediaPlayer.setDataSource(source);
            mediaPlayer.setOnCompletionListener(mp -> {
                // stop runs before the callback, so isPlaying already reports false inside
                // onCompleted.
                stop();
                if (onCompleted != null) {
                    onCompleted.call(mp);
                }
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                stop();
                if (onError != null) {
                    onError.call();
                }
                // Returning true marks the error handled, so the framework does not also call the
                // completion listener.
                return true;
            });
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                if (onProgress != null) {
                    progressSubscription = Observable.interval(100, TimeUnit.MILLISECONDS, Schedulers.computation())
                            .subscribe(tick -> {
                                synchronized (VoicePlayer.this) {
                                    // Ticks run on a computation thread; this check skips ticks
                                    // after stop or after a newer play replaced this player.
                                    // Example: position 2350 ms reports 23.
                                    if (player == mp && mp.isPlaying()) {
                                        onProgress.call(mp.getCurrentPosition() / 100);
                                    }
                                }
                            }, error -> { });
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            stop();
            if (onError != null) {
                onError.call();
            }
        }
    }

    public synchronized boolean isPlaying() {
        return player != null;
    }

    public synchronized void stop() {
        if (progressSubscription != null) {
            progressSubscription.unsubscribe();
            progressSubscription = null;
        }
        if (player != null) {
            MediaPlayer old = player;
            // Clearing the field first makes any tick still waiting on the lock fail the player ==
            // mp check.
            player = null;
            try {
                old.stop();
            } catch (IllegalStateException ignored) {
                // Not started yet.
            }
            old.release();
        }
    }
}
