package com.sylatec.debuglibrary.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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

import java.time.Duration;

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

    @Test
    public void aLongPressOnAHistoryEntryPutsItInTheFieldWithoutJumping() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        ARouter.init(app);
        DebugZLJGoActivity page = Robolectric.buildActivity(DebugZLJGoActivity.class).setup().get();
        String link = "zljgo://native_api?type=135&content=" + Uri.encode("{\"order_no\":\"BG2612150002\"}");
        EditText field = page.findViewById(R.id.et_url);
        field.setText(link);
        page.findViewById(R.id.tv_go).performClick();
        Screens.settle(100);
        field.setText("");
        Shadows.shadowOf(app).clearNextStartedActivities();

        // a real long press: down, held past the long-press time, then up
        View entry = ((RecyclerView) page.findViewById(R.id.rv_zljgo_content)).getChildAt(0);
        long down = SystemClock.uptimeMillis();
        entry.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 500));
        entry.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(link, field.getText().toString());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
