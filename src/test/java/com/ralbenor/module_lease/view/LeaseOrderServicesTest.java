package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.mvp.view.activity.LeaseBillDetailActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseBuyoutConfirmActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseDrawbackActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseGiveBackSureActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseOrderDetailActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeasePayActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeasePaymentHistoryActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseRenewNotarizeActivity;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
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
 * The services of a leased order (status 3, return allowed), each opened from the order detail's
 * button row as the user taps it: renewal, give back, buyout and the bills, each showing the
 * backend's answer for the order; renewal is ordered only with its terms accepted, give back and
 * buyout ask for a way to pay, and the bills lead on to the payments made. The more menu's
 * drawback asks for the account to refund to, then applies.
 */
@RunWith(AppTestRunner.class)
public class LeaseOrderServicesTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    /** Opens the order detail by its route, as the order list does. */
    private LeaseOrderDetailActivity openDetail() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/lease/order_detail").withString("extra_order_no", "LO123")
                .withBoolean("extra_need_open_list", false).navigation(app);
        LeaseOrderDetailActivity detail = Robolectric.buildActivity(LeaseOrderDetailActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        Screens.settle(3000);
        return detail;
    }

    /** Opens the order detail and taps the bottom button that reads {@code label}. */
    private Intent tapOrderButton(String label) {
        Application app = RuntimeEnvironment.getApplication();
        LeaseOrderDetailActivity detail = openDetail();
        Button button = null;
        for (int id : new int[]{R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4}) {
            Button b = detail.findViewById(id);
            if (b.getVisibility() == View.VISIBLE && label.contentEquals(b.getText())) button = b;
        }
        assertNotNull(label + " not in " + Screens.texts(detail.getWindow().getDecorView()), button);
        button.performClick();
        Screens.settle(500);
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(label + " opens no screen", next);
        return next;
    }

    private <T extends Activity> String open(Class<T> page, Intent intent) {
        assertEquals(page.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        Screens.settle(3000);
        return Screens.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void renewShowsTheTermsAndOrdersOnceTheyAreAccepted() {
        Intent intent = tapOrderButton("续租");
        LeaseRenewNotarizeActivity renew = Robolectric.buildActivity(LeaseRenewNotarizeActivity.class, intent).setup().get();
        Screens.settle(3000);
        String texts = Screens.texts(renew.getWindow().getDecorView());
        assertTrue(texts, texts.contains("¥299/月") && texts.contains("2028-11-01"));

        RecyclerView rows = renew.findViewById(R.id.rv_content);
        View terms = rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView;
        terms.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请阅读并同意《示例商城续租合同协议》",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast2_msg)).getText().toString());
        terms.findViewById(R.id.tv_read).performClick();
        Screens.settle(600);
        terms.findViewById(R.id.tv_confirm).performClick();
        Screens.settle(2000);
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream()
                .anyMatch(r -> r.path.equals("/api/order/relet_add_order") && r.body.contains("ori_order_no=LO123")
                        && r.body.contains("accounts_payable=299.00")));
        assertEquals(LeasePayActivity.class.getName(),
                Shadows.shadowOf(renew).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void giveBackShowsWhatIsDueAndPaysItTheWayPicked() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        Intent intent = tapOrderButton("归还");
        LeaseGiveBackSureActivity giveBack = Robolectric.buildActivity(LeaseGiveBackSureActivity.class, intent).setup().get();
        Screens.settle(3000);
        String texts = Screens.texts(giveBack.getWindow().getDecorView());
        assertTrue(texts, texts.contains("规格: 暗紫色 256G") && texts.contains("¥399/月"));

        giveBack.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择支付方式",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast2_msg)).getText().toString());
        giveBack.findViewById(R.id.rl_ali_pay).performClick();
        giveBack.findViewById(R.id.tv_sure).performClick();
        Screens.settle(2000);
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream()
                .anyMatch(r -> r.path.equals("/api/pay/go_back_pay") && r.body.contains("order_no=LO123")
                        && r.body.contains("payment_id=2")));
        // The backend's Alipay order goes to Alipay, which this host does not have.
        assertEquals("请先下载支付宝！",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast2_msg)).getText().toString());
    }

    @Test
    public void buyoutShowsTheAmountLeftAndAsksForAWayToPay() {
        Intent intent = tapOrderButton("买断");
        LeaseBuyoutConfirmActivity buyout = Robolectric.buildActivity(LeaseBuyoutConfirmActivity.class, intent).setup().get();
        Screens.settle(3000);
        String texts = Screens.texts(buyout.getWindow().getDecorView());
        assertTrue(texts, texts.contains("3999") && texts.contains("支付宝支付"));
        buyout.findViewById(R.id.btn_pay).performClick();
        assertEquals("请先选择支付方式",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast2_msg)).getText().toString());
    }

    @Test
    public void repayShowsTheBillsAndThePaymentsMade() {
        Intent intent = tapOrderButton("还款");
        LeaseBillDetailActivity bills = Robolectric.buildActivity(LeaseBillDetailActivity.class, intent).setup().get();
        Screens.settle(3000);
        String texts = Screens.texts(bills.getWindow().getDecorView());
        assertTrue(texts, texts.contains("第2期") && texts.contains("4389"));

        TitleBar title = bills.findViewById(R.id.tb_title);
        title.getRightTextView().performClick();
        texts = open(LeasePaymentHistoryActivity.class, Shadows.shadowOf(bills).getNextStartedActivity());
        assertTrue(texts, texts.contains("2026-11-02 10:20:00") && texts.contains("399.00"));
    }

    @Test
    public void drawbackFromTheMoreMenuAsksForTheAccountThenApplies() {
        LeaseOrderDetailActivity detail = openDetail();
        detail.findViewById(R.id.iv_more).performClick();
        PopupWindow more = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.tv_drawback).performClick();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LeaseDrawbackActivity.class.getName(), intent.getComponent().getClassName());
        LeaseDrawbackActivity page = Robolectric.buildActivity(LeaseDrawbackActivity.class, intent).setup().get();
        Screens.settle(500);
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("原路退回") && texts.contains("¥120"));

        page.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入支付宝账号",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast2_msg)).getText().toString());
        RecyclerView rows = page.findViewById(R.id.rv_data);
        ((EditText) rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.et_right)).setText("pay@example.com");
        ((EditText) rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.et_right)).setText("张三");
        page.findViewById(R.id.tv_confirm).performClick();
        Screens.settle(2000);
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream()
                .anyMatch(r -> r.path.equals("/api/order/template_apply_refund") && r.body.contains("order_no=LO123")
                        && r.body.contains("account_number=pay%40example.com") && r.body.contains("apply_amount=120.00")));
    }
}
