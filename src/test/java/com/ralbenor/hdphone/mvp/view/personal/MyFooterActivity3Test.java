package com.ralbenor.hdphone.mvp.view.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.utils.zljgo.ZLJGoShopGroup;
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
import org.robolectric.Shadows;

/**
 * The footprints as the shop link opens them: the products seen, from the stand-in, with the
 * clear button that the answer allows.
 */
@RunWith(AppTestRunner.class)
public class MyFooterActivity3Test {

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
    public void showsTheProductsSeen() {
        Application app = RuntimeEnvironment.getApplication();
        new ZLJGoShopGroup.RouteCaseShopFootHistory().routeByUrl(app, null);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MyFooterActivity3.class.getName(), opened.getComponent().getClassName());

        MyFooterActivity3 footprints = Robolectric.buildActivity(MyFooterActivity3.class, opened).setup().get();
        Screens.settle(2500);

        RecyclerView list = footprints.findViewById(R.id.recyclerView);
        String texts = Screens.texts(list);
        assertTrue(texts, texts.contains("iPhone 13 128G 蓝色") && texts.contains("华为 Mate 40 Pro 8+256G"));
        assertEquals(View.VISIBLE, footprints.findViewById(R.id.tv_clear).getVisibility());
    }
}
