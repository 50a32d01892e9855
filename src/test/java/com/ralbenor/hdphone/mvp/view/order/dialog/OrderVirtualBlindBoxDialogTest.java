package com.ralbenor.hdphone.mvp.view.order.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.app.tasks.CommonWebViewTask;
import com.ralbenor.hdphone.mvp.view.webview.ZljWebViewFragment;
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
 * The order's virtual blind box as the shop's zljgo link (type 152) opens it: a full-screen dialog
 * over the page whose web fragment loads the box's H5 link.
 */
@RunWith(AppTestRunner.class)
public class OrderVirtualBlindBoxDialogTest {

    @Before
    public void runStartTasks() {
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(RuntimeEnvironment.getApplication());
        new CommonWebViewTask().run();
    }

    @Test
    public void theBlindBoxLinkShowsItsPageInTheDialog() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String box = "https://m.shop.example/blind-box?needNewWebView=1&order=O1001";
        String content = Uri.encode("{\"orderNo\":\"O1001\",\"virtualH5Url\":\"" + box + "\"}");

        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=152&content=" + content, page);

        Screens.settle(100);
        Fragment dialog = page.getSupportFragmentManager().findFragmentByTag(OrderVirtualBlindBoxDialog.class.getSimpleName());
        assertTrue(dialog instanceof OrderVirtualBlindBoxDialog);
        Fragment h5 = dialog.getChildFragmentManager().findFragmentByTag("h5Fragment");
        assertTrue(String.valueOf(h5), h5 instanceof ZljWebViewFragment);
        WebView webView = Screens.findWebView(h5.getView());
        assertNotNull(Screens.tree(h5.getView()), webView);
        Screens.settleUntil(() -> shadowOf(webView).getLastLoadedUrl() != null, 15000);
        String loaded = shadowOf(webView).getLastLoadedUrl();
        assertNotNull(loaded);
        assertEquals(box, loaded.startsWith(box) ? box : loaded);
    }
}
