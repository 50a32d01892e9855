package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.mvp.view.activity.LeaseAfterSalePayActivity;
import com.ralbenor.platformsdk.bean.lease.LeasePayParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The after-sale payment page by its route ("/lease/after/sale/pay") with the web page's pay
 * parameters: the ways to pay come from the backend; paying before one is picked is refused, and
 * the picked way is sent with the after-sale number.
 */
@RunWith(AppTestRunner.class)
public class LeaseAfterSalePayActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void listsTheWaysAndPaysOnlyWithOnePicked() {
        LeasePayParams params = new LeasePayParams();
        params.setOrderNo("AS2001");
        params.setMoney("99.00");
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/lease/after/sale/pay").withSerializable("extra_pay_params", params).navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        LeaseAfterSalePayActivity page = Robolectric.buildActivity(LeaseAfterSalePayActivity.class, intent).setup().get();
        Screens.settle(3000);

        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("99.00") && texts.contains("支付宝支付") && texts.contains("微信支付"));

        page.findViewById(R.id.btn_commit).performClick();
        Screens.settle(1100);
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("no toast", toast);
        String told = Screens.texts(toast.getView());
        assertTrue(told, told.contains("请先选择支付方式"));

        RecyclerView list = page.findViewById(R.id.rv_data);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.settle(1100);
        page.findViewById(R.id.btn_commit).performClick();
        Screens.settle(2000);
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream()
                .anyMatch(r -> r.path.equals("/api/pay/go_after_pay")
                        && r.body.contains("aftersale_id=AS2001") && r.body.contains("payment_id=1")));
    }
}
