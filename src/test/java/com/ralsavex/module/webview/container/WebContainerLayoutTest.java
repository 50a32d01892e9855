package com.ralsavex.module.webview.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.module.webview.container.buz.bridge.ZZWebBridge;
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListConfig;
import com.ralsavex.module.webview.container.delegate.default_.DefaultDelegateSet;
import com.ralsavex.module.webview.container.widget.WebContainerLayout;
import com.ralsavex.module.webview.container.widget.WebViewContainerHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

/**
 * The web container: a page of a listed host opens in the container's WebView, with the bridge
 * the page calls; a page of a host outside the whitelist is not loaded.
 */
@RunWith(AppTestRunner.class)
public class WebContainerLayoutTest {

    @Test
    public void listedPageOpensAndUnlistedHostIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WebContainer.INSTANCE.init(new WebContainerConfig.Builder()
                .application(app).versionName("1.0.0").debug(false).t("1").identifier("test")
                .baseUrl("https://m.shop.example/")
                .delegate(new DefaultDelegateSet(null))
                .whiteListConfig(new WhiteListConfig.Builder()
                        .setDefaultOpenHostPathWhiteList(Collections.singletonList("m.shop.example"))
                        .build())
                .build());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebContainerLayout layout = new WebContainerLayout(activity);
        activity.setContentView(layout);
        boolean[] closed = {false};
        assertTrue(layout.attachHost(new WebViewContainerHost() {
            @Override public FragmentActivity getHostActivity() { return activity; }
            @Override public Fragment getHostFragment() { return null; }
            @Override public void closeWebPage() { closed[0] = true; }
            @Override public void setSwipeCloseEnabled(boolean enabled) { }
        }, null, null, null, null, true));
        WebView webView = layout.getWebView();
        assertNotNull(webView);

        layout.loadUrl("https://m.shop.example/page/index.html");
        String loaded = awaitLoadedUrl(webView);
        assertTrue(loaded, loaded.startsWith("https://m.shop.example/page/index.html"));

        layout.loadUrl("https://unlisted.example/page");
        awaitLoadedUrl(webView);
        assertEquals(loaded, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aCallOfAnotherProtocolVersionIsAnswered() throws Exception {
        WebContainerLayout layout = openListedPage();
        WebView webView = layout.getWebView();

        layout.getWebBridge(ZZWebBridge.class)
                .executeCmd("v3", "copyTextToClipBoard", "{\"callback\":\"onCopy\",\"clipText\":\"hello\"}");
        String script = awaitScript(webView, "onCopy");
        assertTrue(String.valueOf(script), script != null && script.startsWith("javascript:onCopy('0',")
                && script.contains("\"code\":\"0\""));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureThatCannotBeSavedIsNotReportedSavedTheSecondTime() throws Exception {
        WebContainerLayout layout = openListedPage();
        WebView webView = layout.getWebView();
        ZZWebBridge bridge = layout.getWebBridge(ZZWebBridge.class);
        // valid base64, but the bytes are no image
        String call = "{\"callback\":\"onSave%d\",\"data\":\"data:image/png;base64,AAECAwQFBgc=\"}";

        bridge.executeCmd("saveTempPic", String.format(call, 1));
        String first = awaitScript(webView, "onSave1");
        assertTrue(String.valueOf(first), first != null && first.contains("\"code\":\"2\""));

        bridge.executeCmd("saveTempPic", String.format(call, 2));
        String second = awaitScript(webView, "onSave2");
        assertTrue(String.valueOf(second), second != null && second.contains("\"code\":\"2\""));
    }

    @Test
    public void aLinkTheContainerLoadsWithoutChangeKeepsItsUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WebContainer.INSTANCE.init(new WebContainerConfig.Builder()
                .application(app).versionName("1.0.0").debug(false).t("1").identifier("test")
                .baseUrl("https://links.shop.example/")
                .delegate(new DefaultDelegateSet(null))
                .whiteListConfig(new WhiteListConfig.Builder()
                        .setDefaultOpenHostPathWhiteList(Collections.singletonList("links.shop.example"))
                        // a host of its own, as the append list stays for the tests after this one
                        .setDefaultUrlAppendQueryParamsList(Collections.singletonList("links.shop.example"))
                        .build())
                .build());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebContainerLayout layout = new WebContainerLayout(activity);
        activity.setContentView(layout);
        layout.attachHost(new WebViewContainerHost() {
            @Override public FragmentActivity getHostActivity() { return activity; }
            @Override public Fragment getHostFragment() { return null; }
            @Override public void closeWebPage() { }
            @Override public void setSwipeCloseEnabled(boolean enabled) { }
        }, null, null, null, null, true);
        WebView webView = layout.getWebView();

        String next = "https://links.shop.example/page/next.html?id=1";
        layout.loadUrlNoChangeUrl(next, Collections.singletonMap("Referer", "https://links.shop.example/page/index.html"));
        assertEquals(next, awaitLoadedUrl(webView));
    }

    private static WebContainerLayout openListedPage() throws Exception {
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
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebContainerLayout layout = new WebContainerLayout(activity);
        activity.setContentView(layout);
        layout.attachHost(new WebViewContainerHost() {
            @Override public FragmentActivity getHostActivity() { return activity; }
            @Override public Fragment getHostFragment() { return null; }
            @Override public void closeWebPage() { }
            @Override public void setSwipeCloseEnabled(boolean enabled) { }
        }, null, null, null, null, true);
        layout.loadUrl("https://m.shop.example/page/index.html");
        awaitLoadedUrl(layout.getWebView());
        return layout;
    }

    private static String awaitScript(WebView webView, String callback) throws InterruptedException {
        String script = null;
        for (int i = 0; i < 100 && (script == null || !script.startsWith("javascript:" + callback + "(")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            script = shadowOf(webView).getLastEvaluatedJavascript();
        }
        return script;
    }

    private static String awaitLoadedUrl(WebView webView) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return shadowOf(webView).getLastLoadedUrl();
    }
}
