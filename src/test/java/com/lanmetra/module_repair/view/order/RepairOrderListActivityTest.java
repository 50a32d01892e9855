package com.lanmetra.module_repair.view.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.BackendServer;

/**
 * The user's repair orders, opened by their route: the first page of orders is asked for and each
 * order shows its number, status, model, attributes, repair item count and its buttons.
 */
@RunWith(AppTestRunner.class)
public class RepairOrderListActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void listsTheFirstPageOfOrders() {
        Application app = RuntimeEnvironment.getApplication();
        // The repair orders are a signed-in user's: the requests carry the user's token.
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        ARouter.getInstance().build("/repair/act/orderList").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        RepairOrderListActivity activity =
                Robolectric.buildActivity(RepairOrderListActivity.class, intent).setup().get();
        Screens.settle(3000);

        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("订单号：R1001"));
        assertTrue(texts, texts.contains("待上门"));
        assertTrue(texts, texts.contains("128G 国行"));
        assertTrue(texts, texts.contains("维修项  x1"));
        assertTrue(texts, texts.contains("查看详情"));
        BackendServer.Request asked = null;
        for (BackendServer.Request r : BackendServer.requests()) {
            if ("/v1/order/order_list".equals(r.path)) {
                asked = r;
            }
        }
        assertNotNull(BackendServer.requests().toString(), asked);
        assertTrue(asked.query, asked.query.contains("page=1"));
        assertTrue(asked.query, asked.query.contains("token=T-10001"));
    }
}
