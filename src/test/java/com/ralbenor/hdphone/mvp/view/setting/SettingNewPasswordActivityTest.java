package com.ralbenor.hdphone.mvp.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import backend.BackendServer;

/**
 * The new-password page as the account check opens it: two different new passwords are refused
 * before anything is sent; matching ones go to the backend stand-in encrypted, and the page closes.
 */
@RunWith(AppTestRunner.class)
public class SettingNewPasswordActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
        // The page's screen-record listener asks for all-files access, which looks at the device's
        // storage: the test host gets one.
        ShadowEnvironment.addExternalDir("sdcard");
    }

    @Test
    public void refusesTwoDifferentNewPasswordsAndSendsMatchingOnesEncrypted() {
        SettingNewPasswordActivity activity = Robolectric.buildActivity(SettingNewPasswordActivity.class).setup().get();
        ViewGroup titleBar = activity.findViewById(R.id.titlebar);
        TextView done = (TextView) titleBar.getChildAt(titleBar.getChildCount() - 1);
        assertEquals("完成", done.getText().toString());

        ((EditText) activity.findViewById(R.id.et_old_password)).setText("oldpass123");
        ((EditText) activity.findViewById(R.id.et_new_password)).setText("newpass123");
        ((EditText) activity.findViewById(R.id.et_new_password_again)).setText("newpass124");
        done.performClick();
        assertEquals("新密码输入不一致", Screens.lastToast());
        assertFalse(BackendServer.requests().stream().anyMatch(r -> r.path.equals("/zzopen/zljusercenter/changePassword")));

        Screens.settle(900);
        ((EditText) activity.findViewById(R.id.et_new_password_again)).setText("newpass123");
        done.performClick();
        Screens.settle(1500);

        BackendServer.Request sent = BackendServer.requests().stream()
                .filter(r -> r.path.equals("/zzopen/zljusercenter/changePassword")).findFirst().get();
        assertTrue(sent.body, sent.body.contains("isEncrypt=1") && !sent.body.contains("newpass123"));
        assertEquals("新密码设置成功", Screens.lastToast());
        assertTrue(activity.isFinishing());
    }
}
