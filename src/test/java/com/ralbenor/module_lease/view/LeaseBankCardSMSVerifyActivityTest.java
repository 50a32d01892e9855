package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.mvp.view.activity.LeaseAddBankCardActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseBankCardSMSVerifyActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeasePayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * Binding a bank card before the first payment, as the order detail's pay button opens it for an
 * unpaid order that needs a card: the holder comes from the backend, a card without a number is
 * refused, the SMS code is sent for the card and checked with the bind id, then the payment opens.
 */
@RunWith(AppTestRunner.class)
public class LeaseBankCardSMSVerifyActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast2_msg)).getText().toString();
    }

    @Test
    public void bindsTheCardWithTheSmsCodeThenPays() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LeaseAddBankCardActivity.class).putExtra("bind_source", "1")
                .putExtra("extra_order_no", "LO200").putExtra("extra_is_bind", "0")
                .putExtra("extra_order_status", "0").putExtra("extra_amount", "399");
        LeaseAddBankCardActivity add = Robolectric.buildActivity(LeaseAddBankCardActivity.class, intent).setup().get();
        Screens.settle(2000);
        String texts = Screens.texts(add.getWindow().getDecorView());
        assertTrue(texts, texts.contains("张三") && texts.contains("13800000000"));

        add.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入银行卡号", toast());
        ((EditText) add.findViewById(R.id.et_card_no)).setText("6222020000000000001");
        add.findViewById(R.id.tv_bank).performClick();
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        add.findViewById(R.id.tv_next).performClick();
        intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(LeaseBankCardSMSVerifyActivity.class.getName(), intent.getComponent().getClassName());

        LeaseBankCardSMSVerifyActivity sms = Robolectric.buildActivity(LeaseBankCardSMSVerifyActivity.class, intent).setup().get();
        Screens.settle(500);
        assertEquals("138****0000", ((TextView) sms.findViewById(R.id.tv_phone)).getText().toString());
        sms.findViewById(R.id.tv_code).performClick();
        Screens.settle(2000);
        assertEquals("验证码已发送到您的手机", toast());
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream()
                .anyMatch(r -> r.path.equals("/api/user/sign_order_map") && r.body.contains("bank_type=CMB")
                        && r.body.contains("card_id=6222020000000000001") && r.body.contains("order_no=LO200")));

        ((EditText) sms.findViewById(R.id.et_code)).setText("123456");
        sms.findViewById(R.id.tv_confirm).performClick();
        Screens.settle(2000);
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream()
                .anyMatch(r -> r.path.equals("/api/user/sign_confirm_map") && r.query.contains("bind_id=B7001")
                        && r.query.contains("verify_code=123456")));
        assertEquals(LeasePayActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
