package com.ralbenor.hdphone.mvp.view.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.mvp.utils.zljgo.ZLJGoOtherGroup;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralsavex.zpm.ZPMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

import backend.BackendServer;

/**
 * The logistics page as its zljgo link opens it for a signed-in user: its first tab
 * (BeforeSaleLogisticsListFragment) lists the shipped orders of the backend stand-in, its second
 * (AfterSaleLogisticsListFragment) the parcels sent back for after-sales.
 */
@RunWith(AppTestRunner.class)
public class CustomerLogisticsListActivityTest {

    @Before
    public void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(app);
        ZPMManager.INSTANCE.init(app, false, null);
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
        BackendServer.clearRequests();
    }

    @After
    public void signOut() {
        DebugHostManage.getInstance().setMockEnabled(false);
        UserInfoHelper.setLogout();
    }

    private static CustomerLogisticsListActivity openByLink() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new ZLJGoOtherGroup.RouteCaseOtherCustomerLogisticsList().routeByUrl(from, "zljgo://other/logistics_list");
        Intent opened = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(CustomerLogisticsListActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(CustomerLogisticsListActivity.class, opened).setup().get();
    }

    @Test
    public void theLinkOpensTheShippedOrdersWithTheirWaybills() {
        CustomerLogisticsListActivity page = openByLink();
        Screens.settleUntil(() -> Screens.texts(page.getWindow().getDecorView()).contains("SF1234567890"), 8000);
        String shown = Screens.texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("售前物流") && shown.contains("iPhone 12 64G 黑色") && shown.contains("运单号：SF1234567890"));
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/api/order/have_express_order_list") && r.query.contains("token=T-10001")));
    }

    @Test
    public void aShippedOrderWithoutProductInfoShowsItsOwnWaybill() {
        UserInfoSaveHelper.saveLoginInfo(RuntimeEnvironment.getApplication(), JsonUtils.fromJson("{\"data\":{\"token\":\"T-60006\"}}", LoginInfoBean.class));
        CustomerLogisticsListActivity page = openByLink();
        Screens.settleUntil(() -> Screens.texts(page.getWindow().getDecorView()).contains("运单号：YT2026121502"), 8000);
        String shown = Screens.texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("运单号：SF2026121501") && shown.contains("运单号：YT2026121502"));
    }

    @Test
    public void theAfterSaleTabListsTheParcelsSentBack() {
        CustomerLogisticsListActivity page = openByLink();
        ArrayList<View> tabs = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(tabs, "售后物流", View.FIND_VIEWS_WITH_TEXT);
        ((View) tabs.get(0).getParent()).performClick();
        Screens.settleUntil(() -> Screens.texts(page.getWindow().getDecorView()).contains("YT9876543210"), 8000);
        String shown = Screens.texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("iPhone 11 128G 白色") && shown.contains("已签收"));
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/api/aftersale/have_express_aftersale_list") && r.body.contains("token=T-10001")));
    }
}
