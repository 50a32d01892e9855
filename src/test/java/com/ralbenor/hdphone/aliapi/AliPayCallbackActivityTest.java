package com.ralbenor.hdphone.aliapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.platformsdk.logic.core.alipay.AliPayResult;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment app comes back to the package's aliapi.AliPayCallbackActivity: its answer reaches the
 * waiting browser page as RxBus event 12294 and the activity closes.
 */
@RunWith(AppTestRunner.class)
public class AliPayCallbackActivityTest {
    private final Object owner = new Object();
    private final List<RxBusEvent> events = new ArrayList<>();

    @After
    public void tearDown() {
        RxBus.unregister(owner);
    }

    @Test
    public void thePaymentAnswerReachesTheWaitingPageAndTheActivityCloses() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipay-back://pay?errCode=9000&errStr=paid"))
                .setComponent(new ComponentName(app.getPackageName(), AliPayCallbackActivity.class.getName()));
        assertEquals(AliPayCallbackActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        RxBus.subscribe2(owner, RxBusEvent.class, events::add);

        AliPayCallbackActivity callback = Robolectric.buildActivity(AliPayCallbackActivity.class, intent).create().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertTrue(callback.isFinishing());
        List<String> answers = new ArrayList<>();
        for (RxBusEvent event : events) {
            if (event.code == 12294) {
                AliPayResult result = (AliPayResult) event.data;
                answers.add(result.getResultStatus() + ":" + result.getResult());
            }
        }
        assertEquals("[9000:paid]", answers.toString());
    }

    @Test
    public void aPageThatWaitedTwiceHearsNoAnswerAfterItLeaves() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipay-back://pay?errCode=9000&errStr=paid"))
                .setComponent(new ComponentName(app.getPackageName(), AliPayCallbackActivity.class.getName()));
        RxBus.subscribe2(owner, RxBusEvent.class, events::add);
        RxBus.subscribe2(owner, RxBusEvent.class, events::add);
        RxBus.unregister(owner);

        Robolectric.buildActivity(AliPayCallbackActivity.class, intent).create().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, events.size());
    }
}
