package com.ralbenor.hdphone.mvp.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralsavex.zpm.ZPMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import backend.BackendServer;

/**
 * The set-password page as the phone check opens it once the backend stand-in has accepted the
 * code: a password shorter than eight is refused before anything is sent; two matching ones are
 * sent with the checked code (type 1) and the page closes.
 */
@RunWith(AppTestRunner.class)
public class SettingPasswrodActivityTest {

    @Before
    public void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(app);
        ZPMManager.INSTANCE.init(app, false, null);
        ShadowEnvironment.addExternalDir("sdcard");
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-20002\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void signOut() {
        DebugHostManage.getInstance().setMockEnabled(false);
        UserInfoHelper.setLogout();
    }

    @Test
    public void aCheckedCodeOpensThePageWhichSetsTheNewPassword() {
        Application app = RuntimeEnvironment.getApplication();
        VerifyPhoneActivity check = Robolectric.buildActivity(VerifyPhoneActivity.class,
                new Intent(app, VerifyPhoneActivity.class).putExtra("from", "Authentication")).setup().get();
        ((EditText) check.findViewById(R.id.et_code)).setText("246810");
        Screens.withText(check.findViewById(R.id.titlebar), "下一步").performClick();
        Screens.settleUntil(() -> check.isFinishing(), 5000);
        Intent opened = Shadows.shadowOf(check).getNextStartedActivity();
        assertEquals(SettingPasswrodActivity.class.getName(), opened.getComponent().getClassName());
        SettingPasswrodActivity page = Robolectric.buildActivity(SettingPasswrodActivity.class, opened).setup().get();
        TextView done = (TextView) Screens.withText(page.findViewById(R.id.titlebar), "完成");
        BackendServer.clearRequests();

        ((EditText) page.findViewById(R.id.et_password)).setText("abc123");
        ((EditText) page.findViewById(R.id.et_password_again)).setText("abc123");
        done.performClick();
        assertEquals("新密码为8~18位字母和数字的组合", Screens.lastToast());
        assertFalse(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("changePassword")));

        Screens.settle(900);
        ((EditText) page.findViewById(R.id.et_password)).setText("abc12345");
        ((EditText) page.findViewById(R.id.et_password_again)).setText("abc12345");
        done.performClick();
        Screens.settleUntil(() -> page.isFinishing(), 5000);
        BackendServer.Request sent = BackendServer.requests().stream()
                .filter(r -> r.path.endsWith("changePassword")).findFirst().get();
        assertTrue(sent.body, sent.body.contains("code=246810") && sent.body.contains("type=1") && !sent.body.contains("abc12345"));
        assertEquals("密码设置成功", Screens.lastToast());
    }
}
