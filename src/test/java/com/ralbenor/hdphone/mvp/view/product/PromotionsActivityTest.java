package com.ralbenor.hdphone.mvp.view.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.SureCommodityOrderActivity;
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

import backend.BackendServer;

/**
 * The promotions page as the product detail opens it (by class, with the product id): the package
 * from the backend stand-in, the phone (ticked at first) goes to the order page, and with nothing
 * ticked the order is refused.
 */
@RunWith(AppTestRunner.class)
public class PromotionsActivityTest {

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
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
        // Signed out again with an empty token (a bean without data breaks the login service's start).
        UserInfoSaveHelper.saveLoginInfo(RuntimeEnvironment.getApplication(), JsonUtils.fromJson("{\"data\":{\"token\":\"\"}}", LoginInfoBean.class));
        UserInfoHelper.setLogout();
    }

    @Test
    public void showsThePackageAndOrdersOnlyWhatIsTicked() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PromotionsActivity.class).putExtra("productId", "P100");
        PromotionsActivity page = Robolectric.buildActivity(PromotionsActivity.class, intent).setup().get();
        Screens.settle(2000);

        RecyclerView list = page.findViewById(R.id.rv_promotions_list);
        String texts = Screens.texts(list);
        assertTrue(texts, texts.contains("iPhone 12 64G 黑色") && texts.contains("20W快充头") && texts.contains("手机与配件一起买更划算"));

        page.findViewById(R.id.tv_product_promotions_buy).performClick();
        Screens.settle(500);
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(SureCommodityOrderActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("extra_phone_str"), next.getStringExtra("extra_phone_str").contains("P100"));

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fl_promotions_product_select_icon).performClick();
        Screens.settle(500);
        page.findViewById(R.id.tv_product_promotions_buy).performClick();
        Screens.settle(500);
        assertTrue(Screens.texts(ShadowToast.getLatestToast().getView()).contains("请选中一个商品或配件"));
        assertNull(Shadows.shadowOf(page).getNextStartedActivity());
    }

    /**
     * The stand-in refuses the cart add for P109 (out of stock): no "added" toast, and no result
     * for the caller.
     */
    @Test
    public void aRefusedCartAddIsNotReportedAsAdded() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PromotionsActivity.class).putExtra("productId", "P109");
        PromotionsActivity page = Robolectric.buildActivity(PromotionsActivity.class, intent).setup().get();
        Screens.settle(2000);

        page.findViewById(R.id.tv_product_promotions_add_shop_cart).performClick();
        Screens.settle(2000);
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/zz/transfer/addCat")
                && r.body != null && r.body.contains("P109")));
        assertTrue(ShadowToast.getLatestToast() == null
                || !Screens.texts(ShadowToast.getLatestToast().getView()).contains("已添加购物车"));
        assertNotEquals(2, Shadows.shadowOf(page).getResultCode());
    }
}
