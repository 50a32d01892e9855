package com.sylatec.debuglibrary.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.common.AppCommonConfig;
import com.sylatec.debuglibrary.R;
import com.sylatec.debuglibrary.debugView.ZZSwitchView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The debug panel's network switches: DNS on and off reaches the app's HTTP settings; the log
 * window asks for the overlay permission first, and a "no" turns its switch back off.
 */
@RunWith(AppTestRunner.class)
public class NetPrintSwitchActivityTest {

    private final boolean appDns = AppCommonConfig.isOpenDns();

    @After
    public void restoreDns() {
        AppCommonConfig.setOpenDns(appDns);
    }

    @Test
    public void theSwitchesReachTheAppAndTheLogWindowNeedsTheOverlayPermission() {
        NetPrintSwitchActivity page = Robolectric.buildActivity(NetPrintSwitchActivity.class).setup().get();
        ZZSwitchView dns = page.findViewById(R.id.sw_dns);
        boolean shown = dns.isChecked();
        assertEquals(GlobalConfigManager.getInstance().getConfig().isDnsEnabled(), shown);
        dns.performClick();
        assertEquals(!shown, AppCommonConfig.isOpenDns());
        assertEquals(!shown, GlobalConfigManager.getInstance().getConfig().isDnsEnabled());
        dns.performClick();
        assertEquals(shown, AppCommonConfig.isOpenDns());

        ZZSwitchView logWindow = page.findViewById(R.id.printWindowSwitch);
        logWindow.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(ask.getWindow().getDecorView()).contains("悬浮窗权限"));
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.settle(50);
        assertFalse(logWindow.isChecked());
    }
}
