package com.ralbenor.hdphone.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * WeChat hands its answers to the package's wxapi.WXEntryActivity: a sign-in answer reaches the
 * pages that asked for it as an RxBus event (86017 with the code, 86018 when refused).
 */
@RunWith(AppTestRunner.class)
public class WXEntryActivityTest {
    private final Object owner = new Object();
    private final List<RxBusEvent> events = new ArrayList<>();

    @After
    public void tearDown() {
        RxBus.unregister(owner);
    }

    @Test
    public void aSignInAnswerReachesTheWaitingPageAndTheActivityCloses() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setComponent(new ComponentName(app.getPackageName(), app.getPackageName() + ".wxapi.WXEntryActivity"));
        assertEquals(WXEntryActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        RxBus.subscribe2(owner, RxBusEvent.class, events::add);

        WXEntryActivity granted = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        granted.onResp(signIn(0, "code-1"));
        WXEntryActivity refused = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        refused.onResp(signIn(-2, null));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertTrue(granted.isFinishing());
        List<Object> signIns = new ArrayList<>();
        for (RxBusEvent event : events) {
            if (event.code == 86017 || event.code == 86018) {
                signIns.add(event.code + ":" + event.data);
            }
        }
        assertEquals("[86017:code-1, 86018:null]", signIns.toString());
    }

    private static SendAuth.Resp signIn(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.state = "zhaojiangji_login";
        resp.errCode = errCode;
        resp.code = code;
        return resp;
    }
}
