package com.welbelix.toastlib;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.Toast;

import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** ToastCompat's text toast on a current Android version, where text toasts carry no view. */
@RunWith(AppTestRunner.class)
public class ToastCompatTest {

    @Test
    public void makeTextShowsTheTextWhenThePlainToastHasNoView() {
        Application app = RuntimeEnvironment.getApplication();
        ToastCompat.makeText(app, "请先下载微信", Toast.LENGTH_SHORT).show();
        assertEquals("请先下载微信", ShadowToast.getTextOfLatestToast());
    }
}
