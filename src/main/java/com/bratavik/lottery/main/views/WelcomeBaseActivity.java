/*
 * Splash screen base. Subclasses supply the logo and may supply a description and a background.
 * `onCreate` may ask OpenInstall for install data, fetches the secret key with a 3 second timeout,
 * then runs the activation request. When launch ads are hidden, navigation happens 300 ms after
 * activation ends. Otherwise a launch timer navigates, and a randomly picked launch ad may be
 * shown and tapped. `navigateToMain` and `startMainWithRoute` open the main screen with any route
 * or extras, then finish. The `finished` flag makes only the first navigation trigger take effect,
 * and `onDestroy` releases every subscription.
 */
package com.bratavik.lottery.main.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.ui.errors.ErrorToastHelper;
import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.ConfigManager;
import com.bratavik.lottery.core.InstallChannelManager;
import com.bratavik.lottery.core.Secrecy;
import com.bratavik.lottery.core.helpers.ImageLoader;
import com.bratavik.lottery.core.helpers.RouteHelper;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.models.AdInfo;
import com.bratavik.lottery.core.models.AdsConfig;
import com.bratavik.lottery.core.requests.ActivateRequest;
import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.core.requests.SecretKeyRequest;
import com.bratavik.lottery.core.utils.RandomUtil;
import com.bratavik.lottery.main.R;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;
import com.jakewharton.rxbinding.view.RxView;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public abstract class WelcomeBaseActivity extends FragmentActivity {

    /**
     * Query parameter read from the launch intent's data URI in `navigateToMain`.
     */
    private static final String ROUTE_PARAM = "route";

    /**
     * Holds one request at a time. Setting a new one unsubscribes the old one, so the activation
     * request in activateThen cancels the secret-key fetch.
     */
    private final SerialSubscription requestSubscription = new SerialSubscription();
    /**
     * Starts as an empty subscription so onDestroy can always unsubscribe it, even if onCreate did
     * not set it.
     */
    private Subscription subscriptions = Subscriptions.empty();

    /**
     * Used only when launch ads are not hidden. The launch ad config in onCreate overrides it.
     */
    private long launchDelayMillis = 800L;

    /**
     * Set in `finish`. Later navigation triggers, such as a skip tap, the launch timer or the
     * post-activation timer, then return early instead of starting the main screen twice.
     */
    private boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_welcome);
        // The callback is static, so it holds no reference to this activity.
        if (InstallChannelManager.shouldQueryInstall(this)) {
            OpenInstall.getInstall(WelcomeBaseActivity::onOpenInstallResult);
        }

        final ImageView backgroundView = (ImageView) findViewById(R.id.main_activity_welcome_image);
        final View skipView = findViewById(R.id.main_activity_welcome_skip);

        ImageView logoImageView = (ImageView) WelcomeBaseActivity.this.findViewById(R.id.main_activity_welcome_logo);
        TextView desTextView = (TextView) WelcomeBaseActivity.this.findViewById(R.id.main_activity_welcome_des);

        logoImageView.setImageResource(getLogoResource());
        desTextView.setText(getDescription());

        // Collects the click and timer subscriptions. Storing it in `subscriptions` lets
        // `onDestroy` cancel pending timers and clicks.
        final CompositeSubscription subscription  = new CompositeSubscription();
        subscriptions = subscription ;
        subscription.add(new SerialSubscription());

        // 同步秘钥
        final Action0 naviAction = () -> scheduleNavigation(subscription);
        // The Boolean is AppConfig.isLaunchAdsHidden(), read when the key fetch ends. Activation
        // always runs, but naviAction is scheduled only when that value is true. Otherwise the
        // launch timer below navigates.
        final Action1<Boolean> action = launchAdsHidden -> activateThen(naviAction, launchAdsHidden);

        // If no key arrives within 3 seconds, a null is emitted instead. `onSecretLoaded` ignores
        // a null key, so the flow still moves on to activation.
        final Subscription fetchSecretKeySubscription = SecretKeyRequest.create()
                .asBodyObservable()
                .timeout(3, TimeUnit.SECONDS, Observable.just(null)).subscribe(key -> onSecretLoaded(action, key), error -> onSecretError(action, error));

        // Held in `requestSubscription` so `onDestroy` can cancel the key fetch. `activateThen`
        // later replaces it with the activation request.
        requestSubscription.set(fetchSecretKeySubscription);

        if (null != getBackgroundResource()) {
            backgroundView.setImageResource(getBackgroundResource());
        }

        // The launch ad path. Here the timer below always navigates, whether or not the key fetch
        // and activation have finished.
        if (!AppConfig.isLaunchAdsHidden()) {
            final AdsConfig adsConfig = ConfigManager.getInstance().getConfig().getAdsConfig();

            if (adsConfig != null && adsConfig.getLaunch() != null) {

                // The config duration is in seconds and a null duration counts as 3, giving 3000
                // ms; 5 gives 5000 ms. Without a launch config the delay stays 800 ms.
                launchDelayMillis = (adsConfig.getLaunch().getDuration() == null ? 3 : adsConfig.getLaunch().getDuration()) * 1000;

                if (!ItemList.isEmpty(adsConfig.getLaunch().getItems())) {

                    // The skip button shows when `skippable` is null or true and hides only when
                    // it is false.
                    skipView.setVisibility(adsConfig.getLaunch().getSkippable() == null ||
                            adsConfig.getLaunch().getSkippable() ? View.VISIBLE : View.GONE);

                    // Chooses one launch ad by an index from 0 to size - 1 drawn through
                    // `RandomUtil`.
                    final int current = RandomUtil.nextInt(0, adsConfig.getLaunch().getItems().size() - 1);
                    final AdInfo adInfo = adsConfig.getLaunch().getItems().get(current);
                    ImageLoader.load(backgroundView, adInfo.getImageUrl(), getBackgroundResource());

                    // Tapping the ad opens the main screen with the ad's route instead of waiting
                    // for the timer.
                    subscription.add(RxView.clicks(backgroundView).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            onImageClick(aVoid);
                        }

                        public void onImageClick(Void v) {
                            startMainWithRoute(adInfo.getRouteTarget());
                        }
                    }));
                }
            }

            // The timer counts on a new thread, and `observeOn` delivers the tick on the main
            // thread, where `navigateToMain` starts activities.
            subscription.add(Observable.timer(launchDelayMillis, TimeUnit.MILLISECONDS, Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    onLaunchDelayElapsed(aLong);
                }

                public void onLaunchDelayElapsed(Long t) {
                    navigateToMain();
                }
            }));
        }

        // Skip navigates at once. The `finished` check stops a later timer from navigating again.
        subscription.add(RxView.clicks(skipView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onSkipClick(aVoid);
            }

            public void onSkipClick(Void v) {
                navigateToMain();
            }
        }));
    }

    /**
     * Runs only as the OpenInstall callback. Non-empty install data is parsed and saved as channel
     * data; an error is only logged.
     */
    private static void onOpenInstallResult(AppData appData, Error error) {
        if (null == error){
            if (null != appData) {
                if (!appData.isEmpty()) {
                    Log.d("OpenInstall", "getInstall : bindData = " + appData.getData());
                    Log.d("OpenInstall", "getInstall : channelCode = " + appData.getChannel());
                    InstallChannelManager manager = InstallChannelManager.getInstance();
                    manager.saveChannelData(manager.parseChannelData(appData.getData()));
                }
            }
        } else {
            Log.e("OpenInstall", "getInstall : errorMsg = " + error.toString());
        }
    }

    /**
     * Waits 300 ms and then navigates. It is added to the composite so `onDestroy` cancels a timer
     * that has not fired.
     */
    private void scheduleNavigation(CompositeSubscription subscription){
        subscription.add(Observable.timer(300, TimeUnit.MILLISECONDS, Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> onLaunchDelayElapsed(aLong)));
    }

    private void onLaunchDelayElapsed(Long tick){
        navigateToMain();
    }

    private void activateThen(Action0 processAction, Boolean launchAdsHidden) {
        // `doOnTerminate` fires on success and on error, so when launch ads are hidden navigation
        // follows even a failed activation. Setting this request unsubscribes the finished key
        // fetch.
        requestSubscription.set(LotteryRequest.ACTIVATE.doOnTerminate(() -> {
                    callIfTrue(launchAdsHidden, processAction);
                }).subscribe(ActivateRequest::onActivateSuccess,
                        ErrorToastHelper.create(this, getString(R.string.core_err_network_connection))));
    }

    /**
     * Unboxes launchAdsHidden, so a null value would throw.
     */
    private static void callIfTrue(Boolean launchAdsHidden, Action0 processAction) {
        if (launchAdsHidden) {
            processAction.call();
        }
    }

    /**
     * A null key (from the timeout) or an empty key leaves the stored `Secrecy` key unchanged.
     * `isLaunchAdsHidden` is read at this moment, not at `onCreate`.
     */
    private static void onSecretLoaded(Action1<? super Boolean> action, String key){
        if(!TextUtils.isEmpty(key)){
            Secrecy.getInstance().setKey(key);
        }
        action.call(AppConfig.isLaunchAdsHidden());
    }

    /**
     * The error is only printed, and the flow continues to activation exactly as it would on
     * success.
     */
    private static void onSecretError(Action1<? super Boolean> action, Throwable error){
        error.printStackTrace();
        action.call(AppConfig.isLaunchAdsHidden());
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending request first, then every click and timer subscription.
        requestSubscription.unsubscribe();
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Set before `super.finish` so any navigation callback that runs afterwards sees it.
        finished = true;
        super.finish();
    }

    private void startMainWithRoute(Map<String, Object> routeMap) {
        if (finished) {
            return;
        }
        Intent intent = IntentBuilder.of(LoginActivity.class).createMainIntent();
        // `RouteHelper` stores the route map in the intent for the main screen to read.
        RouteHelper.putRoute(intent, routeMap);
        startActivity(intent);
        finish();
    }

    private void navigateToMain() {
        if (finished) {
            return;
        }
        // A launch URI with a non-empty `route` parameter that parses to a non-empty map sends the
        // route to the main screen. Otherwise navigation falls through to the plain main intent
        // below.
        if (null != getIntent().getData()) {
            final String routeText = getIntent().getData().getQueryParameter(ROUTE_PARAM);
            if (!TextUtils.isEmpty(routeText)) {
                final Map<String, Object> routeMap = RouteHelper.parseRoute(routeText);
                if (null != routeMap && routeMap.size() > 0) {
                    startMainWithRoute(routeMap);
                    finish();
                    return;
                }
            }
        }
        Intent intent = IntentBuilder.of(LoginActivity.class).createMainIntent();


        // Forwards the `INTENT`, `USER_ID` and `LOTTERY_TYPE` extras. -1 marks an int extra as
        // absent, so a real value of -1 is not forwarded.
        Intent nextIntent = getIntent().getParcelableExtra("INTENT");
        int userId= getIntent().getIntExtra("USER_ID", -1);
        int lotteryType = getIntent().getIntExtra("LOTTERY_TYPE", -1);

        if (nextIntent != null) {
            intent.putExtra("INTENT", nextIntent);
        }
        if(userId != -1){
            intent.putExtra("USER_ID", userId);
        }
        if (lotteryType != -1) {
            intent.putExtra("LOTTERY_TYPE", lotteryType);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // Consumes the release of the back key, so it never reaches the activity's default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Layout logo, set in `onCreate`.
     */
    protected abstract int getLogoResource();

    /**
     * Text for the description view; empty unless a subclass overrides it.
     */
    public String getDescription() {
        return "";
    }

    /**
     * Null means no background. onCreate then leaves the layout's image in place.
     */
    protected Integer getBackgroundResource() {
        return null;
    }
}
