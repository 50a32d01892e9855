package com.ralsavex.module.webview.common.ability.app.urlquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.module.webview.container.WebContainer;
import com.ralsavex.module.webview.container.WebContainerConfig;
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
 * A page opened full screen (needHideHead=3, NeedHideHeaderAbility) keeps its content to the part
 * of the window left visible (AndroidBug5497Workaround), as the keyboard would need.
 */
@RunWith(AppTestRunner.class)
public class AndroidBug5497WorkaroundTest {

    @Test
    public void aFullScreenPageSizesItsContentToTheVisibleWindow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WebContainer.INSTANCE.init(new WebContainerConfig.Builder()
                .application(app).versionName("1.0.0").debug(false).t("1").identifier("test")
                .baseUrl("https://m.shop.example/")
                .delegate(new DefaultDelegateSet(null))
                .whiteListConfig(new WhiteListConfig.Builder()
                        .setDefaultOpenHostPathWhiteList(Collections.singletonList("m.shop.example"))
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
        layout.bindArgumentsLoadUrl("https://m.shop.example/full.html?needHideHead=3", null);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        View decor = page.getWindow().getDecorView();
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        Rect visible = new Rect();
        layout.getWindowVisibleDisplayFrame(visible);
        assertTrue(visible.bottom > 0);
        assertEquals(visible.bottom, layout.getLayoutParams().height);
    }
}
