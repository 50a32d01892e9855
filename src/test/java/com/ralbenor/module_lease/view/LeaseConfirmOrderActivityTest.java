package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.mvp.view.activity.LeaseConfirmOrderActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseOrderStatusActivity;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.bean.lease.LeaseOrderParams;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import backend.BackendServer;

/**
 * The first confirm-order page, opened by its route ("/lease/confirm/order") with the product and
 * the order's parameters: the order and the saved address from the backend; ordering is refused
 * before the terms are ticked, then the order goes out with the address and its number reaches the
 * order status page.
 */
@RunWith(AppTestRunner.class)
public class LeaseConfirmOrderActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @After
    public void signOut() {
        UserInfoSaveHelper.saveLoginInfo(RuntimeEnvironment.getApplication(), new LoginInfoBean());
    }

    @Test
    public void refusesWithoutTheTermsThenPlacesTheOrder() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson(
                "{\"data\":{\"token\":\"T-10001\",\"mobile_phone\":\"13800000000\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        LeaseOrderParams orderParams = new LeaseOrderParams();
        HashMap<String, String> orderMap = new HashMap<>();
        orderMap.put("sku_id", "S100");
        orderParams.setOrderParamsMap(orderMap);
        ARouter.getInstance().build("/lease/confirm/order")
                .withString("extra_product_id", "P100").withString("extra_sku_id", "S100")
                .withString("extra_lease_time", "12").withSerializable("extra_lease_order_params", orderParams)
                .navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        LeaseConfirmOrderActivity page = Robolectric.buildActivity(LeaseConfirmOrderActivity.class, intent).setup().get();
        Screens.settle(3000);

        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 14 Pro 256G 暗紫色") && texts.contains("张三"));

        page.findViewById(R.id.btn_commit).performClick();
        String told = Screens.texts(ShadowToast.getLatestToast().getView());
        assertTrue(told, told.contains("请先阅读并同意协议"));

        ((CheckBox) page.findViewById(R.id.cb_agreement)).setChecked(true);
        page.findViewById(R.id.ll_credit).performClick();
        Screens.settle(1000);
        page.findViewById(R.id.btn_commit).performClick();
        Screens.settle(3000);

        BackendServer.Request sent = BackendServer.requests().stream()
                .filter(r -> r.path.equals("/api/order/add_order")).reduce((a, b) -> b).get();
        assertTrue(sent.body, sent.body.contains("address_id=A100") && sent.body.contains("sku_id=S100"));
        Intent status = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(LeaseOrderStatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals("L20261214001", status.getStringExtra("orderNo"));
    }
}
