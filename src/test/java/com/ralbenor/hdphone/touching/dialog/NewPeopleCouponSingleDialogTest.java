package com.ralbenor.hdphone.touching.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.touching.params.NewPeopleCouponManyBean;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralsavex.zpm.ZPMManager;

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
 * The new-user coupon card as the coupon touch point opens it, by its route with the card in the
 * bundle: it shows the card's coupons; receiving asks the backend stand-in and turns the button
 * into "use"; a jump card without an address says so.
 */
@RunWith(AppTestRunner.class)
public class NewPeopleCouponSingleDialogTest {

    private static final String CARD = "{\"id\":\"T1\",\"type\":\"%s\",\"title\":\"新人专享券\",\"subTitle\":\"仅限今日\","
            + "\"bottomInfo\":{\"status\":\"1\",\"text\":\"一键领取\",\"afterText\":\"立即使用\"},"
            + "\"couponList\":[{\"planId\":\"P100\",\"status\":\"1\",\"priceYuan\":\"50\",\"title\":\"手机满减券\",\"text\":\"满999可用\"}]}";

    @Before
    public void runStartTasks() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(app);
        ZPMManager.INSTANCE.init(app, false, null);
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    private NewPeopleCouponSingleDialog open(String type) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putSerializable("peopleCoupon", JsonUtils.fromJson(String.format(CARD, type), NewPeopleCouponManyBean.class));
        bundle.putString("activityId", "T1");
        ARouter.getInstance().build("/dialog/new/people/single/coupon").with(bundle).navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        NewPeopleCouponSingleDialog dialog = Robolectric.buildActivity(NewPeopleCouponSingleDialog.class, intent).setup().get();
        Screens.settle(300);
        return dialog;
    }

    @Test
    public void receivesTheCardsCouponsFromTheBackend() {
        NewPeopleCouponSingleDialog dialog = open("1");
        String texts = Screens.texts(dialog.findViewById(R.id.cl_content));
        assertTrue(texts, texts.contains("新人专享券") && texts.contains("手机满减券") && texts.contains("50"));
        TextView button = dialog.findViewById(R.id.tv_user_coupon);
        assertEquals("一键领取", button.getText().toString());

        button.performClick();
        Screens.settle(1500);
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/b2cmall_msgcenter/receiveByTouchId")));
        assertEquals("领取成功", lastToast());
        assertEquals("立即使用", button.getText().toString());
    }

    @Test
    public void aJumpCardWithoutAnAddressSaysSo() {
        NewPeopleCouponSingleDialog dialog = open("3");
        dialog.findViewById(R.id.tv_user_coupon).performClick();
        assertEquals("跳转地址为空", lastToast());
    }

    private static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast2_msg)).getText().toString();
    }
}
