package com.ralbenor.hdphone.mvp.view.bargain;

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
import org.robolectric.Shadows;

import backend.BackendServer;

/**
 * The products a bargain can buy, as its detail opens the list (by class, with the model and
 * price range): the list, its filter groups and count from the backend stand-in; a tapped
 * product opens its bargain page.
 */
@RunWith(AppTestRunner.class)
public class BargainFilterListActivityTest {

    @Before
    public void runStartTasks() {
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(RuntimeEnvironment.getApplication());
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
        BackendServer.clearRequests();
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void listsTheProductsAndOpensOne() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, BargainFilterListActivity.class)
                .putExtra("extra_bargain_id", "B501").putExtra("extra_model_id", "3")
                .putExtra("extra_title", "iPhone 12").putExtra("extra_min_price", "2999")
                .putExtra("extra_max_price", "3299");
        BargainFilterListActivity page = Robolectric.buildActivity(BargainFilterListActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        Screens.settleUntil(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return Screens.texts(root).contains("iPhone 12 128G 黑色") && Screens.texts(root).contains("完成 (2台)");
        }, 10000);

        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream().anyMatch(r ->
                r.path.endsWith("/api/bargain/filter_list") && r.query != null
                        && r.query.contains("activity_id=B501") && r.query.contains("price_range=2999-3299")));
        Shadows.shadowOf(app).clearNextStartedActivities();
        ((androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.rv_data)).getChildAt(1).performClick();
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(BargainirgProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P8802", next.getStringExtra("extra_product_id"));
    }
}
