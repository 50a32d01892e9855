package com.ralbenor.hdphone.mvp.view.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.mvp.utils.zljgo.ZLJGoShopGroup;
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

import backend.BackendServer;

/**
 * The telecom agreement page as the shop link 89 opens it (route "/telecome/agreement" with the
 * page's address): when the page reports a signed agreement, the order's agreement is sent and
 * the page closes.
 */
@RunWith(AppTestRunner.class)
public class TelecomAgreementBrowserActivityTest {

    @Before
    public void runStartTasks() {
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(RuntimeEnvironment.getApplication());
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
        BackendServer.clearRequests();
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void aSignedAgreementIsSentAndThePageCloses() {
        Application app = RuntimeEnvironment.getApplication();
        new ZLJGoShopGroup.RouteCaseShopTeleComeAgreement()
                .routeByUrl(app, "{\"url\":\"https://m.example/telecom/sign\",\"title\":\"电信签约\"}");
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(TelecomAgreementBrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://m.example/telecom/sign", opened.getStringExtra("extra_url"));

        TelecomAgreementBrowserActivity page = Robolectric.buildActivity(TelecomAgreementBrowserActivity.class, opened).setup().get();
        page.shouldOverrideUrl(new WebView(page), "zljapi://telecom?pay_status=1&searial_no=S77&order_no=O30001");
        Screens.settleUntil(page::isFinishing, 5000);

        assertTrue(page.isFinishing());
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/api/order/agreement_info")
                && r.query != null && r.query.contains("serial_no=S77") && r.query.contains("order_no=O30001")));
    }
}
