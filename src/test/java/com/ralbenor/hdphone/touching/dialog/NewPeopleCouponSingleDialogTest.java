package com.ralbenor.hdphone.touching.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.imformationcenter.manager.InformationCenterManager;
import com.ralbenor.hdphone.imformationcenter.params.InformationTypeBean;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.services.LoginServiceProviderImpl;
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

import backend.BackendServer;

/**
 * A coupon touch point (type 1) as the information centre dispatches it: for a signed-in user the
 * backend stand-in's coupon card opens the new-user coupon dialog by its route; signed out, nothing
 * is asked.
 */
@RunWith(AppTestRunner.class)
public class NewPeopleCouponSingleDialogTest {

    private Application app;

    @Before
    public void runStartTasks() {
        app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(app);
        // The user group's route table, which names the login service, is not in the build yet.
        ARouter.getInstance().addRouteGroup(routes -> routes.put("/user/services", RouteMeta.build(RouteType.PROVIDER,
                LoginServiceProviderImpl.class, "/user/services", "user", null, -1, Integer.MIN_VALUE)));
        InformationCenterManager.getInstance().init(app);
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void aCouponTouchOpensTheDialogOnlyForASignedInUser() {
        InformationTypeBean touch = new InformationTypeBean();
        touch.setType(1);
        touch.setData("{\"pageId\":\"10001\",\"actionType\":\"home\"}");

        assertFalse(InformationCenterManager.getInstance().dispatch(app, touch));
        assertFalse(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/touchInfo")));

        UserInfoSaveHelper.setLoggedIn(app);
        assertTrue(InformationCenterManager.getInstance().dispatch(app, touch));
        Screens.settle(1500);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the coupon card opens no screen", opened);
        assertEquals(NewPeopleCouponSingleDialog.class.getName(), opened.getComponent().getClassName());

        NewPeopleCouponSingleDialog dialog = Robolectric.buildActivity(NewPeopleCouponSingleDialog.class, opened).setup().get();
        assertEquals("新人专享红包", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        String coupons = Screens.texts(dialog.findViewById(R.id.rv_coupon));
        assertTrue(coupons, coupons.contains("手机满减券") && coupons.contains("50"));
    }
}
