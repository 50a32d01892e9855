package com.ralbenor.hdphone.mvp.view.webview.logic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.module.webview.container.WebContainer;
import com.ralsavex.module.webview.container.WebContainerConfig;
import com.ralsavex.module.webview.container.buz.bridge.ZZWebBridge;
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListConfig;
import com.ralsavex.module.webview.container.delegate.default_.DefaultDelegateSet;
import com.ralsavex.module.webview.container.widget.WebContainerLayout;
import com.ralsavex.module.webview.container.widget.WebViewContainerHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The app's common page abilities as a page calls them: it learns whether the app is in browse
 * mode; a native pay asked of a page without the old hybrid channel answers that the pay could not
 * start.
 */
@RunWith(AppTestRunner.class)
public class WebCommonAbilityV2Test {

    @Test
    public void aPageAsksForBrowseModeAndANativePayThatCannotStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WebContainer.INSTANCE.init(new WebContainerConfig.Builder()
                .application(app).versionName("1.0.0").debug(false).t("1").identifier("test")
                .baseUrl("https://m.shop.example/")
                .delegate(new DefaultDelegateSet(null))
                .whiteListConfig(new WhiteListConfig.Builder()
                        .setDefaultOpenHostPathWhiteList(Collections.singletonList("m.shop.example"))
                        .setDefaultApiHostWhiteList(Collections.singletonList("m.shop.example"))
                        .build())
                .build());
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebContainerLayout layout = new WebContainerLayout(page);
        page.setContentView(layout);
        layout.attachHost(new WebViewContainerHost() {
            @Override public FragmentActivity getHostActivity() { return page; }
            @Override public Fragment getHostFragment() { return null; }
            @Override public void closeWebPage() { }
            @Override public void setSwipeCloseEnabled(boolean enabled) { }
        }, null, null, null, null, true);
        layout.loadUrl("https://m.shop.example/mine.html");
        WebView webView = layout.getWebView();
        settle();
        ZZWebBridge bridge = layout.getWebBridge(ZZWebBridge.class);

        bridge.executeCmd("isBrowseMode", "{\"callback\":\"onMode\"}");
        String mode = awaitScript(webView, "onMode");
        assertTrue(mode, mode.contains("zlj_browse_mode"));

        bridge.executeCmd("nativePay", "{\"callback\":\"onPay\",\"type\":\"2\"}");
        String pay = awaitScript(webView, "onPay");
        assertTrue(pay, pay.contains("invoke_failed"));
    }

    private static String awaitScript(WebView webView, String callback) throws InterruptedException {
        String script = null;
        for (int i = 0; i < 100 && (script == null || !script.startsWith("javascript:" + callback + "(")); i++) {
            settle();
            script = shadowOf(webView).getLastEvaluatedJavascript();
        }
        return String.valueOf(script);
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
