package com.ralbenor.hdphone.mvp.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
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

/** The account safety page as the settings page opens it for a signed-in user: password state, bound accounts and the close-account row from the backend stand-in. */
@RunWith(AppTestRunner.class)
public class AccountSafeActivityTest {

    @Before
    public void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(app);
        ZPMManager.INSTANCE.init(app, false, null);
        ShadowEnvironment.addExternalDir("sdcard");
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void signOut() {
        DebugHostManage.getInstance().setMockEnabled(false);
        UserInfoHelper.setLogout();
    }

    private static AccountSafeActivity openFromSettings() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.settle(1500);
        RecyclerView rows = settings.findViewById(R.id.rv_content);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).contains("账号与安全")) {
                row = rows.getChildAt(i);
            }
        }
        row.performClick();
        Intent opened = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(AccountSafeActivity.class.getName(), opened.getComponent().getClassName());

        AccountSafeActivity page = Robolectric.buildActivity(AccountSafeActivity.class, opened).setup().get();
        Screens.settleUntil(() -> page.findViewById(R.id.rl_wechat_account).getVisibility() == View.VISIBLE, 5000);
        return page;
    }

    @Test
    public void theSettingsRowOpensThePageWithTheAccountsOfTheBackend() {
        AccountSafeActivity page = openFromSettings();
        assertEquals("修改密码", ((TextView) page.findViewById(R.id.tv_password_set_state)).getText().toString());
        assertEquals("机友小张", ((TextView) page.findViewById(R.id.tv_wechat_bind)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.rl_qq_account).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_close_account).getVisibility());
    }

    @Test
    public void thePhoneRowOpensTheRebindPageWhichAsksForANumberBeforeItSendsACode() {
        AccountSafeActivity safe = openFromSettings();
        safe.findViewById(R.id.rl_phone_num).performClick();
        Intent opened = Shadows.shadowOf(safe).getNextStartedActivity();
        VerifyPhoneActivity page = Robolectric.buildActivity(VerifyPhoneActivity.class, opened).setup().get();
        BackendServer.clearRequests();

        page.findViewById(R.id.tv_get_code).performClick();
        Screens.settle(600);
        assertEquals("手机号不能为空", Screens.lastToast());
        ((EditText) page.findViewById(R.id.et_phone)).setText("13800138000");
        page.findViewById(R.id.tv_get_code).performClick();
        Screens.settleUntil(() -> "验证码已发送到您的手机".equals(Screens.lastToast()), 5000);
        assertEquals("验证码已发送到您的手机", Screens.lastToast());
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream().anyMatch(r -> (r.query + r.body).contains("13800138000")));
    }

    @Test
    public void withAPasswordSetThePasswordRowAsksWhichCheckToPassFirst() {
        AccountSafeActivity safe = openFromSettings();
        safe.findViewById(R.id.rl_password_set).performClick();
        Screens.settle(100);
        Intent opened = Shadows.shadowOf(safe).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), opened.getComponent().getClassName());
        AuthenticationActivity check = Robolectric.buildActivity(AuthenticationActivity.class, opened).setup().get();

        check.findViewById(R.id.rl_phone_code_verify).performClick();
        Screens.settle(100);
        Intent byCode = Shadows.shadowOf(check).getNextStartedActivity();
        assertEquals(VerifyPhoneActivity.class.getName(), byCode.getComponent().getClassName());
        assertEquals("Authentication", byCode.getStringExtra("from"));
        Screens.settle(600);
        check.findViewById(R.id.rl_password_verify).performClick();
        Screens.settle(100);
        assertEquals(SettingNewPasswordActivity.class.getName(), Shadows.shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }
}
