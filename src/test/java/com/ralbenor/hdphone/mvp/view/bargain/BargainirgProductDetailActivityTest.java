package com.ralbenor.hdphone.mvp.view.bargain;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.services.LoginServiceProviderImpl;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * The bargain product detail, opened through its route `/product/bargain` with the product and
 * bargain ids as the shop link 134 opens it: the product and its bargain from the backend stand-in;
 * buying before enough has been cut shows what is still to cut and opens no checkout.
 */
@RunWith(AppTestRunner.class)
public class BargainirgProductDetailActivityTest {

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
        BackendServer.clearRequests();
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
        UserInfoSaveHelper.saveLoginInfo(RuntimeEnvironment.getApplication(), JsonUtils.fromJson("{\"data\":{\"token\":\"\"}}", LoginInfoBean.class));
        UserInfoHelper.setLogout();
    }

    @Test
    public void showsTheBargainAndRefusesToBuyBeforeEnoughIsCut() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        ZLJRouter.getInstance().build("/product/bargain").withString("extra_product_id", "P2001")
                .withString("extra_bargain_id", "B8001").navigateFrom(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        BargainirgProductDetailActivity page = Robolectric.buildActivity(BargainirgProductDetailActivity.class, intent).setup().get();
        Screens.settle(2000);
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Screens.settle(200);

        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream().anyMatch(r ->
                r.path.endsWith("/api/bargain/product_detail") && r.query != null
                        && r.query.contains("product_id=P2001") && r.query.contains("bargain_id=B8001")));
        String shown = Screens.texts(root);
        assertTrue(shown, shown.contains("iPhone 11 128G 紫色") && shown.contains("继续砍价") && shown.contains("小明"));

        Shadows.shadowOf(app).clearNextStartedActivities();
        page.findViewById(R.id.btn_buy).performClick();
        Screens.settle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        String said = Screens.texts(dialog.getWindow().getDecorView());
        assertTrue(said, said.contains("再砍70"));
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void showsTheServiceAssuranceOfAProductWhoseAssuranceHasNoImage() {
        Application app = RuntimeEnvironment.getApplication();
        ZLJRouter.getInstance().build("/product/bargain").withString("extra_product_id", "P2002")
                .withString("extra_bargain_id", "B8001").navigateFrom(app);
        BargainirgProductDetailActivity page = Robolectric.buildActivity(BargainirgProductDetailActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        Screens.settle(2000);
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        list.scrollToPosition(1);
        Screens.settle(200);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Screens.settle(200);

        String shown = Screens.texts(list);
        assertTrue(shown, shown.contains("7天无理由退货 · 一年质保"));
    }
}
