package com.ralbenor.module_login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.R;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import backend.BackendServer;

/**
 * The login page's "forgot password" link opens the reset page; a password under eight characters
 * is refused, then the reset is sent and signs the user in.
 */
@RunWith(AppTestRunner.class)
public class ResetPasswordActivityTest {

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void aShortPasswordIsRefusedThenTheResetSignsIn() {
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        ShadowEnvironment.addExternalDir("sdcard");
        ARouter.init(app);
        ARouter.getInstance().build("/user/login/userActivity").navigation(app);
        UserActivity login = Robolectric.buildActivity(UserActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Screens.settle(100);
        login.findViewById(R.id.tv_forget_password).performClick();
        Screens.settle(600);
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), started.getComponent().getClassName());
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class, started).setup().get();
        EditText password = activity.findViewById(R.id.et_password);
        TextView reset = activity.findViewById(R.id.tv_reset_password);
        ((EditText) activity.findViewById(R.id.et_mobile)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.et_code)).setText("123456");

        password.setText("abc");
        reset.performClick();
        Screens.settle(600);
        assertEquals(activity.getString(R.string.login_password_length_less8_error_text), Screens.lastToast());

        password.setText("abcd1234");
        reset.performClick();
        Screens.settle(1500);
        BackendServer.Request sent = null;
        for (BackendServer.Request request : BackendServer.requests()) {
            if (request.path.endsWith("/zljusercenter/forgetPassword")) {
                sent = request;
            }
        }
        assertNotNull(sent);
        assertTrue(sent.body.contains("code=123456"));
        assertEquals("stub-token-reset", UserInfoSaveHelper.getLoginInfo(activity).getData().getToken());
    }
}
