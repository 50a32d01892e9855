package com.ralbenor.hdphone.mvp.view.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.mvp.utils.zljgo.ZLJGoShopGroup;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * An after-sale's parcel track, opened by the shop link 113 (route
 * "/afterSaleLogistice/afterSaleLogisticeAdress" with its after-sale id), from the stand-in.
 */
@RunWith(AppTestRunner.class)
public class CheckAfterSaleLogisticsActivityTest {

    @Before
    public void mockOn() {
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(RuntimeEnvironment.getApplication());
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void showsTheTrackOfTheAfterSale() {
        Application app = RuntimeEnvironment.getApplication();
        new ZLJGoShopGroup.RouteCaseShopAfterSaleLogistice().routeByUrl(app, "{\"afterId\":\"A2001\"}");
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(CheckAfterSaleLogisticsActivity.class.getName(), intent.getComponent().getClassName());
        CheckAfterSaleLogisticsActivity activity = Robolectric.buildActivity(CheckAfterSaleLogisticsActivity.class, intent).setup().get();
        Screens.settle(1500);

        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("已签收") && texts.contains("快件已从深圳发出"));
    }
}
