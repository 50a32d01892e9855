package com.ralbenor.hdphone.mvp.view.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.services.LoginServiceProviderImpl;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.util.JsonUtils;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The product detail, opened through its route with the product id as the product links open it
 * (`/shopping/product/detail`, RouterHelper's path while no config service is registered): the
 * detail is asked for that product and its name and price from the backend stand-in are shown;
 * adding it to the cart sends it signed in, and signed out sends nothing.
 */
@RunWith(AppTestRunner.class)
public class NewCommodityActivityTest {

    @Before
    public void runStartTasks() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(app);
        ARouter.getInstance().addRouteGroup(routes -> routes.put("/user/services", RouteMeta.build(RouteType.PROVIDER,
                LoginServiceProviderImpl.class, "/user/services", "user", null, -1, Integer.MIN_VALUE)));
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
        // Signed out again with an empty token (a bean without data breaks the login service's start).
        UserInfoSaveHelper.saveLoginInfo(RuntimeEnvironment.getApplication(), JsonUtils.fromJson("{\"data\":{\"token\":\"\"}}", LoginInfoBean.class));
        UserInfoHelper.setLogout();
    }

    private static NewCommodityActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        ZLJRouter.getInstance().build("/shopping/product/detail").withString("id", "P100").navigateFrom(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        NewCommodityActivity page = Robolectric.buildActivity(NewCommodityActivity.class, intent).setup().get();
        Screens.settle(2000);
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Screens.settle(200);
        return page;
    }

    private static BackendServer.Request last(String path) {
        BackendServer.Request found = null;
        for (BackendServer.Request request : BackendServer.requests()) {
            if (request.path.equals(path)) {
                found = request;
            }
        }
        return found;
    }

    @Test
    public void showsTheProductAskedForAndAddsItToTheCart() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        NewCommodityActivity page = open();

        BackendServer.Request asked = last("/api/product/detail");
        assertNotNull(BackendServer.requests().toString(), asked);
        assertEquals("product.api.example", asked.host);
        assertTrue(asked.query, asked.query.contains("product_id=P100"));
        String shown = Screens.texts(page.findViewById(R.id.recyclerView));
        assertTrue(shown, shown.contains("iPhone 12 64G 黑色 国行"));
        assertTrue(shown, shown.contains("2999"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.cl_four).getVisibility());

        TextView add = page.findViewById(R.id.go_shop_cart);
        add.performClick();
        Screens.settle(1500);
        BackendServer.Request added = last("/zz/transfer/addCat");
        assertNotNull(BackendServer.requests().toString(), added);
        assertTrue(added.body, added.body.contains("pro_value=P100") && added.body.contains("token=T-10001"));
        assertTrue(Screens.texts(ShadowToast.getLatestToast().getView()).contains("已加入购物车，可去购物车结算"));
        assertEquals("已加入购物车", add.getText().toString());
        assertFalse(add.isEnabled());
    }

    @Test
    public void signedOutAddsNothingToTheCart() {
        NewCommodityActivity page = open();
        int before = BackendServer.requests().size();
        page.findViewById(R.id.go_shop_cart).performClick();
        Screens.settle(1000);
        assertNull(BackendServer.requests().subList(before, BackendServer.requests().size()).stream()
                .filter(r -> r.path.equals("/zz/transfer/addCat")).findFirst().orElse(null));
        assertTrue(page.findViewById(R.id.go_shop_cart).isEnabled());
    }
}
