package com.ralsavex.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;

import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.time.Duration;

/**
 * The app's timer proxy: a repeating task that unregisters itself from its own tick stops there,
 * as a caller ending its loop from the callback expects.
 */
@RunWith(AppTestRunner.class)
public class SchedulerProxyTest {

    @Test
    public void aRepeatingTaskThatUnregistersItselfDuringItsTickFiresNoMore() {
        final int[] ticks = {0};
        final SchedulerTask task = new SchedulerTask("scheduler-proxy-test", 1000, -1, new ICallback() {
            @Override
            public void onCancel(SchedulerTask schedulerTask) {
            }

            @Override
            public void onFinish(SchedulerTask schedulerTask) {
            }

            @Override
            public void onTimeUp(SchedulerTask schedulerTask) {
                ticks[0]++;
                SchedulerProxy.getInstance().unregister(schedulerTask);
            }
        });

        SchedulerProxy.getInstance().register(task);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));

        assertEquals(1, ticks[0]);
        assertFalse(SchedulerProxy.getInstance().isRegistered(task));
    }
}
