package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.mvp.view.activity.LeaseBlackCardDetailActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseBlackCardPayActivity;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The black card page (`/lease/black/detail`, opened by the drop box for a user without a card):
 * the plans from the backend's order confirmation, each a page with its price and privileges;
 * opening the card before the terms are ticked is refused; with them ticked the card's pay page
 * opens, which asks for a way to pay and then asks the member payment for it.
 */
@RunWith(AppTestRunner.class)
public class LeaseBlackCardDetailActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsThePlansAndWantsTheTermsTicked() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        ARouter.getInstance().build("/lease/black/detail").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        LeaseBlackCardDetailActivity page =
                Robolectric.buildActivity(LeaseBlackCardDetailActivity.class, intent).setup().get();
        Screens.settle(3000);

        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream()
                .anyMatch(r -> r.path.equals("/api/member/coupon_choose") && r.body.contains("month=1")));
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("黑卡月卡"));
        assertTrue(texts, texts.contains("月卡·30天"));
        assertTrue(texts, texts.contains("免押金"));

        page.findViewById(R.id.tv_confirm).performClick();
        Screens.settle(500);
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("no toast", toast);
        String told = Screens.texts(toast.getView());
        assertTrue(told, told.contains("请阅读并勾选同意服务协议"));

        // With the terms ticked, a user who needs no ID card check goes on to pay for the card.
        ((CheckBox) page.findViewById(R.id.cb_protocol)).setChecked(true);
        page.findViewById(R.id.tv_confirm).performClick();
        intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(LeaseBlackCardPayActivity.class.getName(), intent.getComponent().getClassName());
        LeaseBlackCardPayActivity pay = Robolectric.buildActivity(LeaseBlackCardPayActivity.class, intent).setup().get();
        Screens.settle(500);
        pay.findViewById(R.id.btn_commit).performClick();
        assertTrue(Screens.texts(ShadowToast.getLatestToast().getView()).contains("请先选择支付方式"));
        RecyclerView ways = pay.findViewById(R.id.rv_data);
        ways.findViewHolderForAdapterPosition(1).itemView.performClick();
        Screens.settle(900);
        pay.findViewById(R.id.btn_commit).performClick();
        Screens.settle(2000);
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream()
                .anyMatch(r -> r.path.equals("/api/pay/member_pay") && r.body.contains("payment_id=2")));
    }
}
