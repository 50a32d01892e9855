package com.ralbenor.module_content.mvp.view.publish.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralsavex.zpm.ZPMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The publish page as the content home opens it once pictures are picked: a post whose text is
 * shorter than five characters is not sent, and the user is told so.
 */
@RunWith(AppTestRunner.class)
public class PublishActivityTest {

    @Before
    public void runStartTasks() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        ZPMManager.INSTANCE.init(app, false, null);
        ARouter.init(app);
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void refusesAPostShorterThanFiveCharacters() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class)
                .putExtra("channel_id", "1");
        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        Screens.settle(500);

        ((EditText) activity.findViewById(R.id.et_content)).setText("好");
        activity.findViewById(R.id.btn_publish).performClick();
        Screens.settle(500);

        String told = Screens.texts(ShadowToast.getLatestToast().getView());
        assertTrue(told, told.contains("内容少于5个字"));
        assertFalse(activity.isFinishing());
    }
}
