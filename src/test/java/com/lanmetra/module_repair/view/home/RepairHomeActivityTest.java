package com.lanmetra.module_repair.view.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.BackendServer;

/**
 * The repair home, opened by its route as the zljgo repair group opens it: the AB answer keeps it
 * native, the tab menu comes from the repair backend, and the first tab shows the home's search
 * bar, repair projects and service advantages.
 */
@RunWith(AppTestRunner.class)
public class RepairHomeActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheHomeTabFromTheBackend() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/repair/act/home").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        RepairHomeActivity activity =
                Robolectric.buildActivity(RepairHomeActivity.class, intent).setup().get();
        Screens.settle(3000);
        Screens.layOut(activity.getWindow().getDecorView());
        Screens.settle(3000);
        Screens.layOut(activity.getWindow().getDecorView());

        assertNotNull(BackendServer.requests().toString(), Screens.asked("/v1/abtest/index_ab"));
        assertNotNull(BackendServer.requests().toString(), Screens.asked("/v1/template/get"));
        assertNotNull(BackendServer.requests().toString(), Screens.asked("/v1/index"));
        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("首页") && texts.contains("订单"));
        assertTrue(texts, texts.contains("搜索手机型号") && texts.contains("服务保障") && texts.contains("上门维修"));
    }

    @Test
    public void aFailedAbAnswerStillShowsTheNativeHome() {
        Application app = RuntimeEnvironment.getApplication();
        // The AB answer for this user's token is an error.
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-AB-DOWN\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        ARouter.getInstance().build("/repair/act/home").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        RepairHomeActivity activity =
                Robolectric.buildActivity(RepairHomeActivity.class, intent).setup().get();
        Screens.settle(3000);
        Screens.layOut(activity.getWindow().getDecorView());
        Screens.settle(3000);
        Screens.layOut(activity.getWindow().getDecorView());

        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("首页") && texts.contains("订单"));
    }
}
