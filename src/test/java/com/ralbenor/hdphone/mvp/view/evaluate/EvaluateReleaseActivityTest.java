package com.ralbenor.hdphone.mvp.view.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The post-review page as the order detail opens it: the labels come from the backend stand-in, an
 * empty review is refused before anything is sent, and a written one is published and opens the
 * success page with the review's id, which lists the articles the backend recommends.
 */
@RunWith(AppTestRunner.class)
public class EvaluateReleaseActivityTest {

    @Before
    public void runStartTasks() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(app);
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
        BackendServer.clearRequests();
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    private static boolean submitted() {
        return BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/api/review/submit"));
    }

    @Test
    public void refusesAnEmptyReviewAndPublishesAWrittenOne() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, EvaluateReleaseActivity.class).putExtra("extra_order_no", "O30001")
                .putExtra("extra_product_name", "iPhone 12 64G").putExtra("extra_product_type", "1");
        EvaluateReleaseActivity page = Robolectric.buildActivity(EvaluateReleaseActivity.class, intent).setup().get();
        Screens.settle(2000);

        RecyclerView list = page.findViewById(R.id.recyclerView);
        String texts = Screens.texts(list);
        assertTrue(texts, texts.contains("iPhone 12 64G") && texts.contains("电池耐用"));

        page.findViewById(R.id.tv_commit).performClick();
        Screens.settle(500);
        assertTrue(Screens.texts(ShadowToast.getLatestToast().getView()).contains("请填写评价内容"));
        assertFalse(submitted());

        EditText content = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_content);
        content.setText("屏幕没有划痕，用着很顺手");
        page.findViewById(R.id.tv_commit).performClick();
        Screens.settle(2000);

        BackendServer.Request sent = BackendServer.requests().stream()
                .filter(r -> r.path.endsWith("/api/review/submit")).findFirst().orElse(null);
        assertNotNull(sent);
        assertTrue(sent.body, sent.body.contains("order_no=O30001") && sent.body.contains("review_type=3"));
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(EvaluateSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("R20001", next.getStringExtra("extra_review_id"));

        EvaluateSuccessActivity success = Robolectric.buildActivity(EvaluateSuccessActivity.class, next).setup().get();
        Screens.settle(2000);
        String shown = Screens.texts(success.getWindow().getDecorView());
        assertTrue(shown, shown.contains("iPhone 13 到手一周的使用感受"));
    }

    @Test
    public void refusesToPublishWithoutAnOrderNumber() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, EvaluateReleaseActivity.class)
                .putExtra("extra_product_name", "iPhone 12 64G").putExtra("extra_product_type", "1");
        EvaluateReleaseActivity page = Robolectric.buildActivity(EvaluateReleaseActivity.class, intent).setup().get();
        Screens.settle(2000);

        RecyclerView list = page.findViewById(R.id.recyclerView);
        EditText content = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_content);
        content.setText("屏幕没有划痕，用着很顺手");
        page.findViewById(R.id.tv_commit).performClick();
        Screens.settle(2000);

        assertFalse(submitted());
        assertTrue(Screens.texts(ShadowToast.getLatestToast().getView()).contains("订单信息有误"));
    }
}
