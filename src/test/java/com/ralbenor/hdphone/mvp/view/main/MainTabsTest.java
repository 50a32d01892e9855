package com.ralbenor.hdphone.mvp.view.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.common.logic.communication.AppConfigService;
import com.ralbenor.hdphone.mvp.model.home.AppSettingManager;
import com.ralbenor.hdphone.mvp.view.home.NewMineFragment;
import com.ralbenor.hdphone.mvp.view.home.SortFragment;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.bean.AppConfigInfoBean;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralsavex.zpm.ZPMManager;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The launcher's other bottom tabs, tapped as a user does: each shows its page with what the
 * backend stand-in sent. The main page asks for the app's config when it shows (behind the splash,
 * which stops at its safety notice on this host), so the tests ask for it the same way first.
 */
@RunWith(AppTestRunner.class)
public class MainTabsTest {
    private ActivityController<NewMainActivity> controller;

    @Before
    public void runStartTasks() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(app);
        ZPMManager.INSTANCE.init(app, false, null);
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        // The config the main page stored stays in MMKV for the later tests of this JVM: store an
        // empty one over it.
        AppConfigService config = ModuleServicesFactory.getInstance().getService2(BaseConfigModuleServices.TAG);
        if (config != null) {
            config.saveAppConfig(new AppConfigInfoBean());
        }
        UserInfoSaveHelper.saveLoginInfo(RuntimeEnvironment.getApplication(), new LoginInfoBean());
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    private Fragment tapTab(int tab) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(NewMainActivity.class, launch).setup();
        Screens.settle(1000);
        AppSettingManager.getInstance().requestAppConfig();
        Screens.settle(2000);
        ViewGroup menus = controller.get().findViewById(R.id.homeMenus);
        menus.getChildAt(tab).performClick();
        Screens.settle(4000);
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    @Test
    public void theCategoryTabShowsTheCategoriesFromTheBackend() {
        Fragment sort = tapTab(1);
        assertTrue(String.valueOf(sort), sort instanceof SortFragment);
        Screens.settleUntil(() -> Screens.texts(sort.getView()).contains("平板"), 8000);
        String shown = Screens.texts(sort.getView());
        assertTrue(shown, shown.contains("手机") && shown.contains("平板"));
    }

    @Test
    public void theMineTabAsksToSignInThenShowsTheSignedInUser() {
        Fragment mine = tapTab(4);
        assertTrue(String.valueOf(mine), mine instanceof NewMineFragment);
        String shown = Screens.texts(mine.getView());
        // Signed out: the sign-in prompt, the order entries of the config's personal menu and the
        // services of the business info.
        assertTrue(shown, shown.contains("登录/注册") && shown.contains("待付款") && shown.contains("售后"));
        assertTrue(shown, shown.contains("我的回收") && shown.contains("联系客服"));

        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson(
                "{\"data\":{\"token\":\"T-10001\",\"nick_name\":\"小明\",\"mobile_phone\":\"13800000000\"}}",
                LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        // Back from the sign-in page, the page shows the user.
        controller.pause().resume();
        Screens.settle(2000);
        shown = Screens.texts(mine.getView());
        assertTrue(shown, shown.contains("小明"));
        assertFalse(shown, shown.contains("登录/注册"));
    }
}
