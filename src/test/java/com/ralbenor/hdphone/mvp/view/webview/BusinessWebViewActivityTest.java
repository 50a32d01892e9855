package com.ralbenor.hdphone.mvp.view.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.app.tasks.CommonWebViewTask;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A web link as the pages pass it to the url interceptor: the common route group opens the web
 * page with the link, and the page builds its web container around a WebView, which loads the link
 * once the container's host whitelist has come from the server (the backend stand-in).
 */
@RunWith(AppTestRunner.class)
public class BusinessWebViewActivityTest {

    @Before
    public void runStartTasks() {
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(RuntimeEnvironment.getApplication());
        // the start's web container setup, which the launcher runs before any page opens
        new CommonWebViewTask().run();
    }

    @Test
    public void aWebLinkOpensTheWebPageWithIt() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String link = "https://m.shop.example/help/faq?id=7";

        ActivityUrlInterceptUtils.interceptActivityUrl(link, page);

        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(BusinessWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(link, opened.getStringExtra("extra_url"));
        BusinessWebViewActivity web = Robolectric.buildActivity(BusinessWebViewActivity.class, opened).setup().get();
        WebView webView = findWebView(web.getWindow().getDecorView());
        assertNotNull(webView);
        Screens.settleUntil(() -> shadowOf(webView).getLastLoadedUrl() != null, 15000);
        String loaded = shadowOf(webView).getLastLoadedUrl();
        assertNotNull(loaded);
        assertEquals(link, loaded.startsWith(link) ? link : loaded);
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
