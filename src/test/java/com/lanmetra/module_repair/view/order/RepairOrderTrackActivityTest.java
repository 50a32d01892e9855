package com.lanmetra.module_repair.view.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmetra.module_repair.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.BackendServer;

/**
 * A repair order's track, opened by its route with the order number: it asks the repair backend
 * for that order's track and lists the steps, the newest one drawn as the current step.
 */
@RunWith(AppTestRunner.class)
public class RepairOrderTrackActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void listsTheOrdersTrackWithTheNewestStepCurrent() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/repair/act/orderTrack").withString("extra_order_no", "R1001").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        RepairOrderTrackActivity activity =
                Robolectric.buildActivity(RepairOrderTrackActivity.class, intent).setup().get();
        Screens.settle(3000);

        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("工程师已接单"));
        assertTrue(texts, texts.contains("订单已提交"));
        BackendServer.Request asked = null;
        for (BackendServer.Request r : BackendServer.requests()) {
            if ("/v1/order/order_track".equals(r.path)) {
                asked = r;
            }
        }
        assertNotNull(BackendServer.requests().toString(), asked);
        assertEquals("up-door-repair.api.example", asked.host);
        assertTrue(asked.query, asked.query.contains("order_no=R1001"));

        RecyclerView list = activity.findViewById(R.id.rv_order_tracker);
        TextView newest = list.getChildAt(0).findViewById(R.id.tv_track_title);
        TextView older = list.getChildAt(1).findViewById(R.id.tv_track_title);
        assertEquals(Color.parseColor("#262626"), newest.getCurrentTextColor());
        assertEquals(Color.parseColor("#999999"), older.getCurrentTextColor());
    }
}
