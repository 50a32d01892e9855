package com.ralbenor.hdphone.mvp.view.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.utils.zljgo.ZLJGoShopGroup;
import com.ralbenor.hdphone.mvp.view.order.NewOrderDetailActivity;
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

import backend.BackendServer;

/**
 * The orders that may ask for after-sales, opened by the shop link as a signed-in user: the
 * stand-in's order with its product; a product opens the order's detail.
 */
@RunWith(AppTestRunner.class)
public class SelfServicesAfterSaleListActivityTest {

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

    @Test
    public void showsTheOrdersAndOpensAnOrdersDetail() {
        Application app = RuntimeEnvironment.getApplication();
        new ZLJGoShopGroup.RouteCaseShopSaleAfter().routeByUrl(app, null);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        SelfServicesAfterSaleListActivity activity = Robolectric.buildActivity(SelfServicesAfterSaleListActivity.class, opened).setup().get();
        Screens.settle(1500);

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        String texts = Screens.texts(list);
        assertTrue(texts, texts.contains("Z20261128007") || texts.contains("iPhone 12 64G 白色"));

        ListView products = list.getChildAt(0).findViewById(R.id.product_listView);
        products.performItemClick(products.getChildAt(0), 0, 0);
        Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(NewOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Z20261128007", detail.getStringExtra("order_no"));
    }

    @Test
    public void aLoadMoreWithoutDataKeepsTheListedOrders() {
        Application app = RuntimeEnvironment.getApplication();
        new ZLJGoShopGroup.RouteCaseShopSaleAfter().routeByUrl(app, null);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        SelfServicesAfterSaleListActivity activity = Robolectric.buildActivity(SelfServicesAfterSaleListActivity.class, opened).setup().get();
        Screens.settle(1500);

        // The user scrolls to the end of the list, which loads the next page; the stand-in answers
        // page 2 with "data": null.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.scrollBy(0, 5000);
        Screens.settleUntil(() -> BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/api/order/after_sale_order_list") && r.query.contains("page=2")), 3000);
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/api/order/after_sale_order_list") && r.query.contains("page=2")));
        Screens.settle(1000);
        String shown = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("iPhone 12 64G 白色") && !shown.contains("暂时还没有可以申请售后的订单哦~"));
    }
}
