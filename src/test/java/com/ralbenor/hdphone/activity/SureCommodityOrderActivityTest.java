package com.ralbenor.hdphone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The order confirmation as a product page opens it: the goods it hands in are confirmed with the
 * backend stand-in and shown in the order card; submitting without a receiving address sends no
 * order.
 */
@RunWith(AppTestRunner.class)
@Config(application = BaseApplication.class)
public class SureCommodityOrderActivityTest {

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
    public void showsTheConfirmedGoodsAndNeedsAnAddressToSubmit() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SureCommodityOrderActivity.class);
        intent.putExtra("extra_phone_str", "[{\"productId\":\"1001\",\"num\":\"1\",\"serverIds\":\"3\"}]");
        intent.putExtra("fromWhere", "1");
        SureCommodityOrderActivity activity = Robolectric.buildActivity(SureCommodityOrderActivity.class, intent).setup().get();
        Screens.settle(1500);

        BackendServer.Request confirm = BackendServer.requests().stream()
                .filter(r -> r.path.equals("/zz/transfer/zljConfirmOrderV2")).reduce((a, b) -> b).get();
        assertTrue(confirm.body, confirm.body.contains("1001"));
        String texts = Screens.texts(activity.findViewById(R.id.rv_sure_order));
        assertTrue(texts, texts.contains("iPhone 13 128G 蓝色"));
        assertTrue(texts, texts.contains("自营商品"));
        assertEquals("合计：¥4599.00", ((TextView) activity.findViewById(R.id.tv_all_price)).getText().toString());

        int before = BackendServer.requests().size();
        activity.findViewById(R.id.tv_submit_order).performClick();
        Screens.settle(600);

        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast2_msg);
        assertEquals("请先填写收货地址", toast.getText().toString());
        assertEquals(before, BackendServer.requests().size());
    }
}
