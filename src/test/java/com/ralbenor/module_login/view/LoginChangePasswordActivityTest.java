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
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.logic.LoginLogicHelper;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * A login whose answer asks for a new password opens the change-password page; a short password is
 * refused, then the new password is sent and the user is signed in with it.
 */
@RunWith(AppTestRunner.class)
public class LoginChangePasswordActivityTest {

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void aShortPasswordIsRefusedThenTheNewPasswordSignsIn() {
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        ARouter.init(app);
        LoginInfoBean.LoginData data = new LoginInfoBean.LoginData();
        data.setNeed_update_pwd("1");
        data.setToken("T-10001");
        data.setMobile_phone("13800000000");
        assertTrue(LoginLogicHelper.redirectToChangePassword(app, data));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginChangePasswordActivity.class.getName(), started.getComponent().getClassName());
        LoginChangePasswordActivity activity = Robolectric.buildActivity(LoginChangePasswordActivity.class, started).setup().get();
        EditText password = activity.findViewById(R.id.et_new_password);
        EditText again = activity.findViewById(R.id.et_new_password_again);
        TextView commit = activity.findViewById(R.id.tv_commit);

        password.setText("abc");
        commit.performClick();
        Screens.settle(600);
        assertEquals(activity.getString(R.string.login_new_password_length_less8_error_text), Screens.lastToast());

        password.setText("abcd1234");
        again.setText("abcd1234");
        commit.performClick();
        Screens.settle(1500);
        boolean changed = false;
        for (BackendServer.Request request : BackendServer.requests()) {
            changed |= request.path.endsWith("/zljusercenter/changePassword");
        }
        assertTrue(changed);
        LoginInfoBean saved = UserInfoSaveHelper.getLoginInfo(activity);
        assertNotNull(saved);
        assertEquals("stub-token-10001", saved.getData().getToken());
    }
}
