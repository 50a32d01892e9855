package com.ralbenor.hdphone.activity;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The order list as the "my orders" link opens it (order type "-1", all orders): the tabs and the
 * orders of the first tab (its OrderListFragment) come from the backend stand-in.
 */
@RunWith(AppTestRunner.class)
public class MyOrderActivityTest {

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
    }

    @Test
    public void showsTheTabsAndTheFirstTabsOrderListFragment() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("order_type", "-1");
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        Screens.settleUntil(() -> Screens.texts(activity.findViewById(R.id.recyclerView)).contains("查看物流"), 8000);

        String tabs = Screens.texts(activity.findViewById(R.id.tab_indicator));
        assertTrue(tabs, tabs.contains("全部") && tabs.contains("待付款") && tabs.contains("待收货"));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        String texts = Screens.texts(list);
        assertTrue(texts, texts.contains("待收货") && texts.contains("iPhone 13 128G 蓝色") && texts.contains("查看物流"));
    }
}
