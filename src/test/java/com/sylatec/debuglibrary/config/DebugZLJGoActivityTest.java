package com.sylatec.debuglibrary.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.mvp.view.order.NewBargainOrderDetailActivity;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.sylatec.debuglibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The debug panel's link page: an empty link is refused; a zljgo link opens its page through the app and goes to the top of the history. */
@RunWith(AppTestRunner.class)
public class DebugZLJGoActivityTest {

    @Test
    public void aTypedLinkOpensItsPageAndIsKeptInTheHistory() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        ARouter.init(app);
        DebugZLJGoActivity page = Robolectric.buildActivity(DebugZLJGoActivity.class).setup().get();
        Shadows.shadowOf(app).clearNextStartedActivities();

        page.findViewById(R.id.tv_go).performClick();
        assertEquals("请输入跳转地址", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());

        String link = "zljgo://native_api?type=135&content=" + Uri.encode("{\"order_no\":\"BG2612150001\"}");
        ((EditText) page.findViewById(R.id.et_url)).setText(link);
        page.findViewById(R.id.tv_go).performClick();
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(NewBargainOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        Screens.settle(100);
        String history = Screens.texts(page.findViewById(R.id.rv_zljgo_content));
        assertTrue(history, history.startsWith(link));
    }
}
