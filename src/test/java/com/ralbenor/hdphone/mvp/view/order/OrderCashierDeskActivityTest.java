package com.ralbenor.hdphone.mvp.view.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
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
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.zljuicommentmodule.view.recycleview.PayRecyclerView;
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.UIPayMethodBean;
import com.ralsavex.zpm.ZPMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import backend.BackendServer;

/**
 * The order cashier desk as the shop's zljgo link (type 105) opens it: the order's amount and pay
 * methods from the backend stand-in, a pay through Alipay, whose stand-in answers unpaid, and a
 * friend pay, which opens the friend-pay page of the order; the shop's combination pay link (type
 * 106) opens the page of a part-paid order.
 */
@RunWith(AppTestRunner.class)
public class OrderCashierDeskActivityTest {

    @Before
    public void runStartTasks() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        ZPMManager.INSTANCE.init(app, false, null);
        ARouter.init(app);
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
    public void showsTheOrdersAmountAndAnAlipayAttemptStaysUnpaid() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(app.getPackageManager()).installPackage(alipay);
        FragmentActivity web = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=105&content="
                + Uri.encode("{\"orderId\":\"O1001\",\"mOrderNo\":\"M1001\",\"source\":\"1\"}"), web);
        Intent opened = shadowOf(web).getNextStartedActivity();
        assertEquals(OrderCashierDeskActivity.class.getName(), opened.getComponent().getClassName());

        OrderCashierDeskActivity desk = Robolectric.buildActivity(OrderCashierDeskActivity.class, opened).setup().get();
        Screens.settle(2000);
        assertEquals("3999.00", ((TextView) desk.findViewById(R.id.tv_price)).getText().toString());
        String texts = Screens.texts(desk.getWindow().getDecorView());
        assertTrue(texts, texts.contains("支付宝支付") && texts.contains("微信支付") && texts.contains("支付 ¥3999.00"));

        desk.findViewById(R.id.tv_commit).performClick();
        Screens.settle(2500);

        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/api/order/pay_sign")
                && r.query.contains("order_no=O1001") && r.query.contains("payment_id=2")));
        String told = Screens.texts(ShadowToast.getLatestToast().getView());
        assertTrue(told, told.contains("还没有支付成功哦"));
        assertNull("a pay success page opened", shadowOf(desk).getNextStartedActivity());
    }

    @Test
    public void aFriendPayOpensTheFriendPayPageOfTheOrder() {
        FragmentActivity web = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=105&content="
                + Uri.encode("{\"orderId\":\"O1001\",\"mOrderNo\":\"M1001\",\"source\":\"1\"}"), web);
        Intent opened = shadowOf(web).getNextStartedActivity();
        OrderCashierDeskActivity desk = Robolectric.buildActivity(OrderCashierDeskActivity.class, opened).setup().get();
        Screens.settle(2000);

        RecyclerView methods = desk.findViewById(R.id.rv_pay);
        methods.getChildAt(2).findViewById(R.id.rl_top_container).performClick();
        desk.findViewById(R.id.tv_commit).performClick();
        Screens.settle(2000);

        Intent friendPay = shadowOf(desk).getNextStartedActivity();
        assertEquals(WechatPayAnotherActivity.class.getName(), friendPay.getComponent().getClassName());
        assertEquals("O1001", friendPay.getStringExtra("extra_order_no"));
        WechatPayAnotherActivity page = Robolectric.buildActivity(WechatPayAnotherActivity.class, friendPay).setup().get();
        Screens.settle(1500);
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("请好友帮你付款") && texts.contains("3999.00"));
    }

    @Test
    public void aSignedOutFriendPayTapLeavesNoLoadingOnThePage() {
        UserInfoHelper.setLogout();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WechatPayAnotherActivity.class)
                .putExtra("extra_order_no", "O1001");
        WechatPayAnotherActivity page = Robolectric.buildActivity(WechatPayAnotherActivity.class, intent).setup().get();
        Screens.settle(1000);

        page.findViewById(R.id.tv_pay).performClick();
        Screens.settle(500);
        assertFalse(page.isLoadingShowing());
    }

    @Test
    public void theCombinationPayLinkShowsWhatIsPaidAndWhatIsLeft() {
        FragmentActivity web = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=106&content="
                + Uri.encode("{\"orderId\":\"O1001\",\"mOrderNo\":\"M1001\"}"), web);
        Intent opened = shadowOf(web).getNextStartedActivity();
        assertEquals(OrderCombinationPayActivity.class.getName(), opened.getComponent().getClassName());

        OrderCombinationPayActivity page = Robolectric.buildActivity(OrderCombinationPayActivity.class, opened).setup().get();
        Screens.settle(1500);
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/api/order/combine_pay_info")
                && r.body.contains("order_no=O1001") && r.body.contains("m_order_no=M1001")));
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 13 128G 蓝色") && texts.contains("支付剩余 ¥1999.00"));
    }

    @Test
    public void aCombinationPayTakesTypedAmountsWithAnEmptyBlendEntryAndEditsTheirWholePart() {
        FragmentActivity desk = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PayRecyclerView methods = new PayRecyclerView(desk);
        desk.setContentView(methods);
        UIPayMethodBean combination = JsonUtils.fromJson("{\"payment_id\":\"15\",\"payment_name\":\"组合支付\","
                + "\"is_selected\":\"1\",\"is_display\":true,\"total_amount\":\"1000\",\"order_blend\":["
                + "{\"payment_name\":\"余额\",\"is_select\":\"1\"},{\"payment_name\":\"支付宝\"},null]}", UIPayMethodBean.class);
        combination.setItemType(UIPayMethodBean.TYPE_COMBINATION_PAY);
        methods.setData(new ArrayList<>(Collections.singletonList(combination)));
        Screens.settle(500);

        EditText amount = methods.getChildAt(0).findViewById(R.id.et_price);
        amount.setText("12.34");
        amount.getText().insert(0, "1");
        assertEquals("112.34", amount.getText().toString());
        assertEquals("*您还需要支付887.66", ((TextView) methods.getChildAt(0).findViewById(R.id.tv_unpaid)).getText().toString());
    }
}
