package com.ralbenor.module_recycle.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.adapter.RecycleOrderListAdapter;
import com.ralbenor.module_recycle.bean.entity.RecycleOrderListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The user's recycle orders, opened by their route: the status tabs come from the backend, and each
 * tab lists the orders of its status.
 */
@RunWith(AppTestRunner.class)
public class RecycleOrderListActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheStatusTabsAndTheOrdersFromTheBackend() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/recycle/orderList").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        RecycleOrderListActivity activity =
                Robolectric.buildActivity(RecycleOrderListActivity.class, intent).setup().get();
        Screens.settle(4000);

        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("全部"));
        assertTrue(texts, texts.contains("iPhone 13 128G"));
        boolean listAsked = false;
        for (BackendServer.Request r : BackendServer.requests()) {
            if ("/order/rec_order_list".equals(r.path) && r.query.contains("status_type=0")) {
                listAsked = true;
            }
        }
        assertTrue("the first tab's orders are not asked for", listAsked);
    }

    @Test
    public void aServiceOrderWithoutAButtonMapIsListed() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/recycle/orderList").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        RecycleOrderListActivity activity =
                Robolectric.buildActivity(RecycleOrderListActivity.class, intent).setup().get();
        RecycleOrderListBean.OrderListBean order = new RecycleOrderListBean.OrderListBean();
        order.setOrder_type("6");
        order.setOrder_status("9");
        order.setBrand_name("Apple");
        order.setModel_name("iPhone 13 128G");
        List<RecycleOrderListBean.OrderListBean> orders = new ArrayList<>();
        orders.add(order);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecycleOrderListAdapter(R.layout.recycle_order_list_item, orders));

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        String texts = Screens.texts(list);
        assertTrue(texts, texts.contains("Apple iPhone 13 128G"));
    }
}
