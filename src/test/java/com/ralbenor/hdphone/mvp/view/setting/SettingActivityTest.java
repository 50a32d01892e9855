package com.ralbenor.hdphone.mvp.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.mvp.view.dialog.WxNoPublicDialog;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.FileUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralsavex.zpm.ZPMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The settings page as the mine page opens it: its rows come from the backend stand-in's menu
 * groups; the service-account row shows the follow steps of the stand-in in WxNoPublicDialog.
 */
@RunWith(AppTestRunner.class)
public class SettingActivityTest {

    @Before
    public void runStartTasks() {
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(RuntimeEnvironment.getApplication());
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
        ShadowEnvironment.addExternalDir("sdcard");
        ZPMManager.INSTANCE.init(RuntimeEnvironment.getApplication(), false, null);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
        UserInfoHelper.setLogout();
    }

    @Test
    public void showsTheMenuRowsOfTheBackend() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.settle(1500);

        RecyclerView rows = activity.findViewById(R.id.rv_content);
        String texts = Screens.texts(rows);
        assertTrue(texts, texts.contains("账号与安全") && texts.contains("清除缓存") && texts.contains("检查更新"));
    }

    @Test
    public void theCacheRowClearsThePictureFolderAndThenFindsNothing() throws IOException {
        File picture = new File(FileUtils.getDirectory("hdPhoneImage"), "cached.jpg");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[512 * 1024]);
        }
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.settle(1500);
        RecyclerView rows = activity.findViewById(R.id.rv_content);

        rowOf(rows, "清除缓存").performClick();
        Screens.settle(1000);
        assertEquals("清除缓存成功，共0.5m", Screens.lastToast());
        assertFalse(picture.exists());

        rowOf(rows, "清除缓存").performClick();
        Screens.settle(1000);
        assertEquals("暂无缓存", Screens.lastToast());
    }

    @Test
    public void theServiceAccountRowShowsTheWxNoPublicDialogsSteps() {
        UserInfoSaveHelper.saveLoginInfo(RuntimeEnvironment.getApplication(),
                JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(RuntimeEnvironment.getApplication());
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.settle(1500);

        rowOf(activity.findViewById(R.id.rv_content), "关注服务号").performClick();
        Screens.settleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("wxNoPublicDialog") != null, 5000);
        WxNoPublicDialog dialog = (WxNoPublicDialog) activity.getSupportFragmentManager().findFragmentByTag("wxNoPublicDialog");
        Screens.settle(300);
        String texts = Screens.texts(dialog.getView());
        assertTrue(texts, texts.contains("第一步：点击下一步"));
    }

    private static View rowOf(RecyclerView rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (Screens.texts(row).contains(title)) {
                return row;
            }
        }
        throw new AssertionError(title + " not in " + Screens.texts(rows));
    }
}
