package com.ralbenor.hdphone.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;

import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;

@RunWith(AppTestRunner.class)
public class TimeTextViewTest {

    /** A row reused for an activity that has ended keeps the end text; the earlier countdown stops. */
    @Test
    public void anEndedTimerStopsTheEarlierCountdown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimeTextView time = new TimeTextView(activity);
        time.setTimer(10_000);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        time.setTimer(0);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals("活动结束", time.getText().toString());
    }
}
