package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.CheckBox;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseConfirmOrderV2ViewModel;
import com.ralbenor.module_lease.mvp.view.activity.LeaseCommodityDetailActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseConfirmOrderV2Activity;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.services.LoginServiceProviderImpl;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * A lease product opened by its route for a signed-in user: the product from the backend; ordering
 * without agreeing to the terms is stopped, and with them the order check passes and the confirm
 * page opens with the checked order and shows it.
 */
@RunWith(AppTestRunner.class)
@Config(application = BaseApplication.class)
public class LeaseCommodityDetailActivityTest {

    @Before
    public void runStartTasks() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(app);
        // The user group's route table, which names the login service, is not in the build yet.
        ARouter.getInstance().addRouteGroup(routes -> routes.put("/user/services", RouteMeta.build(RouteType.PROVIDER,
                LoginServiceProviderImpl.class, "/user/services", "user", null, -1, Integer.MIN_VALUE)));
        UserInfoSaveHelper.setLoggedIn(app);
        // Ordering needs the device's location switched on.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
        UserInfoHelper.setLogout();
    }

    @Test
    public void showsTheProductAndOrdersThroughTheConfirmPage() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/lease/commodity/detail").withString("product_id", "P100").navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LeaseCommodityDetailActivity.class.getName(), opened.getComponent().getClassName());
        LeaseCommodityDetailActivity activity = Robolectric.buildActivity(LeaseCommodityDetailActivity.class, opened).setup().get();
        Screens.settle(3000);

        assertTrue(BackendServer.requests().stream()
                .anyMatch(r -> r.path.equals("/api/goods/product_detail") && r.query.contains("product_id=P100")));
        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 14 Pro 256G 暗紫色"));

        activity.findViewById(R.id.btn_buy).performClick();
        Screens.settle(3000);
        Dialog specs = ShadowDialog.getLatestDialog();
        assertTrue(specs.isShowing());

        specs.findViewById(R.id.btn_confirm).performClick();
        Screens.settle(1000);
        Toast toast = ShadowToast.getLatestToast();
        String shown = toast.getView() != null ? Screens.texts(toast.getView()) : ShadowToast.getTextOfLatestToast();
        assertTrue(shown, shown.contains("请阅读并同意《租赁服务协议》《意外保障服务》"));
        assertFalse(BackendServer.requests().stream().anyMatch(r -> r.path.equals("/api/order/huace_check_order")));

        CheckBox agree = specs.findViewById(R.id.cb_insurance);
        assertNotNull(agree);
        agree.setChecked(true);
        specs.findViewById(R.id.btn_confirm).performClick();
        Screens.settle(3000);

        BackendServer.Request check = BackendServer.requests().stream()
                .filter(r -> r.path.equals("/api/order/huace_check_order")).findFirst().get();
        assertTrue(check.body, check.body.contains("product_id=P100") && check.body.contains("sku_id=S100"));
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeaseConfirmOrderV2Activity.class.getName(), confirm.getComponent().getClassName());
        LeaseConfirmOrderV2ViewModel.IntentBundleData order = confirm.getParcelableExtra("bundleData");
        assertEquals("HC100", order.getOrder_no());
        assertEquals("S100", order.getSku_id());

        // The confirm page asks for the checked order's layout and shows the product and its spec.
        LeaseConfirmOrderV2Activity page = Robolectric.buildActivity(LeaseConfirmOrderV2Activity.class, confirm).setup().get();
        Screens.settle(3000);
        BackendServer.Request layout = BackendServer.requests().stream()
                .filter(r -> r.path.equals("/api/order/huace_confirm_order")).findFirst().get();
        assertTrue(layout.body, layout.body.contains("order_no=HC100") && layout.body.contains("sku_id=S100"));
        String confirmTexts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(confirmTexts, confirmTexts.contains("iPhone 14 Pro 256G 暗紫色") && confirmTexts.contains("暗紫色/256G/12个月"));
    }
}
