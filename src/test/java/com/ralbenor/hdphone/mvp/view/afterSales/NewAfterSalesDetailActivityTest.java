package com.ralbenor.hdphone.mvp.view.afterSales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.order.CheckLogisticsActivity;
import com.ralbenor.hdphone.mvp.view.order.AfterSalePayActivity;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.services.LoginServiceProviderImpl;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The after-sales detail opened by its route for a signed-in user, with the request from the
 * backend stand-in; its buttons open the logistics, mail-back, SF pick-up
 * (NewAfterSalesSFVisitingServiceActivity) and repair pay (AfterSalePayActivity) pages.
 */
@RunWith(AppTestRunner.class)
public class NewAfterSalesDetailActivityTest {

    @Before
    public void runStartTasks() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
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
    }

    private NewAfterSalesDetailActivity openDetail() {
        return openDetail("A2001");
    }

    private NewAfterSalesDetailActivity openDetail(String afterId) {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/newAfterSaleProduct/newAfterSaleAdress").withString("after_id", afterId)
                .withString("type", "1").navigation(app);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        NewAfterSalesDetailActivity activity = Robolectric.buildActivity(NewAfterSalesDetailActivity.class, opened).setup().get();
        Screens.settle(1500);
        return activity;
    }

    @Test
    public void showsTheRequestAndItsParcelTrack() {
        NewAfterSalesDetailActivity activity = openDetail();
        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 13 128G 蓝色") && texts.contains("平台审核中")
                && texts.contains("Z20261201001") && texts.contains("我已寄件"));

        activity.findViewById(R.id.tv_check_logistics).performClick();
        Screens.settle(100);
        Intent logistics = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("Z20261201001", logistics.getStringExtra("order_no"));
        CheckLogisticsActivity page = Robolectric.buildActivity(CheckLogisticsActivity.class, logistics).setup().get();
        Screens.settle(1500);
        String track = Screens.texts(page.getWindow().getDecorView());
        assertTrue(track, track.contains("SF1234567890") && track.contains("快件已到达深圳南山集散中心"));
    }

    @Test
    public void mailBackWithoutACarrierIsRefused() {
        NewAfterSalesDetailActivity activity = openDetail();
        activity.findViewById(R.id.tv_address_btn1).performClick();
        Screens.settle(100);
        Intent mail = Shadows.shadowOf(activity).getNextStartedActivity();
        NewAfterSalesMeMailActivity page = Robolectric.buildActivity(NewAfterSalesMeMailActivity.class, mail).setup().get();
        Screens.settle(1000);

        page.findViewById(R.id.tv_commit).performClick();
        Screens.settle(200);
        assertTrue(Screens.texts(ShadowToast.getLatestToast().getView()).contains("请选择物流公司"));
    }

    @Test
    public void sfPickupShowsTheAddressesAndWantsATime() {
        NewAfterSalesDetailActivity activity = openDetail();
        activity.findViewById(R.id.tv_address_btn2).performClick();
        Screens.settle(100);
        Intent pickup = Shadows.shadowOf(activity).getNextStartedActivity();
        NewAfterSalesSFVisitingServiceActivity page = Robolectric.buildActivity(NewAfterSalesSFVisitingServiceActivity.class, pickup).setup().get();
        Screens.settle(1000);
        String shown = Screens.texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("收件人:售后中心") && shown.contains("寄件人:张三") && shown.contains("顺丰上门取件，运费由平台承担"));

        page.findViewById(R.id.tv_commit).performClick();
        Screens.settle(200);
        assertTrue(Screens.texts(ShadowToast.getLatestToast().getView()).contains("请选择上门时间"));
    }

    @Test
    public void repairConfirmOpensThePayPageWithTheRepairPrice() {
        NewAfterSalesDetailActivity activity = openDetail("A2002");
        activity.findViewById(R.id.tv_bottom_right_btn).performClick();
        Screens.settle(100);
        Intent pay = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("A2002", pay.getStringExtra("after_id"));
        AfterSalePayActivity page = Robolectric.buildActivity(AfterSalePayActivity.class, pay).setup().get();
        Screens.settle(1500);
        String shown = Screens.texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("更换屏幕总成") && shown.contains("299.00") && shown.contains("支付宝") && shown.contains("微信支付"));
    }
}
