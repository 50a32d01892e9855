package com.ralbenor.hdphone.mvp.view.afterSales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.order.AfterSaleMessageActivity;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The after-sales services of an order opened by their route: the stand-in's services of a part
 * order; a service opens the message form, which wants a reason before it sends anything.
 */
@RunWith(AppTestRunner.class)
public class NewServiceActivityTest {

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
    public void servicesOpenTheMessageFormWhichWantsAReason() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/order/aftersale/services").withString("order_no", "Z20261201001").navigation(app);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        NewServiceActivity activity = Robolectric.buildActivity(NewServiceActivity.class, opened).setup().get();
        Screens.settle(1000);
        String shown = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("原装充电器 20W") && shown.contains("退货退款") && shown.contains("售后维修"));

        RecyclerView list = activity.findViewById(R.id.rv_data);
        list.getChildAt(0).performClick();
        Intent form = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AfterSaleMessageActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("1", form.getStringExtra("type"));

        AfterSaleMessageActivity message = Robolectric.buildActivity(AfterSaleMessageActivity.class, form).setup().get();
        message.findViewById(R.id.tv_submit).performClick();
        Screens.settle(300);
        assertTrue(Screens.texts(ShadowToast.getLatestToast().getView()).contains("请选择退货退款原因"));
    }
}
