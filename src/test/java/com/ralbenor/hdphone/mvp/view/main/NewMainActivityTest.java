package com.ralbenor.hdphone.mvp.view.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.home.fragment.NewHomeMainFragmentV5;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher as the program opens it: behind the splash (which stops at its safety notice on
 * this host) the bottom menu is laid out, and its home tab shows the home page from the backend.
 */
@RunWith(AppTestRunner.class)
public class NewMainActivityTest {

    @Before
    public void runStartTasks() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(app);
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void theHomeTabShowsTheHomePageFromTheBackend() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class, launch).setup().get();
        Screens.settle(1000);

        ViewGroup menus = activity.findViewById(R.id.homeMenus);
        assertNotNull(menus);
        menus.getChildAt(0).performClick();
        Screens.settle(5000);

        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(String.valueOf(home), home instanceof NewHomeMainFragmentV5);
        String shown = Screens.texts(home.getView());
        assertTrue(shown, shown.contains("华为") && shown.contains("卖手机"));
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().toString().contains("/zzopen/zljads/appHome"));
        // The product list under the home's filters (NewFilterUnderHomeFragmentV5, zzopen/zljgoods/homeProductList).
        assertTrue(shown, shown.contains("华为 Mate 40 Pro 256G 亮黑色") && shown.contains("小米 13 128G 白色"));
    }
}
