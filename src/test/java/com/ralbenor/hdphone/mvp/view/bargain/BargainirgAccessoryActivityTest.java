package com.ralbenor.hdphone.mvp.view.bargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * The accessory bargain, as a bargain's detail opens it (by class, with the sku, product and
 * bargain ids): the accessory and its bargain from the backend stand-in; joining before the first
 * target is cut shows what is still to cut and opens nothing.
 */
@RunWith(AppTestRunner.class)
public class BargainirgAccessoryActivityTest {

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
    public void showsTheAccessoryAndAsksForMoreCutsBeforeBuying() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        Intent intent = new Intent(app, BargainirgAccessoryActivity.class)
                .putExtra("extra_sku_id", "S1").putExtra("extra_product_id", "A100").putExtra("extra_bargain_id", "B601");
        BargainirgAccessoryActivity page = Robolectric.buildActivity(BargainirgAccessoryActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        Screens.settleUntil(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return Screens.texts(root).contains("苹果原装 20W 充电头");
        }, 10000);

        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream().anyMatch(r ->
                r.path.endsWith("/api/bargain/accessory_detail") && r.query != null
                        && r.query.contains("bargain_id=B601") && r.query.contains("sku_id=S1")));
        Shadows.shadowOf(app).clearNextStartedActivities();
        root.findViewById(2131301095).performClick();
        Screens.settle(300);
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("再砍18元就可以购买哦~", ((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_detail)).getText().toString());
    }
}
