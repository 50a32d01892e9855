package com.ralsavex.module.webview.debugger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralsavex.module.webview.container.WebContainer;
import com.ralsavex.module.webview.container.WebContainerConfig;
import com.ralsavex.module.webview.container.buz.bridge.ZZWebBridge;
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListConfig;
import com.ralsavex.module.webview.container.delegate.default_.DefaultDelegateSet;
import com.ralsavex.module.webview.container.widget.WebContainerLayout;
import com.ralsavex.module.webview.container.widget.WebViewContainerHost;
import com.ralsavex.module.webview.debugger.plugin.invokelog.WebInvokeLogDetailPage;
import com.ralsavex.module.webview.debugger.plugin.netproxy.WebProxyRequestDetailPage;
import com.ralsavex.module.webview.debugger.plugin.prefetch.WebPrefetchConfigDetailPage;
import com.ralsavex.module.webview.debugger.plugin.prerender.WebPrerenderLogListPage;
import com.ralsavex.zzkit.entry.ZZKit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

/**
 * The debugger's pages (WebDebuggerPluginAdapter) over a page that asked the app to proxy an ajax
 * request: the net proxy tab opens the request's WebProxyRequestDetailPage, the JS calls tab the
 * call's WebInvokeLogDetailPage, the prefetch tab its WebPrefetchConfigDetailPage and the
 * prerender tab its WebPrerenderLogListPage.
 */
@RunWith(AppTestRunner.class)
public class WebDebuggerPagesTest {

    @After
    public void tearDown() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void eachTabOpensItsDetailPage() {
        Application app = RuntimeEnvironment.getApplication();
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
        WebContainer.INSTANCE.init(new WebContainerConfig.Builder()
                .application(app).versionName("1.0.0").debug(true).t("1").identifier("test")
                .baseUrl("https://m.shop.example/")
                .delegate(new DefaultDelegateSet(null))
                .whiteListConfig(new WhiteListConfig.Builder()
                        .setDefaultOpenHostPathWhiteList(Collections.singletonList("m.shop.example"))
                        .setDefaultApiHostWhiteList(Collections.singletonList("m.shop.example"))
                        .build())
                .build());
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
        layout.loadUrl("https://m.shop.example/goods.html");
        Screens.settle(300);
        layout.getWebBridge(ZZWebBridge.class).executeCmd("onAjaxRequest",
                "{\"callback\":\"onPrice\",\"url\":\"https://m.shop.example/api/price\",\"method\":\"GET\"}");
        Screens.settleUntil(() -> backend.BackendServer.requests().stream().anyMatch(r -> r.path.equals("/api/price")), 5000);
        Screens.settle(500);

        WebDebugger.INSTANCE.launchDebugger(layout);
        WebDebuggerActivity debugger = Robolectric.buildActivity(WebDebuggerActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager2 pages = debugger.findViewById(R.id.web_debugger_content_container);

        Activity detail = open(debugger, pages, "代理请求", null, WebProxyRequestDetailPage.class);
        String texts = Screens.texts(detail.getWindow().getDecorView());
        assertTrue(texts, texts.contains("https://m.shop.example/api/price"));
        assertTrue(texts, texts.contains("3999"));

        detail = open(debugger, pages, "接口调用", null, WebInvokeLogDetailPage.class);
        texts = Screens.texts(detail.getWindow().getDecorView());
        assertTrue(texts, texts.contains("onAjaxRequest"));

        detail = open(debugger, pages, "预请求", "配置详情", WebPrefetchConfigDetailPage.class);
        texts = Screens.texts(detail.findViewById(R.id.config_detail));
        assertTrue(texts, texts.startsWith("{"));

        detail = open(debugger, pages, "预渲染", "关键日志", WebPrerenderLogListPage.class);
        assertTrue(detail.findViewById(R.id.log_level_debug).isSelected());
    }

    /** Shows the tab named [tab], taps the row labelled [row] (or the first list row) and opens the page it starts. */
    private static Activity open(WebDebuggerActivity debugger, ViewPager2 pages, String tab, String row, Class<? extends Activity> expected) {
        RecyclerView tabs = debugger.findViewById(R.id.web_debugger_tab_container);
        int index = -1;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (Screens.texts(tabs.getChildAt(i)).contains(tab)) index = tabs.getChildAdapterPosition(tabs.getChildAt(i));
        }
        assertTrue(tab + " in " + Screens.texts(tabs), index >= 0);
        pages.setCurrentItem(index, false);
        layOut(debugger);
        Fragment shown = debugger.getSupportFragmentManager().findFragmentByTag("f" + pages.getAdapter().getItemId(index));
        View target = row == null ? firstListRow(shown.getView()) : labelled(shown.getView(), row);
        target.performClick();
        Intent started = shadowOf(debugger).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(expected, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layOut(detail);
        return detail;
    }

    private static void layOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View firstListRow(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0) return ((RecyclerView) view).getChildAt(0);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstListRow(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View labelled(View view, String label) {
        if (view.hasOnClickListeners() && Screens.texts(view).contains(label)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = labelled(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
