package com.sylatec.debuglibrary.config;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.im_module.ZljImNotifyTestActivity;
import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The debug ball's IM notify entry: the debug panel's manager tells the app's listener, which opens
 * the notify test page on top of the current screen; sending with no content is refused.
 */
@RunWith(AppTestRunner.class)
public class ImNotifyTestPageTest {

    @Test
    public void imNotifyOpensTheNotifyPageWhichRefusesEmptyContent() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(Activity.class).setup();
        GlobalConfigManager.getInstance().imNotify();
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ZljImNotifyTestActivity.class.getName(), opened.getComponent().getClassName());

        ZljImNotifyTestActivity page = Robolectric.buildActivity(ZljImNotifyTestActivity.class, opened).setup().get();
        page.findViewById(R.id.ll_container_send).performClick();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast2_msg);
        assertEquals("content不能为空", toast.getText().toString());
    }
}
