package com.ralbenor.hdphone.mvp.view.evaluate;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.evaluate.RelevantEvaluateBean;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.BackendServer;

/**
 * The machine-friend evaluations, opened through their route as the shop link does: the model's
 * evaluations and favourable rate from the backend stand-in.
 */
@RunWith(AppTestRunner.class)
public class EvaluateMachineFriendActivityTest {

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
    public void showsTheModelsEvaluations() {
        Application app = RuntimeEnvironment.getApplication();
        RelevantEvaluateBean bean = new RelevantEvaluateBean();
        bean.setTitle("机友评价");
        bean.setModel_id("301");
        bean.setProduct_id("P100");
        ZLJRouter.getInstance().build("/evaluate/machineFriend").withSerializable("extra_params", bean).navigateFrom(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        EvaluateMachineFriendActivity page = Robolectric.buildActivity(EvaluateMachineFriendActivity.class, intent).setup().get();
        Screens.settle(2000);

        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/api/review/index_list")
                && r.query != null && r.query.contains("model_id=301")));
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("98%") && texts.contains("屏幕没有划痕"));
    }

    @Test
    public void aNewCommentShowsInTheReviewsCount() {
        Application app = RuntimeEnvironment.getApplication();
        RelevantEvaluateBean bean = new RelevantEvaluateBean();
        bean.setTitle("机友评价");
        bean.setModel_id("301");
        bean.setProduct_id("P100");
        ZLJRouter.getInstance().build("/evaluate/machineFriend").withSerializable("extra_params", bean).navigateFrom(app);
        EvaluateMachineFriendActivity page = Robolectric.buildActivity(EvaluateMachineFriendActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        Screens.settle(2000);

        // A reply sent from the review's detail page reports the review id (event 4100).
        RxBusEvent added = new RxBusEvent();
        added.code = 4100;
        added.data = "R20001";
        RxBus.post(added);
        Screens.settle(500);

        RecyclerView list = page.findViewById(R.id.rv_data);
        // Position 0 is the list's header; the review is the row after it.
        String footer = Screens.texts(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ev_footer));
        assertTrue(footer, footer.contains("1") && !footer.contains("评论"));
    }
}
