package com.ralsavex.base.imagepreviewer.webview.api.browserluxuryimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.ralbenor.hdphone.app.tasks.FrescoTask;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.base.imagepreviewer.R;
import com.ralsavex.base.imagepreviewer.luxury.LuxuryLocalMediaView;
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

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

/**
 * A goods page opens the luxury previewer (the bridge's browserLuxuryImages) on the picture it
 * names: the previewer shows that picture with its tab's page label, and closing it tells the page
 * where the user was.
 */
@RunWith(AppTestRunner.class)
public class BrowserLuxuryImagesAbilityTest {

    @Test
    public void aPageOpensThePreviewerOnItsPictureAndHearsTheClose() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the start task that sets up image loading, if the start graph has not run it yet
        if (!Fresco.hasBeenInitialized()) {
            new FrescoTask().run();
        }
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
        layout.loadUrl("https://m.shop.example/goods.html");
        WebView webView = layout.getWebView();
        settle();

        String look1 = picture(app, "look1", Color.RED);
        String look2 = picture(app, "look2", Color.GREEN);
        String detail = picture(app, "detail", Color.BLUE);
        layout.getWebBridge(ZZWebBridge.class).executeCmd("browserLuxuryImages", "{\"callback\":\"onPreview\","
                + "\"tabList\":[{\"name\":\"外观\",\"imgList\":[\"" + look1 + "\",\"" + look2 + "\"]},"
                + "{\"name\":\"细节\",\"imgList\":[\"" + detail + "\"]}],\"selectedIndex\":2}");
        Intent opened = null;
        for (int i = 0; i < 50 && opened == null; i++) {
            settle();
            opened = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull(opened);
        ImagePreviewerContainerActivity container =
                Robolectric.buildActivity(ImagePreviewerContainerActivity.class, opened).setup().get();
        settle();

        Fragment shown = container.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(String.valueOf(shown), shown instanceof LuxuryLocalMediaView);
        View pager = shown.getView().findViewById(R.id.luxury_local_media_pager);
        View picture = pager.findViewWithTag(2);
        assertNotNull(picture);
        assertEquals("细节  1/1", ((TextView) picture.findViewById(R.id.image_source)).getText().toString());
        assertEquals(View.VISIBLE, pager.findViewById(R.id.tab_view).getVisibility());

        pager.findViewById(R.id.back_btn).performClick();
        String script = null;
        for (int i = 0; i < 50 && (script == null || !script.contains("onPreview")); i++) {
            settle();
            script = shadowOf(webView).getLastEvaluatedJavascript();
        }
        assertTrue(String.valueOf(script), script != null && script.startsWith("javascript:onPreview(")
                && script.contains("close") && script.contains("detail.png"));
    }

    @Test
    public void aPictureSwipedAwayAndBackStillComesFromItsFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebContainerLayout layout = goodsPage(app, page);
        String look1 = picture(app, "look1", Color.RED);
        String look2 = picture(app, "look2", Color.GREEN);
        String detail = picture(app, "detail", Color.BLUE);
        layout.getWebBridge(ZZWebBridge.class).executeCmd("browserLuxuryImages", "{\"callback\":\"onPreview\","
                + "\"tabList\":[{\"name\":\"外观\",\"imgList\":[\"" + look1 + "\",\"" + look2 + "\"]},"
                + "{\"name\":\"细节\",\"imgList\":[\"" + detail + "\"]}],\"selectedIndex\":2}");
        View pager = previewer(page).getView().findViewById(R.id.luxury_local_media_pager);

        // back to the first picture and on to the detail again, whose page is then built anew
        ViewPager pages = pager.findViewById(R.id.image_pager_viewpager);
        pages.setCurrentItem(0, false);
        settle();
        pages.setCurrentItem(2, false);
        settle();
        pager.findViewById(R.id.back_btn).performClick();
        String script = closeScript(layout.getWebView());
        assertTrue(script, script.contains("file://" + detail) && !script.contains("file://file:"));
    }

    @Test
    public void touchingTheSeekRowOfAVideoThatFailedToPlayKeepsThePreviewer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebContainerLayout layout = goodsPage(app, page);
        String cover = picture(app, "cover", Color.RED);
        String video = new File(app.getCacheDir(), "missing.mp4").getAbsolutePath();
        layout.getWebBridge(ZZWebBridge.class).executeCmd("browserLuxuryImages", "{\"callback\":\"onPreview\","
                + "\"tabList\":[{\"name\":\"视频\",\"imgDataList\":[{\"url\":\"" + cover + "\",\"videoUrl\":\""
                + video + "\"}]}],\"selectedIndex\":0}");
        View pager = previewer(page).getView().findViewById(R.id.luxury_local_media_pager);
        View errorTip = pager.findViewById(R.id.error_tip);
        // the player retries the missing file for some seconds before it reports the error
        for (int i = 0; i < 200 && errorTip.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, errorTip.getVisibility());

        // a tap on the row's free end, where the hidden controls were
        View seekRow = pager.findViewById(R.id.layout_seek);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, seekRow.getWidth() - 1, 1, 0);
        seekRow.dispatchTouchEvent(down);
        down.recycle();
        assertEquals(View.VISIBLE, errorTip.getVisibility());
    }

    private static WebContainerLayout goodsPage(Application app, FragmentActivity page) throws Exception {
        if (!Fresco.hasBeenInitialized()) {
            new FrescoTask().run();
        }
        WebContainer.INSTANCE.init(new WebContainerConfig.Builder()
                .application(app).versionName("1.0.0").debug(false).t("1").identifier("test")
                .baseUrl("https://m.shop.example/")
                .delegate(new DefaultDelegateSet(null))
                .whiteListConfig(new WhiteListConfig.Builder()
                        .setDefaultOpenHostPathWhiteList(Collections.singletonList("m.shop.example"))
                        .setDefaultApiHostWhiteList(Collections.singletonList("m.shop.example"))
                        .build())
                .build());
        WebContainerLayout layout = new WebContainerLayout(page);
        page.setContentView(layout);
        layout.attachHost(new WebViewContainerHost() {
            @Override public FragmentActivity getHostActivity() { return page; }
            @Override public Fragment getHostFragment() { return null; }
            @Override public void closeWebPage() { }
            @Override public void setSwipeCloseEnabled(boolean enabled) { }
        }, null, null, null, null, true);
        layout.loadUrl("https://m.shop.example/goods.html");
        settle();
        return layout;
    }

    private static Fragment previewer(FragmentActivity page) throws Exception {
        Intent opened = null;
        for (int i = 0; i < 50 && opened == null; i++) {
            settle();
            opened = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull(opened);
        ImagePreviewerContainerActivity container =
                Robolectric.buildActivity(ImagePreviewerContainerActivity.class, opened).setup().get();
        settle();
        return container.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static String closeScript(WebView webView) throws Exception {
        String script = null;
        for (int i = 0; i < 50 && (script == null || !script.contains("onPreview")); i++) {
            settle();
            script = shadowOf(webView).getLastEvaluatedJavascript();
        }
        return String.valueOf(script);
    }

    private static String picture(Application app, String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
