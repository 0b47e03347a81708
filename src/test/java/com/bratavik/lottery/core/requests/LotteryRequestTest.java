/*
 * Checks that a request sent to a port nothing listens on ends in the observable's error path with
 * an IOException rather than a value.
 */
package com.bratavik.lottery.core.requests;

import com.bratavik.lottery.core.LotteryUrls;
import com.bratavik.lottery.main.requests.BettingMainRequest;
import com.bratavik.lottery.testing.ServerStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;

import static com.bratavik.lottery.testing.ServerStandIn.awaitError;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LotteryRequestTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    @Test
    public void unreachableServerReachesErrorPath() throws IOException {
        int closedPort;
        // Port 0 lets the system pick a free port, and closing the socket at once leaves that port
        // closed, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        LotteryUrls.setApiUrl("http://127.0.0.1:" + closedPort + "/api");

        Throwable error = awaitError(BettingMainRequest.create().asBodyObservable());
        // The error text is the assert message, so a failure shows which error came instead.
        assertTrue(String.valueOf(error), error instanceof IOException);
    }
}
