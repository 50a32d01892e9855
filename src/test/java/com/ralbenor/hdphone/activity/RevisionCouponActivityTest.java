package com.ralbenor.hdphone.activity;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbenor.hdphone.bean.jsonbean.MyCouponBean;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The coupon page: its tabs are named from the coupon kinds that the answer lists, with their counts. */
@RunWith(AppTestRunner.class)
public class RevisionCouponActivityTest {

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
    public void anAnswerWithTwoCouponKindsShowsTwoTabs() {
        RevisionCouponActivity page = Robolectric.buildActivity(RevisionCouponActivity.class).setup().get();
        Screens.settle(1500);

        // An account that has only two kinds of coupon gets a list of two.
        NewBaseResponse<MyCouponBean> twoKinds = new Gson().fromJson("{\"code\":\"1\",\"msg\":\"\",\"data\":{\"list\":["
                        + "{\"type\":\"1\",\"type_name\":\"购机券\",\"total\":2},{\"type\":\"2\",\"type_name\":\"回收券\",\"total\":1}]}}",
                new TypeToken<NewBaseResponse<MyCouponBean>>() { }.getType());
        RespInfo<NewBaseResponse<MyCouponBean>> answer = new RespInfo<>();
        answer.setSuccess(true);
        answer.setData(twoKinds);
        page.onResponseSuccess(answer, 12337);
        Screens.settle(500);

        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("购机券(2)") && texts.contains("回收券(1)") && !texts.contains("租赁券"));
    }
}
