/*
 * Checks two results of the activation exchange with the server rule. A key fetched by the secret
 * key request makes Secrecy encrypt values that the server side can decrypt back. Handing the
 * activation response to ActivateRequest.onActivateSuccess fills the shared activate info, app
 * config and basic data that the asserts then read.
 */
package com.bratavik.lottery.core.requests;

import com.bratavik.lottery.core.ConfigManager;
import com.bratavik.lottery.core.LotteryApp;
import com.bratavik.lottery.core.Secrecy;
import com.bratavik.lottery.core.activate.ActivateManager;
import com.bratavik.lottery.core.models.ActivateInfo;
import com.bratavik.lottery.core.models.AdsConfig;
import com.bratavik.lottery.testing.ServerStandIn;
import com.bratavik.stubs.server.CoreApis;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.bratavik.lottery.testing.ServerStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class ActivateRequestTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    @Test
    public void secretKeyEncryptsForTheServer() throws Exception {
        // The key must be set before asymmetricEncrypt is called, and it comes from the server so
        // that the server's decrypt can undo the result.
        Secrecy.getInstance().setKey(await(SecretKeyRequest.create().asBodyObservable()));

        String sent = Secrecy.getInstance().asymmetricEncrypt("123456");
        // This guards against a value that goes out unchanged, which would also let the decrypt
        // check pass.
        assertNotEquals("123456", sent);
        assertEquals("123456", CoreApis.decrypt(server.get(), sent));
    }

    @Test
    public void activationKeepsVersionConfigAndBasicData() {
        // The response goes straight to the success handler, so the asserts below read only what
        // that handler stored in the singletons.
        ActivateRequest.onActivateSuccess(await(LotteryRequest.ACTIVATE));

        // The test app's version (0) is older than the release the server offers.
        ActivateInfo info = ActivateManager.getActivateInfo().get();
        assertEquals("v6.0.2", info.getVersionInfo().getVersionName());
        assertEquals(server.get().getBaseUrl() + "/release/v6.0.2.html", info.getVersionInfo().getReleaseUrl());
        // Only the running launch ad, and the pages that need the update.
        AdsConfig.Launch launch = ConfigManager.getInstance().getConfig().getAdsConfig().getLaunch();
        assertEquals(1, launch.getItems().size());
        assertEquals(2, ConfigManager.getInstance().getConfig().getForceUpdate().getTargets().size());
        assertEquals(4, LotteryApp.getInstance().getBasicData().getLotterySalesInfos().size());
    }
}
