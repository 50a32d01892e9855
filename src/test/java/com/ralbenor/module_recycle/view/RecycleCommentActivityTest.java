package com.ralbenor.module_recycle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.RadioButton;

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

import java.util.List;

import backend.BackendServer;

/**
 * Rating a finished recycle order, opened by its route: an empty comment is refused before any
 * request; a filled one is posted with its stars and choice, and the page closes.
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
    public void refusesAnEmptyCommentThenPostsTheRating() {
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

        ((EditText) activity.findViewById(R.id.edit_comment)).setText("回收很快");
        ((RadioButton) activity.findViewById(R.id.rb_normal)).setChecked(true);
        StarBar stars = activity.findViewById(R.id.rating_bar_1);
        long t = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, stars.getWidth() - 1, 5, 0));
        SystemClock.sleep(600);
        activity.findViewById(R.id.tv_commit).performClick();
        Screens.settle(3000);

        List<BackendServer.Request> sent = BackendServer.requests();
        assertFalse(sent.isEmpty());
        BackendServer.Request last = sent.get(sent.size() - 1);
        assertEquals("/order/comment_reorder", last.path);
        assertTrue(last.body, last.body.contains("re_order_no=R100"));
        assertTrue(last.body, last.body.contains("scoring=2"));
        assertTrue(last.body, last.body.contains("price_score=5"));
        assertTrue(latestToast(), latestToast().contains("评价成功"));
        assertTrue(activity.isFinishing());
    }
}
