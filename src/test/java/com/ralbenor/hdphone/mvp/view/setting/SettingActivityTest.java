package com.ralbenor.hdphone.mvp.view.setting;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The settings page as the mine page opens it: its rows come from the backend stand-in's menu
 * groups.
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
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void showsTheMenuRowsOfTheBackend() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.settle(1500);

        RecyclerView rows = activity.findViewById(R.id.rv_content);
        String texts = Screens.texts(rows);
        assertTrue(texts, texts.contains("账号与安全") && texts.contains("清除缓存") && texts.contains("检查更新"));
    }
}
