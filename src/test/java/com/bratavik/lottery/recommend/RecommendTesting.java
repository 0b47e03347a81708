/*
 * Lets view models under test start activities without a real screen: each startActivity call is
 * stored in started instead. The constructor builds a plain Robolectric activity, themes it, and
 * installs an intent router whose user and detail intents carry only the extras tests read. signIn
 * and record prepare the session and the data the rows read, and bind inflates a layout against
 * this activity. Building an instance replaces IntentBuilder's global registry, so tests create
 * one before anything builds intents.
 */
package com.bratavik.lottery.recommend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.container.DefaultServiceRegistry;
import com.bratavik.android.ui.base.Page;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.models.UserInfo;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.utils.JsonUtil;
import com.bratavik.lottery.main.router.MainIntentRouter;
import com.bratavik.lottery.recommend.models.RecommendRecordsItem;
import com.bratavik.lottery.recommend.requests.RecommendRequest;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static com.bratavik.lottery.testing.ServerStandIn.await;

/**
 * For the recommend tests: a page that keeps the intents it is asked to start, sign-in as a user
 * of the server stand-in's seed, a record as the list request returns it, and a layout bound the
 * way the recommend mapper binds it.
 */
public class RecommendTesting implements Page {

    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final List<Intent> started = new ArrayList<>();

    public RecommendTesting() {
        // The AppCompat theme lets layouts inflated through this activity resolve AppCompat
        // attributes.
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        DefaultServiceRegistry registry = new DefaultServiceRegistry();
        // Registered under the LoginActivity.class key; each override returns a bare action
        // intent, so asserts can read "userId", "recommendId" and "url" as extras.
        registry.register(LoginActivity.class, new MainIntentRouter() {
            @Override
            public Intent createUserIntent(Integer from, int userId) {
                return new Intent("user").putExtra("userId", userId);
            }

            @Override
            public Intent createDetailIntent(int recommendId, String detailUrl) {
                return new Intent("detail").putExtra("recommendId", recommendId).putExtra("url", detailUrl);
            }
        });
        // IntentBuilder.init sets process-wide state, and each new RecommendTesting swaps in this
        // registry.
        IntentBuilder.init(registry.build());
    }

    public static void signIn(int userId) {
        // Builds a UserInfo holding only the id from JSON and logs in with token "t" plus the id;
        // for example, signIn(201) uses "t201".
        UserSession.getInstance().login(JsonUtil.fromJson("{\"userId\":" + userId + "}", UserInfo.class), "t" + userId);
    }

    public static RecommendRecordsItem record(int id) {
        // Fetches one record through the list request by id and keeps the first result. The item
        // reflects whoever is signed in at the time, so call signIn first.
        return await(RecommendRequest.create(null).setType(1).setTuiJianIds(new Integer[]{id}).asBodyObservable())
                .getRecords().get(0);
    }

    /** The layout inflated and bound to the view model through the recommend mapper. */
    @SuppressWarnings("unchecked")
    public <T extends ViewDataBinding> T bind(int layout, Object viewModel) {
        View view = LayoutInflater.from(activity).inflate(layout, null, false);
        // The package's DataBinderMapperImpl picks the binding class for the layout id; the cast
        // to T is unchecked, so the caller's type must match the layout.
        T binding = (T) new DataBinderMapperImpl().getDataBinder(null, view, layout);
        binding.setVariable(PropertyIds.VIEW_MODEL, viewModel);
        // Applies the bound values at once, so tests can read view text straight after bind
        // returns.
        binding.executePendingBindings();
        return binding;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void startActivity(Intent intent) {
        // Nothing is launched; tests read started.get(0) for the first intent a tap produced.
        started.add(intent);
    }
}
