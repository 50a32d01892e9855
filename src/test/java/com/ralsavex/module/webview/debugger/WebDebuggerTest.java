package com.ralsavex.module.webview.debugger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralsavex.module.webview.container.WebContainer;
import com.ralsavex.module.webview.container.WebContainerConfig;
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListConfig;
import com.ralsavex.module.webview.container.delegate.default_.DefaultDelegateSet;
import com.ralsavex.module.webview.container.widget.WebContainerLayout;
import com.ralsavex.module.webview.container.widget.WebViewContainerHost;
import com.ralsavex.zzkit.entry.ZZKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

/**
 * The debugger as the entrance over a web page opens it: the page's plugins as tabs; opened for a
 * container it does not know, the debugger lists none.
 */
@RunWith(AppTestRunner.class)
public class WebDebuggerTest {

    @Test
    public void theEntranceOverAWebPageOpensTheDebuggerWithItsPlugins() {
        Application app = RuntimeEnvironment.getApplication();
        WebContainer.INSTANCE.init(new WebContainerConfig.Builder()
                .application(app).versionName("1.0.0").debug(true).t("1").identifier("test")
                .baseUrl("https://m.shop.example/")
                .delegate(new DefaultDelegateSet(null))
                .whiteListConfig(new WhiteListConfig.Builder()
                        .setDefaultOpenHostPathWhiteList(Collections.singletonList("m.shop.example"))
                        .build())
                .build());
        // the entrance shows over web pages once the debug kit is launched, which hands it the app
        new ZZKit.Builder(app);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebContainerLayout layout = new WebContainerLayout(page);
        page.setContentView(layout);
        layout.attachHost(new WebViewContainerHost() {
            @Override public FragmentActivity getHostActivity() { return page; }
            @Override public Fragment getHostFragment() { return null; }
            @Override public void closeWebPage() { }
            @Override public void setSwipeCloseEnabled(boolean enabled) { }
        }, null, null, null, null, true);

        // what the entrance over the page does when tapped
        WebDebugger.INSTANCE.launchDebugger(layout);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(WebDebuggerActivity.class.getName(), opened.getComponent().getClassName());

        WebDebuggerActivity debugger = Robolectric.buildActivity(WebDebuggerActivity.class, opened).setup().get();
        // the panel rises 50 ms after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView tabs = debugger.findViewById(R.id.web_debugger_tab_container);
        assertEquals(8, tabs.getAdapter().getItemCount());
        String texts = Screens.texts(tabs);
        assertTrue(texts, texts.contains("概览"));

        Intent unknown = new Intent(app, WebDebuggerActivity.class)
                .putExtra(WebDebugger.WEB_CONTAINER_UNIQUE_ID, "no-such-container");
        WebDebuggerActivity empty = Robolectric.buildActivity(WebDebuggerActivity.class, unknown).setup().get();
        RecyclerView noTabs = empty.findViewById(R.id.web_debugger_tab_container);
        assertEquals(0, noTabs.getAdapter().getItemCount());
    }
}
