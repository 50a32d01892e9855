package com.ixlelor.facerecognition.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixlelor.facerecognition.R;
import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * The liveness screen hands its outcome back to the caller: here the detection fails (its SDK is
 * not here), and the pause that follows the screen's own finish keeps that result.
 */
@RunWith(AppTestRunner.class)
public class CustomLivenessActivityTest {

    @Test
    public void aFailedDetectionKeepsItsResultThroughThePauseOfItsFinish() {
        ActivityController<CustomLivenessActivity> controller = Robolectric.buildActivity(CustomLivenessActivity.class).setup();
        CustomLivenessActivity activity = controller.get();
        assertTrue(activity.isFinishing());

        controller.pause();
        Intent result = Shadows.shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(activity).getResultCode());
        assertEquals(activity.getString(R.string.face_liveness_unavailable), result.getStringExtra("fail_msg"));
    }
}
