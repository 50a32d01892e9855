package com.ralbenor.hdphone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The refund-done page as its zljgo link (type 170) opens it: the refund's summary from the backend stand-in. */
@RunWith(AppTestRunner.class)
public class NewRundMoneySuccessActivityTest {

    @Before
    public void runStartTasks() {
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(RuntimeEnvironment.getApplication());
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void theRefundLinkShowsTheRefundOfTheOrder() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=170&content="
                + Uri.encode("{\"orderNo\":\"Z2612140001\",\"refundAmount\":\"128.50\"}"), page);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(NewRundMoneySuccessActivity.class.getName(), opened.getComponent().getClassName());

        NewRundMoneySuccessActivity refund = Robolectric.buildActivity(NewRundMoneySuccessActivity.class, opened).setup().get();
        Screens.settle(1500);

        BackendServer.Request sent = BackendServer.requests().stream()
                .filter(r -> r.path.endsWith("/api/order/apply_refund_over_page")).findFirst().get();
        assertTrue(sent.query, sent.query.contains("order_no=Z2612140001") && sent.query.contains("refund_amount=128.50"));
        String texts = Screens.texts(refund.getWindow().getDecorView());
        assertTrue(texts, texts.contains("退款成功") && texts.contains("128.50元") && texts.contains("在线客服"));
    }
}
