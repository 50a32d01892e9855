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

import backend.BackendServer;

/**
 * The phone bind page of a third-party login (its route, with the platform's ids): a phone without
 * its code is refused, then the bind is sent with the platform's ids and signs the user in.
 */
@RunWith(AppTestRunner.class)
public class LoginWxBindPhoneActivityTest {

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void aPhoneWithoutCodeIsRefusedThenTheBindSignsIn() {
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        ARouter.init(app);
        ARouter.getInstance().build("/user/login/normalWeak").withString("extra_plat_id", "2")
                .withString("extra_open_id", "O-2")
                .withInt("extra_tag", 1).navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        LoginWxBindPhoneActivity activity = Robolectric.buildActivity(LoginWxBindPhoneActivity.class, started).setup().get();
        TextView bind = activity.findViewById(R.id.tv_bind);
        ((EditText) activity.findViewById(R.id.et_code_login_mobile)).setText("13800000000");

        bind.performClick();
        Screens.settle(600);
        assertEquals(activity.getString(R.string.login_code_error_text), Screens.lastToast());

        ((EditText) activity.findViewById(R.id.et_code_login_code)).setText("123456");
        bind.performClick();
        Screens.settle(1500);
        BackendServer.Request sent = null;
        for (BackendServer.Request request : BackendServer.requests()) {
            if (request.path.endsWith("/zljusercenter/bindMobile")) {
                sent = request;
            }
        }
        assertNotNull(sent);
        assertTrue(sent.body, sent.body.contains("unionId=O-2") && sent.body.contains("source=3"));
        assertEquals("stub-token-bind", UserInfoSaveHelper.getLoginInfo(activity).getData().getToken());
    }
}
