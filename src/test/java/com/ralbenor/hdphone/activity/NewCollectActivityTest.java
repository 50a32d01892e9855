package com.ralbenor.hdphone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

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
 * The favourites page: its on-sale tab (NewCollectFragment) lists the stand-in's favourites, and the tab's count comes
 * from the list's answer through the fragment's event.
 */
@RunWith(AppTestRunner.class)
public class NewCollectActivityTest {

    @Before
    public void runStartTasks() {
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(RuntimeEnvironment.getApplication());
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void listsTheFavouritesWithTheirCount() {
        NewCollectActivity page = Robolectric.buildActivity(NewCollectActivity.class).setup().get();
        Screens.settle(2500);

        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(Screens.tree(page.getWindow().getDecorView()), texts.contains("iPhone 13 128G 午夜色 99新"));
        assertEquals("在售(1)", ((TextView) page.findViewById(R.id.ll_left).findViewById(R.id.tv_left)).getText().toString());
    }
}
