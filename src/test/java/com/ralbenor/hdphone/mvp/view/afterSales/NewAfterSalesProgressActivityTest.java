package com.ralbenor.hdphone.mvp.view.afterSales;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.services.LoginServiceProviderImpl;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The after-sale progress page opened by its route for a signed-in user: the steps come from the
 * backend stand-in.
 */
@RunWith(AppTestRunner.class)
public class NewAfterSalesProgressActivityTest {

    @Before
    public void runStartTasks() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(app);
        ARouter.getInstance().addRouteGroup(routes -> routes.put("/user/services", RouteMeta.build(RouteType.PROVIDER,
                LoginServiceProviderImpl.class, "/user/services", "user", null, -1, Integer.MIN_VALUE)));
        // Signed in as the login does it: the login with its token saved, then the flag.
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
        UserInfoHelper.setLogout();
    }

    @Test
    public void showsTheStepsOfTheRequest() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/order/aftersale/progress").withString("extra_after_id", "A2001").navigation(app);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();

        NewAfterSalesProgressActivity activity = Robolectric.buildActivity(NewAfterSalesProgressActivity.class, opened).setup().get();
        Screens.settle(1500);

        String texts = Screens.texts(activity.findViewById(R.id.rv_content));
        assertTrue(texts, texts.contains("售后申请已受理") && texts.contains("2026-12-03 15:30"));
    }
}
