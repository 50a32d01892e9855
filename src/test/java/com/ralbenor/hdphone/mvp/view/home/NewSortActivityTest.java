package com.ralbenor.hdphone.mvp.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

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

/**
 * The category page on its own, as the order list opens it (with a back button): its categories
 * come from the backend stand-in, a brand name before the type name.
 */
@RunWith(AppTestRunner.class)
public class NewSortActivityTest {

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
    public void showsTheCategoriesFromTheBackendWithABackButton() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, NewSortActivity.class).putExtra("isShowBack", true);
        NewSortActivity activity = Robolectric.buildActivity(NewSortActivity.class, intent).setup().get();
        Screens.settle(2000);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_back).getVisibility());
        String shown = Screens.texts(activity.findViewById(R.id.listview));
        assertTrue(shown, shown.contains("手机") && shown.contains("平板") && shown.contains("苹果专区"));
    }
}
