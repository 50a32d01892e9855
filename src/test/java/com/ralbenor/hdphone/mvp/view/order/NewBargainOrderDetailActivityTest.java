package com.ralbenor.hdphone.mvp.view.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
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
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The bargain order as its zljgo link (type 135, route /bargain/detail) opens it: the order from
 * the backend stand-in, and its "adjust the offer" dialog ({@code BargainDialogFragment}), which
 * asks for a price before it sends the new offer.
 */
@RunWith(AppTestRunner.class)
public class NewBargainOrderDetailActivityTest {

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
        BackendServer.clearRequests();
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
        UserInfoHelper.setLogout();
    }

    private NewBargainOrderDetailActivity openFromLink() {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=135&content="
                + Uri.encode("{\"order_no\":\"BG2612150001\"}"), from);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NewBargainOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        NewBargainOrderDetailActivity page = Robolectric.buildActivity(NewBargainOrderDetailActivity.class, opened).setup().get();
        Screens.settleUntil(() -> Screens.texts(page.getWindow().getDecorView()).contains("BG2612150001"), 10000);
        return page;
    }

    @Test
    public void theBargainLinkOpensTheOrderFromTheBackend() {
        NewBargainOrderDetailActivity page = openFromLink();

        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream().anyMatch(r ->
                r.path.endsWith("/api/order/detail_bargain") && r.query != null && r.query.contains("order_no=BG2612150001")));
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 13 256G 午夜色") && texts.contains("3400") && texts.contains("3800")
                && texts.contains("立即购买") && texts.contains("调整出价") && texts.contains("求购截止 2026-12-20 12:00"));
    }

    @Test
    public void adjustingTheOfferAsksForAPriceThenSendsIt() {
        NewBargainOrderDetailActivity page = openFromLink();
        page.findViewById(R.id.bargain_changeprice).performClick();
        Screens.settle(300);
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("tStudio");
        assertNotNull(dialog);
        View dialogView = dialog.getView();
        Screens.settleUntil(() -> Screens.texts(dialogView).contains("确认调整"), 10000);
        // The dialog asks for the offer page of the order's product (its id and type from the order).
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream().anyMatch(r ->
                r.path.endsWith("/api/bargain/offer_page") && r.query.contains("product_id=P88001") && r.query.contains("product_type=1")));
        assertTrue(Screens.texts(dialogView), Screens.texts(dialogView).contains("3600"));

        // No price yet: the dialog says so and sends nothing.
        dialogView.findViewById(R.id.tvSubmit).performClick();
        Screens.settle(300);
        assertEquals("请输入你的出价", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast2_msg)).getText().toString());
        assertFalse(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/api/bargain/adjust_offer")));

        // The earnest is paid, so a price adjusts the order's offer; the dialog closes and the order reloads.
        BackendServer.clearRequests();
        ((EditText) dialogView.findViewById(R.id.etInputPrice)).setText("3500");
        Screens.settle(600); // the button takes no second tap within half a second
        dialogView.findViewById(R.id.tvSubmit).performClick();
        Screens.settleUntil(() -> BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/api/order/detail_bargain")), 10000);
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream().anyMatch(r ->
                r.path.endsWith("/api/bargain/adjust_offer") && r.body.contains("order_no=BG2612150001") && r.body.contains("offer_price=3500")));
        assertNull(page.getSupportFragmentManager().findFragmentByTag("tStudio"));
    }
}
