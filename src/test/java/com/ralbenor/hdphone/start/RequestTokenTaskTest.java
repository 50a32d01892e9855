package com.ralbenor.hdphone.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.networkbench.agent.impl.NBSAppAgent;
import com.ralbenor.hdphone.app.tasks.RequestTokenTask;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.module.deviceutil.impl.UtilExport;
import com.ralsavex.module.privacy.ZZPrivacy;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class RequestTokenTaskTest {

    /**
     * The task the start runs after the privacy consent: it works the device's lasting id out off
     * the main thread, and the monitor is told of it.
     */
    @Test
    public void afterTheConsentTheDeviceKeepsItsIdAndTheMonitorIsToldOfIt() throws Exception {
        ZZPrivacy.privacyPolicy().acceptPrivacyPolicy();

        new RequestTokenTask().run();
        for (int i = 0; i < 200 && NBSAppAgent.getUserIdentifier() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        String deviceId = UtilExport.DEVICE_TOKEN.getDeviceId();
        assertFalse(deviceId.startsWith("not_get_imei"));
        assertEquals(32, deviceId.length());
        assertEquals(deviceId, NBSAppAgent.getUserIdentifier());
    }
}
