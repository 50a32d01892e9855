package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.mvp.view.activity.LeaseExpressDetailActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseMyOrderListActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseOrderDetailActivity;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * The lease order list as the lease home and the "my" page open it (no extras): the signed-in
 * user's orders from the backend, each with the buttons its state allows; a row opens its order
 * detail and "查看物流" its delivery.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class LeaseMyOrderListActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @After
    public void signOut() {
        UserInfoSaveHelper.saveLoginInfo(RuntimeEnvironment.getApplication(), new LoginInfoBean());
    }

    @Test
    public void listsTheOrdersWithTheirButtons() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        LeaseMyOrderListActivity page = Robolectric.buildActivity(LeaseMyOrderListActivity.class,
                new Intent(app, LeaseMyOrderListActivity.class)).setup().get();
        Screens.settle(3000);

        BackendServer.Request sent = BackendServer.requests().stream()
                .filter(r -> r.path.equals("/api/order/order_list")).findFirst().get();
        assertTrue(sent.query, sent.query.contains("token=T-10001") && sent.query.contains("page=1"));
        RecyclerView list = page.findViewById(R.id.rv_data);
        String texts = Screens.texts(list);
        assertTrue(texts, texts.contains("iPhone 14 Pro 256G 暗紫色") && texts.contains("待支付")
                && texts.contains("总租金：2388元") && texts.contains("支付") && texts.contains("取消订单"));
        assertTrue(texts, texts.contains("华为 Mate 60 Pro 512G 雅川青") && texts.contains("查看物流"));

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_2).performClick();
        Intent express = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(LeaseExpressDetailActivity.class.getName(), express.getComponent().getClassName());
        assertEquals("L200", express.getSerializableExtra("extra_order_no"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(LeaseOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("L100", detail.getStringExtra("extra_order_no"));
    }
}
