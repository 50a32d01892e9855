package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.params.PayParams;
import com.ralbenor.module_lease.mvp.view.activity.LeaseOrderStatusActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeasePayActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeasePayCompleteActivity;
import com.ralbenor.platformsdk.logic.core.alipay.AliPayResult;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * The first payment of an order, on the pay page as the order detail's pay button opens it (order
 * status 0, pay source 1): Alipay's stand-in answers unpaid, which the page tells; once the
 * test's own Alipay answer says paid, the payment complete page opens, counts down and leads to
 * the order status page.
 */
@RunWith(AppTestRunner.class)
public class LeasePayCompleteActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void unpaidStaysThenAPaidAnswerOpensTheCompletePage() {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        alipay.applicationInfo = new ApplicationInfo();
        alipay.applicationInfo.packageName = alipay.packageName;
        Shadows.shadowOf(app.getPackageManager()).installPackage(alipay);
        PayParams params = new PayParams();
        params.setOrderNo("LO123");
        params.setOrderStatus("0");
        params.setPayMoney("399");
        params.setPaySource(1);
        params.setTitle("首期应付款");
        Intent intent = new Intent(app, LeasePayActivity.class).putExtra("extra_pay_params", params);
        LeasePayActivity page = Robolectric.buildActivity(LeasePayActivity.class, intent).setup().get();
        Screens.settle(3000);
        RecyclerView list = page.findViewById(R.id.rv_data);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.settle(1100);
        page.findViewById(R.id.btn_commit).performClick();
        Screens.settleUntil(() -> ShadowToast.getLatestToast() != null, 5000);
        assertEquals("还没有支付成功哦~", Screens.texts(ShadowToast.getLatestToast().getView()).trim());

        // Alipay's answer for a payment made, posted as PayUtils posts the SDK's answer.
        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        RxBusEvent event = new RxBusEvent();
        event.code = 12289;
        event.data = new AliPayResult(paid);
        RxBus.post(event);
        Screens.settle(500);
        Intent complete = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("paying opens no page", complete);
        assertEquals(LeasePayCompleteActivity.class.getName(), complete.getComponent().getClassName());

        LeasePayCompleteActivity done = Robolectric.buildActivity(LeasePayCompleteActivity.class, complete).setup().get();
        Screens.settle(500);
        assertTrue(Screens.texts(done.getWindow().getDecorView()).contains("确定("));
        Screens.settleUntil(() -> done.findViewById(R.id.btn_confirm).isEnabled(), 6000);
        done.findViewById(R.id.btn_confirm).performClick();
        Screens.settle(500);
        Intent status = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(LeaseOrderStatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals("0003", status.getStringExtra("code"));
        assertEquals("LO123", status.getStringExtra("orderNo"));
    }
}
