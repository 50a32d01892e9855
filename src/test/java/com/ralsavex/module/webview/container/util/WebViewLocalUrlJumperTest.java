package com.ralsavex.module.webview.container.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.module.webview.container.WebContainer;
import com.ralsavex.module.webview.container.WebContainerConfig;
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListConfig;
import com.ralsavex.module.webview.container.delegate.default_.DefaultDelegateSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * A web page's link of another app's scheme: the container hands it to the system, and only
 * screens that accept links from a browser may take it.
 */
@RunWith(AppTestRunner.class)
public class WebViewLocalUrlJumperTest {

    @Test
    public void aLinkOfAnotherAppsSchemeAsksForABrowsableScreen() {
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

        assertTrue(WebViewLocalUrlJumper.INSTANCE.checkLocalUrl(activity, "otherapp://open/page?id=1",
                "https://m.shop.example/page/index.html"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertTrue(String.valueOf(started), started.hasCategory(Intent.CATEGORY_BROWSABLE));
    }
}
