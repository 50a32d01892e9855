package com.ralbenor.devicecheck.mvp.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ralbenor.devicecheck.R;
import com.ralbenor.devicecheck.common.BaseDialog;
import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The key check passes only on volume down after volume up, as the check dialog asks. */
@RunWith(AppTestRunner.class)
public class KeyCheckDialogTest {

    @Test
    public void volumeDownCountsOnlyAfterVolumeUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseDialog.Builder builder = new BaseDialog.Builder(activity)
                .setContentView2(R.layout.device_check_layout_key_check_dialog);
        KeyCheckDialog dialog = new KeyCheckDialog(builder, R.style.dialog_style);
        int[] passed = {0};
        dialog.setOnVolumeDownListener(() -> passed[0]++);
        dialog.show();
        assertTrue(dialog.isShowing());

        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertTrue(dialog.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, down));
        assertEquals(0, passed[0]);

        dialog.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals("请点击音量减小键", ((TextView) dialog.findView(R.id.tv_main_title)).getText().toString());
        dialog.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, down);
        assertEquals(1, passed[0]);
    }

    @Test
    public void dialogOfAFinishedActivityIsNotShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseDialog dialog = new BaseDialog.Builder(activity)
                .setContentView2(R.layout.device_check_layout_common_check_dialog).create();
        activity.finish();
        dialog.show();
        assertEquals(false, dialog.isShowing());
    }
}
