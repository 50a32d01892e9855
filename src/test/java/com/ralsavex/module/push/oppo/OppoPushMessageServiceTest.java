package com.ralsavex.module.push.oppo;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.dortefen.ralsavex.support.zlog.main.ZLogConfig;
import com.heytap.msp.push.mode.DataMessage;
import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The OPPO SDK's pass-through services PushMessageService and AppPushMessageService (declared in the
 * manifest): each logs the data message the SDK hands it.
 */
@RunWith(AppTestRunner.class)
public class OppoPushMessageServiceTest {

    private final Object savedConfig = ReflectionHelpers.getStaticField(ZLog.class, "zLogConfig");

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(ZLog.class, "zLogConfig", savedConfig);
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("ZLog").stream().anyMatch(line -> line.msg.contains(text));
    }

    @Test
    public void bothServicesLogTheMessageTheSdkHandsThem() {
        ZLog.setConfig(new ZLogConfig.Builder().setDebug(true).setLevel(Integer.MIN_VALUE).build());
        Application app = RuntimeEnvironment.getApplication();
        DataMessage message = new DataMessage();
        message.setContent("{\"title\":\"降价提醒\"}");

        Robolectric.setupService(PushMessageService.class).processMessage(app, message);
        assertTrue(logged("PushMessageService#processMessage，oppo DataMessage = " + message));
        Robolectric.setupService(AppPushMessageService.class).processMessage(app, message);
        assertTrue(logged("AppPushMessageService#processMessage，oppo DataMessage = " + message));
    }
}
