package com.ralbenor.module_recycle.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_recycle.R;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * Rating a finished recycle order, opened by its route: an empty comment is refused before any
 * request is sent.
 */
@RunWith(AppTestRunner.class)
public class RecycleCommentActivityTest {

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    private static String latestToast() {
        return Screens.texts(ShadowToast.getLatestToast().getView());
    }

    @Test
    public void refusesAnEmptyCommentBeforeAnyRequest() {
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
        Application app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
        ARouter.getInstance().build("/recycle/comment").withString("extra_re_order_no", "R100").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        RecycleCommentActivity activity = Robolectric.buildActivity(RecycleCommentActivity.class, intent).setup().get();

        activity.findViewById(R.id.tv_commit).performClick();
        Screens.settle(300);
        assertTrue(latestToast(), latestToast().contains("请输入评价内容"));
        assertTrue(BackendServer.requests().isEmpty());
    }
}
