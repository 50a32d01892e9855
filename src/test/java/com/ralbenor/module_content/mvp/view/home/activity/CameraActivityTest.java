package com.ralbenor.module_content.mvp.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The camera page as the personal, after-sales and web pages open it for a result: without a
 * camera it closes at once with the error result (103), which its callers tell from a picture (101)
 * or a video (102).
 */
@RunWith(AppTestRunner.class)
public class CameraActivityTest {

    @Test
    public void closesWithTheErrorResultWhenNoCameraOpens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("isVideoEnable", false);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(103, Shadows.shadowOf(activity).getResultCode());
    }
}
