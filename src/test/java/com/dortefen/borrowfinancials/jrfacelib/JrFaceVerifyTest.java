package com.dortefen.borrowfinancials.jrfacelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * A face verification started without the person's name fails at once with the library's
 * parameter error, before any request or loading dialog.
 */
@RunWith(AppTestRunner.class)
public class JrFaceVerifyTest {

    @Test
    public void aMissingNameIsRefusedBeforeAnyRequest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] failure = new String[3];
        new JrFaceVerify.Builder()
                .context(activity)
                .bizId("biz")
                .idCardNo("110101199001011234")
                .name("")
                .build()
                .verify(new IJrFaceCallBack() {
                    @Override
                    public void onFailure(String failSupplier, String code, String message) {
                        failure[0] = failSupplier;
                        failure[1] = code;
                        failure[2] = message;
                    }

                    @Override
                    public void onSuccess(String successSupplier, String authStatus, String resultCode,
                                          String resultMsg, String serialNo) {
                    }
                });

        assertEquals("10000", failure[1]);
        assertEquals("入参不能为空", failure[2]);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
