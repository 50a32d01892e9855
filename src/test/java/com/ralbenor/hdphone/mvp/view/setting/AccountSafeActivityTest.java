package com.ralbenor.hdphone.mvp.view.setting;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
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

    @Test
    public void theSettingsRowOpensThePageWithTheAccountsOfTheBackend() {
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
        assertEquals("修改密码", ((TextView) page.findViewById(R.id.tv_password_set_state)).getText().toString());
        assertEquals("机友小张", ((TextView) page.findViewById(R.id.tv_wechat_bind)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.rl_qq_account).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_close_account).getVisibility());
    }
}
