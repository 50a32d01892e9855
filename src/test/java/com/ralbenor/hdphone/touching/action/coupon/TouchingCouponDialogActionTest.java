package com.ralbenor.hdphone.touching.action.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.touching.dialog.NewPeopleCouponSingleDialog;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.services.LoginServiceProviderImpl;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.hdphone.imformationcenter.params.InformationTypeBean;
import com.ralsavex.zpm.ZPMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The coupon touch point (type 1) for a signed-in user: the card of the message centre's touch
 * answer opens the single-coupon dialog by its route, which shows the card.
 */
@RunWith(AppTestRunner.class)
public class TouchingCouponDialogActionTest {

    @Before
    public void runStartTasks() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        ZPMManager.INSTANCE.init(app, false, null);
        ARouter.init(app);
        ARouter.getInstance().addRouteGroup(routes -> routes.put("/user/services", RouteMeta.build(RouteType.PROVIDER,
                LoginServiceProviderImpl.class, "/user/services", "user", null, -1, Integer.MIN_VALUE)));
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
        UserInfoHelper.setLogout();
        TouchingCouponDialogAction.nextRequestTime = 0;
    }

    @Test
    public void aCouponTouchOpensTheSingleCouponDialogWithItsCard() {
        Application app = RuntimeEnvironment.getApplication();
        InformationTypeBean bean = new InformationTypeBean();
        bean.setType(1);
        bean.setData("{\"pageId\":\"10001\",\"actionType\":\"1\"}");

        assertTrue(new TouchingCouponDialogAction().handle(app, bean));
        Screens.settle(1500);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NewPeopleCouponSingleDialog.class.getName(), opened.getComponent().getClassName());
        NewPeopleCouponSingleDialog dialog = Robolectric.buildActivity(NewPeopleCouponSingleDialog.class, opened).setup().get();
        String texts = Screens.texts(dialog.getWindow().getDecorView());
        assertTrue(texts, texts.contains("新人专享红包") && texts.contains("仅限今日领取"));
    }
}
