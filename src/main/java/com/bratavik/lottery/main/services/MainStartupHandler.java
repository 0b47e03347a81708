package com.bratavik.lottery.main.services;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Arrays;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.ui.services.StartupHandler;
import com.bratavik.lottery.core.navigation.LoginActivity;

/**
 * Where the app goes once it has started: the main screen, handed the extras the start screen was
 * opened with (the intent to forward, its user and the lottery type); the start screen closes.
 */
public class MainStartupHandler implements StartupHandler {

    private static final String[] EXTRAS = {"INTENT", "USER_ID", "LOTTERY_TYPE"};

    @Override
    public void onStartup(Activity activity) {
        Intent intent = IntentBuilder.of(LoginActivity.class).createMainIntent();
        Bundle extras = activity.getIntent() == null ? null : activity.getIntent().getExtras();
        if (extras != null) {
            Bundle forwarded = new Bundle(extras);
            forwarded.keySet().retainAll(Arrays.asList(EXTRAS));
            intent.putExtras(forwarded);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
