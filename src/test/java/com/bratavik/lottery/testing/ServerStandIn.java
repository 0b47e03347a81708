package com.bratavik.lottery.testing;

import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.LotteryUrls;
import com.bratavik.stubs.server.LotteryServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

/**
 * Test rule: starts the server stand-in (stubs/server) on 127.0.0.1 at a free port, points the
 * app's API setting at it and sets up AppConfig with the test application; afterwards signs the
 * user out and stops it.
 * await/awaitError run a request the way the app does (answer on the main thread) and wait for
 * its outcome.
 */
public class ServerStandIn extends ExternalResource {

    private LotteryServer server;

    @Override
    protected void before() throws Throwable {
        server = LotteryServer.start();
        LotteryUrls.setApiUrl(server.getUrl());
        AppConfig.init(RuntimeEnvironment.getApplication(), "test", null);
    }

    @Override
    protected void after() {
        UserSession.getInstance().logout();
        LotteryUrls.setApiUrl(null);
        server.stop();
    }

    public LotteryServer get() {
        return server;
    }

    /** The first item of the stream; its error is thrown as a RuntimeException. */
    public static <T> T await(Observable<T> observable) {
        AtomicReference<T> value = new AtomicReference<>();
        Throwable error = run(observable, value);
        if (error != null) {
            throw new RuntimeException(error);
        }
        return value.get();
    }

    /** The stream's error, or null when it ended without one. */
    public static Throwable awaitError(Observable<?> observable) {
        return run(observable, new AtomicReference<>());
    }

    @SuppressWarnings("unchecked")
    private static <T> Throwable run(Observable<T> observable, AtomicReference<? super T> value) {
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<Throwable> error = new AtomicReference<>();
        observable.first().subscribe(((AtomicReference<T>) value)::set,
                e -> { error.set(e); done.set(true); }, () -> done.set(true));
        Ui.waitFor(done::get);
        return error.get();
    }
}
