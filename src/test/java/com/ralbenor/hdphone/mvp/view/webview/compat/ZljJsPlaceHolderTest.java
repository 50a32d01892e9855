package com.ralbenor.hdphone.mvp.view.webview.compat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.app.tasks.AllServicesTask;
import com.ralbenor.hdphone.app.tasks.CommonWebViewTask;
import com.ralbenor.hdphone.mvp.model.home.AppSettingManager;
import com.ralbenor.hdphone.mvp.view.webview.BusinessWebViewActivity;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.ui.base.dialog.BaseProgressDialog;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * An old rental page inside the web page: it calls the old hybrid channel ("zlj") through the
 * compat bridge to confirm a rent order; the channel asks the server whether the product may be
 * ordered, with a progress dialog until the answer comes.
 */
@RunWith(AppTestRunner.class)
public class ZljJsPlaceHolderTest {
    private String agent;

    @Before
    public void runStartTasks() {
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(RuntimeEnvironment.getApplication());
        // Android's runtime names its HTTP agent (the web container's requests read it, and make a
        // WebView for one when it is missing, which fails off the main thread)
        agent = System.getProperty("http.agent");
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");
        // the app config the start asks for (its h5 host list is the web container's default
        // whitelist of pages the old channel answers), then the start's web container setup
        ModuleServicesFactory.getInstance().setServiceFetcher(new AllServicesTask.MyServiceFetcher());
        AppSettingManager.getInstance().requestAppConfig();
        Screens.settleUntil(() -> !ConfigInfoHelper.instance.getH5Blacklist().isEmpty(), 10000);
        new CommonWebViewTask().run();
    }

    @After
    public void restoreAgent() {
        if (agent == null) {
            System.clearProperty("http.agent");
        }
    }

    @Test
    public void anOldPageConfirmsARentOrderThroughTheOldChannel() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityUrlInterceptUtils.interceptActivityUrl("https://m.shop.example/rent/confirm?id=7", from);
        Intent opened = shadowOf(from).getNextStartedActivity();
        BusinessWebViewActivity web = Robolectric.buildActivity(BusinessWebViewActivity.class, opened).setup().get();
        WebView webView = Screens.findWebView(web.getWindow().getDecorView());
        assertNotNull(webView);
        Screens.settleUntil(() -> shadowOf(webView).getLastLoadedUrl() != null, 15000);
        assertNotNull(shadowOf(webView).getLastLoadedUrl());
        ZZCompatDsBridge bridge = (ZZCompatDsBridge) shadowOf(webView).getJavascriptInterface("_dsbridge");
        assertNotNull(bridge);
        BackendServer.clearRequests();

        bridge.call("zlj.goToConfirmRentOrder", "{\"data\":{\"product_id\":\"P31\",\"sku_id\":\"S5\","
                + "\"channelId\":\"h5\",\"content\":{\"order\":\"1\"}},\"_dscbstub\":\"cb1\"}");
        Screens.settleUntil(() -> BackendServer.requests().stream()
                .anyMatch(r -> r.path.equals("/api/order/huace_check_order")), 15000);
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream()
                .anyMatch(r -> r.path.equals("/api/order/huace_check_order")
                        && r.body.contains("product_id=P31") && r.body.contains("sku_id=S5")));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(progress), progress instanceof BaseProgressDialog);
        Screens.settleUntil(() -> !progress.isShowing(), 15000);
        assertFalse(progress.isShowing());
    }
}
