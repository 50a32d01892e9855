package com.ralbenor.hdphone.mvp.model.main;

import static org.junit.Assert.assertEquals;

import com.ralbenor.hdphone.app.tasks.AllServicesTask;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.MMKVUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/** The main page's city lookup: the server's city and district reach the app's settings. */
@RunWith(AppTestRunner.class)
@Config(application = BaseApplication.class)
public class MainLocationManagerTest {

    @Before
    public void runStartTasks() {
        new RouterTask().run();
        new MMKVTask().run();
        // The fetcher the start's services task sets (a catch-all one would answer every later
        // lookup in this JVM with the config service).
        ModuleServicesFactory.getInstance().setServiceFetcher(new AllServicesTask.MyServiceFetcher());
    }

    @Test
    public void theServersCityAndDistrictAreKept() {
        MainLocationManager.requestLocationInfo();
        Screens.settle(1500);

        assertEquals("/zzopen/zljmall/cityCode", BackendServer.requests().get(0).path);
        assertEquals("310100", ConfigInfoHelper.instance.getCityCode());
        assertEquals("310115", ConfigInfoHelper.instance.getAreaCode());
        assertEquals("上海市", MMKVUtil.getString("sp_city_name"));
    }
}
