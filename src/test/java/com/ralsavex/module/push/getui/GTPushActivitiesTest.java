package com.ralsavex.module.push.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.module.push.core.PushLogTrace;
import com.ralsavex.module.push.core.ZZLogInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Getui wake-up pages GTAPushActivity...GTEPushActivity, the ones GTPushClient registers with
 * the SDK: each hands its start to the SDK, which closes it, and traces that it was woken.
 */
@RunWith(AppTestRunner.class)
public class GTPushActivitiesTest {

    private final ZZLogInterface saved = PushLogTrace.LOG;

    @After
    public void tearDown() {
        PushLogTrace.LOG = saved;
    }

    @Test
    public void eachWakeUpPageHandsItsStartToTheSdkAndTracesIt() {
        List<String> traced = new ArrayList<>();
        PushLogTrace.LOG = new ZZLogInterface() {
            @Override public void log(String logType, String message) { }
            @Override public void log(String logType, Throwable e) { }
            @Override public void trace(String actionType, String kvs) { }
            @Override public void trace(String actionType, Throwable e) { traced.add(e.getMessage()); }
            @Override public void trace(String actionType, Map<String, String> kvs) { }
            @Override public void httpTrace(String actionType, Throwable e) { }
        };
        assertEquals(5, GTPushClient.GETUI_ACTIVITY_ARR.size());
        for (Class<? extends Activity> page : GTPushClient.GETUI_ACTIVITY_ARR) {
            Activity woken = Robolectric.buildActivity(page).setup().get();
            assertTrue(page.getName(), woken.isFinishing());
        }
        assertEquals(List.of("success", "success", "success", "success", "success"), traced);
    }
}
