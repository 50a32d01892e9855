package com.ralbenor.hdphone.mvp.view.afterSales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.order.AfterSaleMessageActivity;
import com.ralbenor.hdphone.mvp.view.order.AfterSaleSubmitSucceedActivity;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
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

/**
 * The after-sales services of an order opened by their route: the stand-in's services of a part
 * order; a service opens the message form, which wants a reason before it sends anything, and once
 * sent shows AfterSaleSubmitSucceedActivity. A phone order's services open the after-sales form
 * with the fragment of their type (RefundReturnProductAfterSaleFragment, MaintainAfterSaleFragment,
 * RechangeProductAfterSaleFragment).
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
        UserInfoHelper.setLogout();
    }

    private static NewServiceActivity openServices(String orderNo) {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/order/aftersale/services").withString("order_no", orderNo).navigation(app);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        NewServiceActivity activity = Robolectric.buildActivity(NewServiceActivity.class, opened).setup().get();
        Screens.settle(1000);
        return activity;
    }

    @Test
    public void servicesOpenTheMessageFormWhichWantsAReason() {
        NewServiceActivity activity = openServices("Z20261201001");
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

    @Test
    public void aSentMessageShowsTheSubmitSucceedPage() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        NewServiceActivity activity = openServices("Z20261201001");
        ((RecyclerView) activity.findViewById(R.id.rv_data)).getChildAt(0).performClick();
        Intent form = Shadows.shadowOf(activity).getNextStartedActivity();
        AfterSaleMessageActivity message = Robolectric.buildActivity(AfterSaleMessageActivity.class, form).setup().get();
        message.findViewById(R.id.repair_type).performClick();
        Screens.settle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        message.findViewById(R.id.tv_submit).performClick();
        Screens.settle(1500);

        Intent succeed = Shadows.shadowOf(message).getNextStartedActivity();
        assertEquals(AfterSaleSubmitSucceedActivity.class.getName(), succeed.getComponent().getClassName());
        AfterSaleSubmitSucceedActivity page = Robolectric.buildActivity(AfterSaleSubmitSucceedActivity.class, succeed).setup().get();
        assertTrue(Screens.texts(page.getWindow().getDecorView()).contains("请等待平台审核"));
        page.findViewById(R.id.tv_known).performClick();
        assertEquals("A3001", Shadows.shadowOf(page).getNextStartedActivity().getStringExtra("after_id"));
    }

    @Test
    public void aPhoneOrdersServicesOpenTheFormOfTheirType() {
        NewServiceActivity activity = openServices("Z20261201002");
        String[][] expected = {{"申请退货", "退货前请退出iCloud账号"}, {"售后维修", "维修前请备份数据"}, {"申请换货", "换货请保持配件齐全"}};
        for (int i = 0; i < expected.length; i++) {
            ((RecyclerView) activity.findViewById(R.id.rv_data)).getChildAt(i).performClick();
            Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
            NewAfterSalesActivity form = Robolectric.buildActivity(NewAfterSalesActivity.class, opened).setup().get();
            Screens.settle(500);
            assertTrue(Screens.texts(form.findViewById(R.id.titleBar)).contains(expected[i][0]));
            assertTrue(Screens.texts(form.getWindow().getDecorView()).contains(expected[i][1]));
        }
    }
}
