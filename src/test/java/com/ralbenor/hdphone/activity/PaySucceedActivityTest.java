package com.ralbenor.hdphone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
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
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * The pay-success page as the shop's zljgo link (type 136) opens it: the order's landing from the
 * backend stand-in, with its first-order lottery and phone-card gift popups; an order the backend
 * calls unpaid shows the failure page (PayFailedFragment) with the products that could not be bought.
 */
@RunWith(AppTestRunner.class)
public class PaySucceedActivityTest {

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
    public void theLinkShowsTheLandingAndItsPopupsDrawAndClaim() {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity web = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=136&content="
                + Uri.encode("{\"order_id\":\"Z2612140001\"}"), web);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PaySucceedActivity.class.getName(), opened.getComponent().getClassName());

        PaySucceedActivity page = Robolectric.buildActivity(PaySucceedActivity.class, opened).setup().get();
        Screens.settle(1500);
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/api/order/pay_success_landing_page")
                && r.query.contains("order_no=Z2612140001")));
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("支付成功") && texts.contains("商品将尽快为您发出"));

        DialogFragment lottery = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("FirstOrderDrawDialog");
        String lotteryTexts = Screens.texts(lottery.getDialog().getWindow().getDecorView());
        assertTrue(lotteryTexts, lotteryTexts.contains("首单抽奖") && lotteryTexts.contains("下单即可抽取优惠券"));
        lottery.getDialog().findViewById(R.id.firstorder_drawbutton).performClick();
        Screens.settle(1500);
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/api/order/coupon_lottery")
                && r.query.contains("order_no=Z2612140001")));
        assertEquals("满减券20元", ((TextView) lottery.getDialog().findViewById(R.id.firstorder_whole)).getText().toString());
        assertEquals("去使用", ((TextView) lottery.getDialog().findViewById(R.id.firstorder_gotobuy)).getText().toString());

        DialogFragment card = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("PhoneCardDialog");
        String cardTexts = Screens.texts(card.getDialog().getWindow().getDecorView());
        assertTrue(cardTexts, cardTexts.contains("送您一张电话卡") && cardTexts.contains("畅聊卡") && cardTexts.contains("免费领取"));
        card.getDialog().findViewById(R.id.receive).performClick();
        Screens.settle(1500);
        BackendServer.Request claim = BackendServer.requests().stream()
                .filter(r -> r.path.endsWith("/api/order/send_success_pay_gift")).findFirst().get();
        assertTrue(claim.body, claim.body.contains("G1"));
        assertTrue(card.getDialog() == null || !card.getDialog().isShowing());
    }

    @Test
    public void anOrderTheBackendCallsUnpaidShowsTheFailedProducts() {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity web = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=136&content="
                + Uri.encode("{\"order_id\":\"Z2612140002\"}"), web);
        PaySucceedActivity page = Robolectric.buildActivity(PaySucceedActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Screens.settleUntil(() -> page.getSupportFragmentManager().findFragmentByTag("failedFragment") != null, 5000);
        Screens.settle(300);
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("部分商品已售出，交易未完成") && texts.contains("交易失败商品(1)") && texts.contains("iPhone 11 64G 白色"));
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("FirstOrderDrawDialog") == null);
    }

    /**
     * The collect-card popup: the first card tapped is the one turned over, even when another card
     * is tapped during the turn.
     */
    @Test
    public void theFirstCardTappedIsTheOneTurnedOver() {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity web = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=136&content="
                + Uri.encode("{\"order_id\":\"Z2612140003\"}"), web);
        Robolectric.buildActivity(PaySucceedActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Screens.settleUntil(() -> ShadowDialog.getLatestDialog() != null, 5000);
        Dialog cards = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(cards.getWindow().getDecorView()).contains("选一张卡，集齐领好礼"));

        cards.findViewById(R.id.iv_card1).performClick();
        cards.findViewById(R.id.iv_card2).performClick();
        Screens.settle(4000);

        assertEquals(View.INVISIBLE, cards.findViewById(R.id.iv_card1).getVisibility());
        assertEquals(View.VISIBLE, cards.findViewById(R.id.iv_card2).getVisibility());
    }
}
