package com.ralbenor.hdphone.mvp.view.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.service.DownApkService;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.components.IBaseServiceProvider;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * The main route group as the program reaches it: the message centre by its path, with the
 * messages from the backend stand-in (MsgEmptyFragment when an item has none), and the app's
 * services by their interface.
 */
@RunWith(AppTestRunner.class)
public class MainRouteGroupTest {

    @Before
    public void runStartTasks() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(app);
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void messageCentreShowsTheMessagesOfItsItem() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/main/messagecenter").withString("item_id", "7")
                .withString("title", "物流通知").navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(ActMsgCenterActivity.class, started).setup().get();
        Screens.settle(1500);

        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("物流通知") && texts.contains("您的订单已发货")
                && texts.contains("顺丰快递 SF1234567890"));
    }

    @Test
    public void theLastPageOfMessagesIsAddedWhenTheUserScrollsToTheEnd() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/main/messagecenter").withString("item_id", "8")
                .withString("title", "活动通知").navigation(from);
        Activity page = Robolectric.buildActivity(ActMsgCenterActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Screens.settle(1500);
        View row = Screens.withText(page.getWindow().getDecorView(), "第1条通知");
        while (!(row instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row;
        BaseQuickAdapter<?, ?> messages = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(8, messages.getData().size());

        // The stand-in answers page 2 of item 8 from the same file: eight messages and
        // has_more_page "0".
        list.scrollBy(0, 10000);
        Screens.settleUntil(() -> BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/api/message/get_message_prompt_info")
                && r.query != null && r.query.contains("page=2")), 3000);
        Screens.settle(1000);
        assertEquals(16, messages.getData().size());
    }

    @Test
    public void anItemWithoutMessagesShowsMsgEmptyFragmentWithRecommendations() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/main/messagecenter").withString("item_id", "99")
                .withString("title", "活动通知").navigation(from);
        Activity page = Robolectric.buildActivity(ActMsgCenterActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Screens.settle(1500);

        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("活动通知") && texts.contains("华为 Mate 60 256G 黑色"));
    }

    @Test
    public void servicesStartTheApkDownload() {
        Application app = RuntimeEnvironment.getApplication();
        IBaseServiceProvider services = ARouter.getInstance().navigation(IBaseServiceProvider.class);
        services.startDownApkService(app, "https://files.example/app.apk");

        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownApkService.class.getName(), download.getComponent().getClassName());
        assertEquals("https://files.example/app.apk", download.getStringExtra("downloadurl"));
    }
}
