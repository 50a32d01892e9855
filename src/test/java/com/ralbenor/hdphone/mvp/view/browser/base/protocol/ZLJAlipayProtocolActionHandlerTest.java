package com.ralbenor.hdphone.mvp.view.browser.base.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A web page's AliPay link is handed to the AliPay app, or the user is told to install it. */
@RunWith(AppTestRunner.class)
public class ZLJAlipayProtocolActionHandlerTest {

    private static final String PAY_LINK = "alipays://platformapi/startapp?appId=20000067&url=pay";

    @Test
    public void anAlipayLinkOpensTheInstalledAlipayApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        alipay.applicationInfo = new ApplicationInfo();
        alipay.applicationInfo.packageName = alipay.packageName;
        shadowOf(activity.getPackageManager()).installPackage(alipay);

        assertTrue(new ZLJAlipayProtocolActionHandler().handleProtocolAction(activity, null, PAY_LINK));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(PAY_LINK, started.getDataString());
    }

    @Test
    public void withoutAlipayTheLinkIsNotClaimedAndAToastAsksToInstallIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertFalse(new ZLJAlipayProtocolActionHandler().handleProtocolAction(activity, null, PAY_LINK));
        ShadowLooper.idleMainLooper();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
