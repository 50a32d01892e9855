package com.ralbenor.module_login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.services.LoginServiceProviderImpl;
import com.ralbenor.platformsdk.components.module_login.ILoginServiceProvider;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;

/**
 * The dialog login, opened as the login service names it for LoginManager: a phone number without
 * its code is refused, then the code login signs in with the backend stand-in's answer.
 */
@RunWith(AppTestRunner.class)
public class LoginDialogActivityTest {

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void aPhoneWithoutCodeIsRefusedThenTheCodeLoginSignsIn() {
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
        Application app = RuntimeEnvironment.getApplication();
        // What the app's BaseApplication and start tasks set up first.
        Utils.init(app);
        ARouter.init(app);
        ILoginServiceProvider provider = new LoginServiceProviderImpl();
        provider.init(app);
        Intent intent = new Intent().setComponent(provider.getLoginComponent(ILoginServiceProvider.LoginType.DIALOG_LOGIN));
        LoginDialogActivity activity = (LoginDialogActivity) Robolectric.buildActivity(LoginDialogActivity.class, intent).setup().get();
        EditText mobile = activity.findViewById(R.id.et_code_login_mobile);
        EditText code = activity.findViewById(R.id.et_code_login_code);
        TextView complete = activity.findViewById(R.id.tv_complete);

        mobile.setText("13800000000");
        complete.performClick();
        // Clicks reach the page on the main thread, at most one each 500 ms.
        Screens.settle(600);
        assertEquals(activity.getString(R.string.login_code_error_text), Screens.lastToast());

        code.setText("123456");
        activity.findViewById(R.id.view_protocol).performClick();
        activity.findViewById(R.id.view_third_share_protocol).performClick();
        complete.performClick();
        Screens.settle(1500);

        BackendServer.Request sent = null;
        List<BackendServer.Request> requests = BackendServer.requests();
        for (BackendServer.Request request : requests) {
            if (request.path.endsWith("/zljusercenter/smsQuickLogin")) {
                sent = request;
            }
        }
        assertNotNull(sent);
        assertTrue(sent.body.contains("mobile=13800000000"));
        assertEquals("stub-token-10001", UserInfoSaveHelper.getLoginInfo(activity).getData().getToken());
    }
}
