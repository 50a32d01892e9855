package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.params.PayParams;
import com.ralbenor.module_lease.mvp.view.activity.LeasePayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * The rent payment page as the renewal page opens it (pay parameters with pay source 3): the ways
 * to pay come from the backend, and the picked way is sent with the order and the amount to the
 * renewal payment.
 */
@RunWith(AppTestRunner.class)
public class LeasePayActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void listsTheWaysAndPaysTheRenewalWithThePickedOne() {
        PayParams params = new PayParams();
        params.setOrderNo("LR2001");
        params.setPayMoney("99.00");
        params.setTitle("支付");
        params.setPaySource(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeasePayActivity.class)
                .putExtra("extra_pay_params", params);
        LeasePayActivity page = Robolectric.buildActivity(LeasePayActivity.class, intent).setup().get();
        Screens.settle(3000);

        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("99.00") && texts.contains("支付宝支付") && texts.contains("微信支付"));

        RecyclerView list = page.findViewById(R.id.rv_data);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.settle(1100);
        page.findViewById(R.id.btn_commit).performClick();
        Screens.settle(2000);
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream()
                .anyMatch(r -> r.path.equals("/api/pay/relet_lease_pay") && r.body.contains("order_no=LR2001")
                        && r.body.contains("payment_id=1") && r.body.contains("pay_amount=99.00")));
    }
}
