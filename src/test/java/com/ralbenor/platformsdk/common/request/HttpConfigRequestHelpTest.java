package com.ralbenor.platformsdk.common.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.platformsdk.common.AppCommonConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.stream.Collectors;

import backend.BackendServer;

/**
 * The start's config requests through the zljhttp client: an answer reaches the app's settings,
 * and a failed request on the main host is asked again on the second host.
 */
@RunWith(AppTestRunner.class)
public class HttpConfigRequestHelpTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
        // The start has asked for these configs already: the test asks again from settings that
        // are off, and sees only its own requests.
        AppCommonConfig.setIsFinanceShotOpen(false);
        AppCommonConfig.setRouterParseOpen(false);
        AppCommonConfig.setCanOverrideUrlLoading(false);
        BackendServer.clearRequests();
    }

    private static List<String> hostsAsked() {
        return BackendServer.requests().stream().map(r -> r.host + r.path).collect(Collectors.toList());
    }

    @Test
    public void screenShotConfigSwitchesTheFinanceShotOn() {
        HttpConfigRequestHelp.requestScreenShotConfig();
        Screens.settle(1500);

        assertTrue(AppCommonConfig.isFinanceShotOpen());
        BackendServer.Request sent = BackendServer.requests().get(0);
        assertEquals("feconf.example", sent.host);
        assertTrue(sent.query.startsWith("keys=zzapp_common_config"));
    }

    @Test
    public void aFailedCommonConfigIsAskedAgainOnTheSecondHost() {
        // The main host has no answer (404): the config comes from the second host.
        HttpConfigRequestHelp.requestCommonConfig();
        Screens.settle(2000);

        assertEquals(List.of("ralsavex.api.example/zzopen/zljlab/getConfigObjectByKey",
                "ralsavex-v2.api.example/zzopen/zljlab/getConfigObjectByKey"), hostsAsked());
        assertTrue(AppCommonConfig.isRouterParseOpen());
        assertTrue(AppCommonConfig.isCanOverrideUrlLoading());
    }
}
