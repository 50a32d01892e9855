package com.ralbenor.hdphone.mvp.view.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.mvp.presenter.order.OrderDetailPresenterImpl;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.services.LoginServiceProviderImpl;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralsavex.zpm.ZPMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * The order detail as the order list opens it, by the order's zljgo link (type 57): the order
 * and the articles shown under it come from the backend stand-in.
 */
@RunWith(AppTestRunner.class)
public class NewOrderDetailActivityTest {

    @Before
    public void runStartTasks() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        // The tracking framework, as the start's Lego task starts it.
        ZPMManager.INSTANCE.init(app, false, null);
        ARouter.init(app);
        // The user group's route table, which names the login service, is not in the build yet.
        ARouter.getInstance().addRouteGroup(routes -> routes.put("/user/services", RouteMeta.build(RouteType.PROVIDER,
                LoginServiceProviderImpl.class, "/user/services", "user", null, -1, Integer.MIN_VALUE)));
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
        UserInfoHelper.setLogout();
    }

    @Test
    public void theOrderLinkOpensTheOrderFromTheBackend() {
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=57&content="
                + Uri.encode("{\"orderId\":\"Z2612140001\"}"), list);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(NewOrderDetailActivity.class.getName(), opened.getComponent().getClassName());

        NewOrderDetailActivity detail = Robolectric.buildActivity(NewOrderDetailActivity.class, opened).setup().get();
        Screens.settle(1500);

        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/getZljOrderDetails")
                && r.body.contains("orderId=Z2612140001")));
        String texts = Screens.texts(detail.getWindow().getDecorView());
        assertTrue(texts, texts.contains("待收货") && texts.contains("iPhone 13 128G 蓝色") && texts.contains("张三"));
        // The articles for the bought model, from the content host, under the order.
        assertTrue(texts, texts.contains("买了这台手机的人都在看") && texts.contains("iPhone 13 到手一周的使用感受"));
    }

    @Test
    public void confirmingReceiptPostsTheReceiptAndNotTheCancel() {
        NewOrderDetailActivity detail = Robolectric.buildActivity(NewOrderDetailActivity.class).setup().get();
        OrderDetailPresenterImpl presenter = new OrderDetailPresenterImpl(detail);
        presenter.bindActivityLifecycle(detail);
        presenter.attachView(detail);
        BackendServer.clearRequests();

        presenter.requestConfirmReceipt(new ParamsMap().putParams("orderId", "Z2612140001"), 331780);
        Screens.settle(1500);

        BackendServer.Request receipt = Screens.asked("/zz/transfer/zljConfirmReceipt");
        assertNotNull(receipt);
        assertTrue(receipt.body.contains("orderId=Z2612140001"));
        assertNull(Screens.asked("/zz/transfer/zljCancelOrder"));
    }
}
