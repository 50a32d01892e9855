package com.ralbenor.hdphone.mvp.view.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
 * once the container's host whitelist has come from the server (the backend stand-in). The pages
 * show the link in their ZljWebViewFragment (a CompatWebViewFragment); a link that asks for the
 * dialog style opens BusinessWebViewActivityM2, and a translucent page's zljgo link (type 174)
 * TranslateWebViewActivity.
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
    public void aWebLinkOpensTheWebPageWithItsZljWebViewFragment() {
        String link = "https://m.shop.example/help/faq?id=7";
        BusinessWebViewActivity web = (BusinessWebViewActivity) open(link, BusinessWebViewActivity.class);
        assertTrue(web.getSupportFragmentManager().findFragmentByTag("ZljWebViewFragmentTag") instanceof ZljWebViewFragment);
        assertLoads(web, link);
    }

    @Test
    public void aDialogStyleLinkOpensTheM2Page() {
        String link = "https://m.shop.example/help/faq?id=8&webshowtype=1";
        assertLoads(open(link, BusinessWebViewActivityM2.class), link);
    }

    @Test
    public void aTranslucentPageLinkOpensTheTranslatePage() {
        String link = "https://m.shop.example/help/faq?id=9";
        String content = Uri.encode("{\"url\":\"" + link + "\"}");
        Activity web = open("zljgo://native_api?type=174&content=" + content, TranslateWebViewActivity.class);
        // the page is told to hide its head and progress over a translucent background
        assertEquals(link.replace("?", "?bgARGB=50000000&needHideHead=1&hiddenProgress=1&"), loaded(web));
    }

    private static Activity open(String link, Class<? extends Activity> expected) {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityUrlInterceptUtils.interceptActivityUrl(link, page);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(expected.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(expected, opened).setup().get();
    }

    private static void assertLoads(Activity web, String link) {
        String loaded = loaded(web);
        assertEquals(link, loaded.startsWith(link) ? link : loaded);
    }

    private static String loaded(Activity web) {
        WebView webView = Screens.findWebView(web.getWindow().getDecorView());
        assertNotNull(webView);
        Screens.settleUntil(() -> shadowOf(webView).getLastLoadedUrl() != null, 15000);
        String loaded = shadowOf(webView).getLastLoadedUrl();
        assertNotNull(loaded);
        return loaded;
    }
}
