package com.ralbenor.hdphone.mvp.view.webview.logic;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.platformsdk.common.ZLJPermissionConfig;
import com.ralsavex.module.privacy.permission.PermissionBasic;
import com.ralsavex.module.privacy.permission.ZZPrivacyUsageScene;
import com.ralsavex.module.webview.container.WebContainer;
import com.ralsavex.module.webview.container.WebContainerConfig;
import com.ralsavex.module.webview.container.buz.bridge.ZZWebBridge;
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListConfig;
import com.ralsavex.module.webview.container.delegate.default_.DefaultDelegateSet;
import com.ralsavex.module.webview.container.widget.WebContainerLayout;
import com.ralsavex.module.webview.container.widget.WebViewContainerHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * A page asks to put an event in the calendar (the bridge's addCalendarEvent): with the calendar
 * permissions granted but no calendar to read on the device, the page's callback is told that the
 * event could not be added.
 */
@RunWith(AppTestRunner.class)
public class CalendarAbilityTest {

    private static final String[] CALENDAR = {
            Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};

    @After
    public void forgetSceneGrants() {
        for (String permission : CALENDAR) {
            ZZPrivacyUsageScene.INSTANCE.deleteScene(permission, ZLJPermissionConfig.Scenes.activityRemindScene.getId());
        }
    }

    @Test
    public void aPageIsToldWhenTheCalendarCannotBeRead() throws Exception {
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
        // the user allowed the calendar for activity reminders before
        shadowOf(app).grantPermissions(CALENDAR);
        for (String permission : CALENDAR) {
            ZZPrivacyUsageScene.INSTANCE.insertOrUpdateScene(ZLJPermissionConfig.Scenes.activityRemindScene,
                    new PermissionBasic(permission, "remind"), true);
        }

        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebContainerLayout layout = new WebContainerLayout(page);
        page.setContentView(layout);
        layout.attachHost(new WebViewContainerHost() {
            @Override public FragmentActivity getHostActivity() { return page; }
            @Override public Fragment getHostFragment() { return null; }
            @Override public void closeWebPage() { }
            @Override public void setSwipeCloseEnabled(boolean enabled) { }
        }, null, null, null, null, true);
        layout.loadUrl("https://m.shop.example/activity/sale.html");
        WebView webView = layout.getWebView();
        settle();

        ZZWebBridge bridge = layout.getWebBridge(ZZWebBridge.class);
        assertNotNull(bridge);
        bridge.executeCmd("addCalendarEvent", "{\"callback\":\"onCalendar\",\"calendarTitle\":\"Sale\","
                + "\"calendarContent\":\"Sale starts\",\"calendarStartTime\":\"1767225600000\","
                + "\"calendarEndTime\":\"1767229200000\",\"previousTime\":\"10\"}");
        String script = null;
        for (int i = 0; i < 100 && (script == null || !script.contains("onCalendar")); i++) {
            settle();
            script = shadowOf(webView).getLastEvaluatedJavascript();
        }
        assertTrue(String.valueOf(script), script != null && script.startsWith("javascript:onCalendar(")
                && script.contains("-1"));
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
