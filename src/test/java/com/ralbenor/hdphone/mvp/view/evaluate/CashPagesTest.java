package com.ralbenor.hdphone.mvp.view.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.BackendServer;

/**
 * The cash pages of the "cash" route group: the balance page shows the backend stand-in's wallet
 * and hands its balance to the withdrawal page, which refuses more than that balance and sends a
 * withdrawal within it to the account that is already bound; the flow page lists the movements;
 * the account page (`/cash/manage`) lists the bound and unbound accounts.
 */
@RunWith(AppTestRunner.class)
public class CashPagesTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    private static Intent routed(String path) {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build(path).navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route " + path + " opens no screen", intent);
        return intent;
    }

    private static boolean cashOutSent() {
        return BackendServer.requests().stream().anyMatch(r -> r.path.equals("/api/member/cash_out"));
    }

    @Test
    public void balancePageShowsTheWalletAndOpensTheWithdrawalWithItsBalance() {
        EvaluateMineReturnCashActivity page = Robolectric.buildActivity(EvaluateMineReturnCashActivity.class,
                routed("/cash/mine/return")).setup().get();
        Screens.settle(1500);

        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("100.00") && texts.contains("返现明细") && texts.contains("账户管理"));
        page.findViewById(R.id.tv_get_cash).performClick();
        Screens.settle(300);

        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(EvaluateCashAdvanceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("100.00", next.getStringExtra("extra_advance_money"));
    }

    @Test
    public void withdrawalRefusesMoreThanTheBalanceAndSendsWhatFitsToTheBoundAccount() {
        Application app = RuntimeEnvironment.getApplication();
        EvaluateCashAdvanceActivity page = Robolectric.buildActivity(EvaluateCashAdvanceActivity.class,
                new Intent(app, EvaluateCashAdvanceActivity.class).putExtra("extra_advance_money", "100.00")).setup().get();
        Screens.settle(1500);
        EditText price = page.findViewById(R.id.et_price);

        price.setText("120");
        page.findViewById(R.id.tv_advance).performClick();
        Screens.settle(300);
        assertEquals("可提现金额不足~", Screens.lastToast());
        assertFalse(cashOutSent());

        Screens.settle(600);
        price.setText("30");
        page.findViewById(R.id.tv_advance).performClick();
        Screens.settle(1500);
        BackendServer.Request sent = BackendServer.requests().stream()
                .filter(r -> r.path.equals("/api/member/cash_out")).findFirst().orElse(null);
        assertNotNull(BackendServer.requests().toString(), sent);
        assertTrue(sent.body, sent.body.contains("amount=30.0") && sent.body.contains("oauth_user_id=2088001")
                && sent.body.contains("trade_channel=2"));
        assertEquals("您已提现成功,请去提现账户查看哦", Screens.lastToast());
    }

    @Test
    public void flowPageListsTheMovements() {
        EvaluateCashRemainActivity page = Robolectric.buildActivity(EvaluateCashRemainActivity.class,
                routed("/cash/remain")).setup().get();
        Screens.settle(1500);

        String texts = Screens.texts(page.findViewById(R.id.recyclerView));
        assertTrue(texts, texts.contains("评价返现") && texts.contains("提现到支付宝") && texts.contains("-30.00"));
    }

    @Test
    public void flowPageLoadsTheNextPageAfterAFullFirstPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The stand-in answers this user's first page with ten movements and page 2 with one more.
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-20010\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        EvaluateCashRemainActivity page = Robolectric.buildActivity(EvaluateCashRemainActivity.class,
                routed("/cash/remain")).setup().get();
        Screens.settle(1500);

        RecyclerView list = page.findViewById(R.id.recyclerView);
        list.scrollBy(0, 100000);
        Screens.settle(1500);
        list.scrollBy(0, 100000);
        Screens.settle(300);

        String texts = Screens.texts(list);
        assertTrue(texts, texts.contains("晒单返现"));
    }

    @Test
    public void accountPageListsTheBoundAndUnboundAccounts() {
        EvaluateCashManageActivity page = Robolectric.buildActivity(EvaluateCashManageActivity.class,
                routed("/cash/manage")).setup().get();
        Screens.settle(1500);

        String texts = Screens.texts(page.findViewById(R.id.recyclerView));
        assertTrue(texts, texts.contains("支付宝昵称:小林") && texts.contains("更换账号"));
        assertTrue(texts, texts.contains("未绑定") && texts.contains("绑定账号"));
    }
}
