package com.ralbenor.platformsdk.ui.base.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebResourceResponse;
import android.widget.FrameLayout;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The app's web view names the app in its user agent, and its client answers a request to an ad host with nothing. */
@RunWith(AppTestRunner.class)
public class ZLJWebViewTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void theUserAgentNamesTheAppAndAnAdRequestIsBlocked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZLJWebView webView = new ZLJWebView(activity);
        String userAgent = webView.getSettings().getUserAgentString();
        assertTrue(userAgent, userAgent.contains(" zlj{Android/") && userAgent.endsWith("}zlj"));

        WebResourceResponse blocked = new ZLJWebView.ZLJWebViewClient()
                .shouldInterceptRequest(webView, "https://cdn.ads.example/banner.js");
        assertNotNull(blocked);
        assertNull(blocked.getData());
    }

    @Test
    public void aWebViewWhoseRendererIsGoneLeavesThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        ZLJWebView webView = new ZLJWebView(activity);
        page.addView(webView);
        activity.setContentView(page);

        assertTrue(new ZLJWebView.ZLJWebViewClient().onRenderProcessGone(webView, null));
        assertNull(webView.getParent());
    }
}
