package com.ralbenor.hdphone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;
import com.ralbenor.hdphone.dialog.XWPeiJianPopMenuDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The accessory shop as the category page opens it (the charger category): its category tabs and
 * products from the stand-in; a product opens the accessory's page, which shows its detail and the
 * cart's count; a signed-in user adds the accessory to the cart through its spec sheet.
 */
@RunWith(AppTestRunner.class)
public class AccessoryShopActivityTest {

    @Before
    public void runStartTasks() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(app);
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
        UserInfoHelper.setLogout();
    }

    @Test
    public void showsTheCategoriesAndOpensAnAccessory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccessoryShopListActivity.class)
                .putExtra("extraCategoryId", "31").putExtra("checkPosition", 0).putExtra("sourceAction", "分类");
        AccessoryShopListActivity shop = Robolectric.buildActivity(AccessoryShopListActivity.class, intent).setup().get();
        Screens.settle(2000);

        String tabs = Screens.texts(shop.findViewById(R.id.tab_indicator));
        assertTrue(tabs, tabs.contains("充电器") && tabs.contains("手机壳"));
        RecyclerView products = shop.findViewById(R.id.recyclerView);
        String texts = Screens.texts(products);
        assertTrue(texts, texts.contains("原装快充") || texts.contains("20W 快充充电头"));

        products.getChildAt(0).performClick();
        Intent opened = Shadows.shadowOf(shop).getNextStartedActivity();
        assertEquals(AccessoryShopActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("9001", opened.getStringExtra("product_id"));

        AccessoryShopActivity accessory = Robolectric.buildActivity(AccessoryShopActivity.class, opened).setup().get();
        Screens.settle(2000);
        assertEquals("20W 快充充电头", ((TextView) accessory.findViewById(R.id.tv_produce_name)).getText().toString());
        assertEquals("3", ((TextView) accessory.findViewById(R.id.tv_cart_text_view)).getText().toString());
    }

    @Test
    public void addsTheAccessorysOnlySpecToTheCart() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().addRouteGroup(routes -> routes.put("/user/services", RouteMeta.build(RouteType.PROVIDER,
                LoginServiceProviderImpl.class, "/user/services", "user", null, -1, Integer.MIN_VALUE)));
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        Intent intent = new Intent(app, AccessoryShopActivity.class).putExtra("product_id", "9001");
        AccessoryShopActivity accessory = Robolectric.buildActivity(AccessoryShopActivity.class, intent).setup().get();
        Screens.settle(2000);

        accessory.findViewById(R.id.tv_add_shop_cart).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("no spec sheet", sheet != null && sheet.isShowing());
        sheet.findViewById(R.id.ll_add_shop).performClick();
        Screens.settle(2000);

        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/zz/transfer/addCat")
                && r.body.contains("pro_value=90011") && r.body.contains("pro_num=1")));
        String told = Screens.texts(ShadowToast.getLatestToast().getView());
        assertTrue(told, told.contains("已加入购物车"));
    }

    @Test
    public void aSpecPairWithoutASkuDoesNotBuyTheSkuPickedBefore() {
        AccessoryShopBean.DataBean data = JsonUtils.fromJson("{\"product_name\":\"手机壳\",\"price\":29,\"main_pic\":\"\","
                + "\"product_spec\":[{\"value\":[{\"sp_value_name\":\"黑色\",\"sp_value_id\":\"1\"},{\"sp_value_name\":\"白色\",\"sp_value_id\":\"2\"}]},"
                + "{\"value\":[{\"sp_value_name\":\"普通款\",\"sp_value_id\":\"3\"},{\"sp_value_name\":\"加厚款\",\"sp_value_id\":\"4\"}]}],"
                + "\"sku_list\":[{\"sku_id\":\"801\",\"storage\":5,\"price\":29,\"tag_id\":\"1-3\",\"sku_img\":\"\"},"
                + "{\"sku_id\":\"802\",\"storage\":5,\"price\":39,\"tag_id\":\"1-4\",\"sku_img\":\"\"}]}", AccessoryShopBean.DataBean.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XWPeiJianPopMenuDialog sheet = new XWPeiJianPopMenuDialog(host, data, null, 1, "", false);
        List<String> bought = new ArrayList<>();
        sheet.setOnPeiJianDetailConfirmListener((v, position, sku, amount, specText) -> bought.add(sku.getSku_id()));
        sheet.show();
        View root = sheet.getWindow().getDecorView();
        Screens.withText(root, "黑色").performClick();
        Screens.withText(root, "加厚款").performClick();
        // 白色 with 加厚款 has no SKU, so nothing may be bought.
        Screens.withText(root, "白色").performClick();
        sheet.findViewById(R.id.ll_sure_shop).performClick();
        assertTrue(String.valueOf(bought), bought.isEmpty());
    }
}
