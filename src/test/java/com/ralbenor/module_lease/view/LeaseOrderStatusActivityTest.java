package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.mvp.view.activity.LeaseOrderStatusActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The order status page as the order check opens it when no order may be placed (code, message and
 * the server's page), and as the pay result opens it after paying (code and order number).
 */
@RunWith(AppTestRunner.class)
public class LeaseOrderStatusActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void tellsWhyNoOrderAndWhatWasPaid() {
        Intent refused = new Intent(RuntimeEnvironment.getApplication(), LeaseOrderStatusActivity.class)
                .putExtra("code", "4002").putExtra("msg", "您有一笔订单尚未完成").putExtra("jump_url", "https://m.example/lease/orders");
        LeaseOrderStatusActivity page = Robolectric.buildActivity(LeaseOrderStatusActivity.class, refused).setup().get();
        Screens.settle(500);
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("暂时无法下单") && texts.contains("您有一笔订单尚未完成") && texts.contains("去查看"));
        assertEquals(View.GONE, page.findViewById(R.id.ic_icon).getVisibility());

        Intent paid = new Intent(RuntimeEnvironment.getApplication(), LeaseOrderStatusActivity.class)
                .putExtra("code", "0003").putExtra("msg", "已支付成功").putExtra("orderNo", "L100");
        page = Robolectric.buildActivity(LeaseOrderStatusActivity.class, paid).setup().get();
        Screens.settle(500);
        texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("支付成功") && texts.contains("已支付成功") && texts.contains("查看订单"));
        page.findViewById(R.id.tv_go_back).performClick();
        Screens.settle(500);
        assertTrue(page.isFinishing());
    }
}
