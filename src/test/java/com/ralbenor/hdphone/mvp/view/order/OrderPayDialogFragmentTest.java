package com.ralbenor.hdphone.mvp.view.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.dialog.HintOderDialog;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralsavex.zpm.ZPMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * The order pay dialog (OrderPayDialogFragment) as the shop's zljgo link (type 107) opens it over a
 * page: it asks the backend stand-in for the order's amount and pay methods and shows them; an
 * order that the backend says holds goods no longer sold (-2) is told so and not paid.
 */
@RunWith(AppTestRunner.class)
public class OrderPayDialogFragmentTest {

    @Before
    public void runStartTasks() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        ZPMManager.INSTANCE.init(app, false, null);
        ARouter.init(app);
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

    private static Fragment openPayDialog(FragmentActivity page, String orderNo) {
        String content = Uri.encode("{\"orderId\":\"" + orderNo + "\",\"source\":\"1\"}");
        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=107&content=" + content, page);
        Screens.settle(100);
        Fragment dialog = page.getSupportFragmentManager().findFragmentByTag("order_pay_dialog");
        assertTrue(dialog instanceof OrderPayDialogFragment);
        Screens.settleUntil(() -> Screens.texts(dialog.getView()).contains("微信支付"), 8000);
        return dialog;
    }

    @Test
    public void thePayLinkShowsTheOrdersAmountAndPayMethods() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BackendServer.clearRequests();

        Fragment dialog = openPayDialog(page, "O1001");
        String texts = Screens.texts(dialog.getView());
        assertTrue(texts, texts.contains("去支付 (¥3999.00)") && texts.contains("支付宝支付") && texts.contains("好友代付"));
        BackendServer.Request asked = BackendServer.requests().stream()
                .filter(r -> r.path.endsWith("api/order/payment_info")).findFirst().orElse(null);
        assertNotNull(asked);
        assertTrue(asked.query, asked.query.contains("order_no=O1001"));
    }

    @Test
    public void anOrderWithGoodsNoLongerSoldIsNotPaid() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment dialog = openPayDialog(page, "O2002");

        dialog.getView().findViewById(R.id.tv_pay).performClick();
        Screens.settleUntil(() -> ShadowDialog.getLatestDialog() instanceof HintOderDialog, 5000);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof HintOderDialog);
        assertTrue(Screens.texts(hint.getWindow().getDecorView()).contains("商品失效啦~"));
    }
}
