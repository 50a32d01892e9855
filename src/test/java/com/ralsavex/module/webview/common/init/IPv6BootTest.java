package com.ralsavex.module.webview.common.init;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralsavex.module.core.ModuleConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The IPv6 boot's NetworkChangedReceiver: on a network change it asks the v4 and v6 token hosts
 * for the device's addresses and keeps what they answer for the web pages' device info.
 */
@RunWith(AppTestRunner.class)
public class IPv6BootTest {

    @Before
    public void pointHostsAtTheBackend() {
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void tearDown() {
        DebugHostManage.getInstance().setMockEnabled(false);
        IPv6Boot.Companion.setIpv4(null);
        IPv6Boot.Companion.setIpv6(null);
    }

    @Test
    public void aNetworkChangeAsksBothHostsForTheAddresses() {
        Application app = RuntimeEnvironment.getApplication();
        new IPv6Boot().execute(ModuleConfig.createBuilder().application(app).build());

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.settleUntil(() -> IPv6Boot.Companion.getIpv4() != null && IPv6Boot.Companion.getIpv6() != null, 10000);
        assertEquals("192.0.2.10", IPv6Boot.Companion.getIpv4());
        assertEquals("2001:db8::10", IPv6Boot.Companion.getIpv6());
    }
}
