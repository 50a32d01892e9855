package com.ralbenor.hdphone.mvp.model.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.MMKVUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;

/** The main page's city lookup: the server's city and district reach the app's settings. */
@RunWith(AppTestRunner.class)
public class MainLocationManagerTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void theServersCityAndDistrictAreKept() {
        MainLocationManager.requestLocationInfo();
        Screens.settle(1500);

        // The start's own requests (the common config) come before it.
        assertTrue(BackendServer.requests().toString(),
                BackendServer.requests().stream().anyMatch(r -> r.path.equals("/zzopen/zljmall/cityCode")));
        assertEquals("310100", ConfigInfoHelper.instance.getCityCode());
        assertEquals("310115", ConfigInfoHelper.instance.getAreaCode());
        assertEquals("上海市", MMKVUtil.getString("sp_city_name"));
    }
}
