package com.ralbenor.module_login.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.R;
import com.ralbenor.module_login.services.LoginServiceProviderImpl;
import com.ralbenor.platformsdk.components.module_login.ILoginServiceProvider;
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
 * The full login page, opened as the login service names it: its code login sends the phone
 * number and code as typed, without the spaces around them.
 */
@RunWith(AppTestRunner.class)
public class UserActivityTest {

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void theCodeLoginSendsTheNumberWithoutSurroundingSpaces() {
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
        Application app = RuntimeEnvironment.getApplication();
        // What the app's BaseApplication and start tasks set up first.
        Utils.init(app);
        // A phone has its primary storage volume; the page's screen-record watch asks about it.
        ShadowEnvironment.addExternalDir("sdcard");
        ARouter.init(app);
        ILoginServiceProvider provider = new LoginServiceProviderImpl();
        provider.init(app);
        Intent intent = new Intent().setComponent(provider.getLoginComponent(1));
        UserActivity activity = (UserActivity) Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        Screens.settle(100);
        ((EditText) activity.findViewById(R.id.et_code_login_mobile)).setText(" 13800000000 ");
        ((EditText) activity.findViewById(R.id.et_code_login_code)).setText("123456 ");
        activity.findViewById(R.id.view_protocol).performClick();
        activity.findViewById(R.id.view_third_share_protocol).performClick();
        Screens.settle(600);
        activity.findViewById(R.id.tv_login).performClick();
        Screens.settle(1500);

        BackendServer.Request sent = null;
        for (BackendServer.Request request : BackendServer.requests()) {
            if (request.path.endsWith("/zljusercenter/smsQuickLogin")) {
                sent = request;
            }
        }
        assertNotNull(sent);
        assertTrue(sent.body, sent.body.contains("mobile=13800000000&") || sent.body.endsWith("mobile=13800000000"));
        assertTrue(sent.body, sent.body.contains("code=123456&") || sent.body.endsWith("code=123456"));
    }
}
