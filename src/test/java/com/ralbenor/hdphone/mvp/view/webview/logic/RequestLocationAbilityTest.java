package com.ralbenor.hdphone.mvp.view.webview.logic;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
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
 * A page asks where the device is (the bridge's requestLocation, as the page's script calls it):
 * with the location permissions granted for the address scene, the page's callback gets the
 * device's last fix.
 */
@RunWith(AppTestRunner.class)
public class RequestLocationAbilityTest {

    private static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @After
    public void forgetSceneGrants() {
        for (String permission : LOCATION) {
            ZZPrivacyUsageScene.INSTANCE.deleteScene(permission, ZLJPermissionConfig.Scenes.userAddressScene.getId());
        }
    }

    @Test
    public void aPageGetsWhereTheDeviceIs() throws Exception {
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
        // the user allowed the location for addresses before
        shadowOf(app).grantPermissions(LOCATION);
        for (String permission : LOCATION) {
            ZZPrivacyUsageScene.INSTANCE.insertOrUpdateScene(ZLJPermissionConfig.Scenes.userAddressScene,
                    new PermissionBasic(permission, "address"), true);
        }
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);

        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebContainerLayout layout = new WebContainerLayout(page);
        page.setContentView(layout);
        layout.attachHost(new WebViewContainerHost() {
            @Override public FragmentActivity getHostActivity() { return page; }
            @Override public Fragment getHostFragment() { return null; }
            @Override public void closeWebPage() { }
            @Override public void setSwipeCloseEnabled(boolean enabled) { }
        }, null, null, null, null, true);
        layout.loadUrl("https://m.shop.example/address/edit.html");
        WebView webView = layout.getWebView();
        settle();

        ZZWebBridge bridge = layout.getWebBridge(ZZWebBridge.class);
        assertNotNull(bridge);
        bridge.executeCmd("requestLocation", "{\"callback\":\"onLocation\",\"cacheMode\":\"2\"}");
        String script = null;
        for (int i = 0; i < 100 && (script == null || !script.contains("onLocation")); i++) {
            settle();
            script = shadowOf(webView).getLastEvaluatedJavascript();
        }
        assertTrue(String.valueOf(script), script != null && script.startsWith("javascript:onLocation(")
                && script.contains("31.23") && script.contains("121.47"));
    }

    @Test
    public void aPageIsToldWhenTheDeviceKnowsNoLocation() throws Exception {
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
        // the user allowed the location for addresses before, but the device has no fix yet
        shadowOf(app).grantPermissions(LOCATION);
        for (String permission : LOCATION) {
            ZZPrivacyUsageScene.INSTANCE.insertOrUpdateScene(ZLJPermissionConfig.Scenes.userAddressScene,
                    new PermissionBasic(permission, "address"), true);
        }
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebContainerLayout layout = new WebContainerLayout(page);
        page.setContentView(layout);
        layout.attachHost(new WebViewContainerHost() {
            @Override public FragmentActivity getHostActivity() { return page; }
            @Override public Fragment getHostFragment() { return null; }
            @Override public void closeWebPage() { }
            @Override public void setSwipeCloseEnabled(boolean enabled) { }
        }, null, null, null, null, true);
        layout.loadUrl("https://m.shop.example/address/edit.html");
        WebView webView = layout.getWebView();
        settle();

        ZZWebBridge bridge = layout.getWebBridge(ZZWebBridge.class);
        assertNotNull(bridge);
        bridge.executeCmd("requestLocation", "{\"callback\":\"onLocation\",\"cacheMode\":\"2\"}");
        String script = null;
        for (int i = 0; i < 100 && (script == null || !script.contains("onLocation")); i++) {
            settle();
            script = shadowOf(webView).getLastEvaluatedJavascript();
        }
        assertTrue(String.valueOf(script), script != null && script.startsWith("javascript:onLocation(")
                && script.contains("-1"));
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
