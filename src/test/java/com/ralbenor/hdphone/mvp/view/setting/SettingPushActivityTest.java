package com.ralbenor.hdphone.mvp.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.utils.zljgo.ZLJGoUserGroup;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.MMKVUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.BackendServer;

/**
 * The push settings as the user link 167 opens them (route "/setting/push/set"): turning on the
 * directional push stores it and tells the server.
 */
@RunWith(AppTestRunner.class)
public class SettingPushActivityTest {

    @Before
    public void runStartTasks() {
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(RuntimeEnvironment.getApplication());
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
        BackendServer.clearRequests();
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void turningOnDirectionalPushTellsTheServer() {
        Application app = RuntimeEnvironment.getApplication();
        new ZLJGoUserGroup.RouteCasePushSetting().routeByUrl(app, null);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(SettingPushActivity.class.getName(), opened.getComponent().getClassName());

        SettingPushActivity page = Robolectric.buildActivity(SettingPushActivity.class, opened).setup().get();
        page.findViewById(R.id.sb_directional_push_not_disturb).performClick();
        Screens.settleUntil(() -> BackendServer.requests().stream()
                .anyMatch(r -> r.path.endsWith("/zzopen/zljmall/setDirectionalPush")), 5000);

        assertEquals("1", MMKVUtil.getString("setting_push_open_status"));
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/zzopen/zljmall/setDirectionalPush")
                && ((r.query != null && r.query.contains("open=1")) || (r.body != null && r.body.contains("open=1")))));
    }
}
