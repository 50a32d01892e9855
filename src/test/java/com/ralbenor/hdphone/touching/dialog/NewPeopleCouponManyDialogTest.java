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
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralsavex.zpm.ZPMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import backend.BackendServer;

/**
 * The new-user coupon pack (card type 2) as the coupon touch point opens it, by its route with the
 * card: the claim-all button asks the backend stand-in for the pack, and the claimed coupons turn
 * the button into the use button.
 */
@RunWith(AppTestRunner.class)
public class NewPeopleCouponManyDialogTest {

    @Before
    public void runStartTasks() {
        new RouterTask().run();
        new MMKVTask().run();
        // The tracking framework, as the start's Lego task starts it.
        ZPMManager.INSTANCE.init(RuntimeEnvironment.getApplication(), false, null);
        ARouter.init(RuntimeEnvironment.getApplication());
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void claimsThePackAndThenOffersToUseIt() {
        NewPeopleCouponManyBean.CouponBean coupon = new NewPeopleCouponManyBean.CouponBean();
        coupon.setPlanId("P100");
        coupon.setType("1");
        coupon.setStatus("1");
        coupon.setTitle("新人满减券");
        coupon.setPriceYuan("20");
        NewPeopleCouponManyBean.BottomBean bottom = new NewPeopleCouponManyBean.BottomBean();
        bottom.setStatus("1");
        bottom.setText("一键领取");
        bottom.setAfterText("立即使用");
        NewPeopleCouponManyBean card = new NewPeopleCouponManyBean();
        card.setId("A2");
        card.setType("2");
        card.setTitle("新人礼包");
        card.setCouponList(new ArrayList<>(Collections.singletonList(coupon)));
        card.setBottomInfo(bottom);
        Bundle bundle = new Bundle();
        bundle.putSerializable("peopleCoupon", card);
        Application app = RuntimeEnvironment.getApplication();
        ZLJRouter.getInstance().build("/dialog/new/people/many/coupon").withBundle(bundle).navigateFrom(app);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();

        NewPeopleCouponManyDialog dialog = Robolectric.buildActivity(NewPeopleCouponManyDialog.class, opened).setup().get();
        Screens.settle(500);
        assertEquals("新人礼包", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        TextView button = dialog.findViewById(R.id.tv_user_coupon);
        assertEquals("一键领取", button.getText().toString());

        button.performClick();
        Screens.settle(1500);
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/b2cmall_msgcenter/receiveByTouchId")
                && r.query.contains("id=A2")));
        assertEquals("领取成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast2_msg)).getText().toString());
        assertEquals("立即使用", button.getText().toString());
    }
}
