package com.ralbenor.hdphone.mvp.common.logic.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.ralbenor.hdphone.app.tasks.AllServicesTask;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.platformsdk.bean.AppConfigInfoBean;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.base.DebugChangeHostInterceptor;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The init config, as the start keeps it in the config service and the home screens read it. */
@RunWith(AppTestRunner.class)
public class AppConfigServiceTest {

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void initConfigFromTheBackendReachesTheHomeScreensAndAnUnchangedOneIsNoChange() throws Exception {
        MMKV.initialize(new File(RuntimeEnvironment.getApplication().getFilesDir(), "zljmmkv").getAbsolutePath());
        // The fetcher the start's services task sets (a catch-all one would answer every later
        // lookup in this JVM with the config service).
        ModuleServicesFactory.getInstance().setServiceFetcher(new AllServicesTask.MyServiceFetcher());
        AppConfigService service = ModuleServicesFactory.getInstance().getService2(BaseConfigModuleServices.TAG);
        // A new process holds no config yet (in this JVM an earlier test's start may have saved this one).
        ReflectionHelpers.setField(ReflectionHelpers.getField(service, "appSettings"), "configBean", null);

        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new DebugChangeHostInterceptor()).build();
        String body;
        try (Response response = client.newCall(new Request.Builder()
                .url("https://m.shop.example/zzopen/zljmall/initConfig").build()).execute()) {
            body = response.body().string();
        }
        NewBaseResponse<AppConfigInfoBean> answer =
                JsonUtils.fromJson(body, new TypeToken<NewBaseResponse<AppConfigInfoBean>>() { }.getType());

        assertTrue(service.saveAppConfig(answer.data));
        assertEquals("2", ConfigInfoHelper.instance.getShareUrl());
        assertEquals("3000", ConfigInfoHelper.instance.getSplashUrl());
        assertTrue(ConfigInfoHelper.instance.isForceUpdate());
        assertEquals("https://m.shop.example/compare", ConfigInfoHelper.instance.getAppKey());
        assertEquals("m.shop.example", ConfigInfoHelper.instance.getH5Blacklist().get(0));
        assertEquals("消息中心", ConfigInfoHelper.instance.getMessageMenu().getMessageCenter().getTitle());
        // The same config again changes nothing, so the home page is not refreshed for it.
        assertFalse(service.saveAppConfig(answer.data));

        assertTrue(service.putSetting("310100", "310115"));
        assertFalse(service.putSetting("310100", "310115"));
        assertEquals("310115", ConfigInfoHelper.instance.getAreaCode());
    }
}
