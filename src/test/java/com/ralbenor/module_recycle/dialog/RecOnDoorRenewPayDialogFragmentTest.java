package com.ralbenor.module_recycle.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.bean.data.OnDoorRenewOrderDetail;
import com.ralbenor.module_recycle.common.ExchangeOrderhelper;
import com.ralbenor.module_recycle.view.renew.OnDoorRenewOrderDetailActivity;
import com.ralbenor.module_recycle.view.renew.OnDoorRenewOrderDetailAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;

import backend.BackendServer;

/**
 * The on-door renew order (`/recycle/onDoorRenewOrderDetail`, opened from the exchange order list)
 * and its final-payment sheet (`/recycle/onDoorRenewPayDialog`), opened by the order's pay button:
 * the pay ways from the backend, a pay through the chosen one, and the Alipay stand-in's unpaid
 * answer, which closes the sheet as a failed payment.
 */
@RunWith(AppTestRunner.class)
public class RecOnDoorRenewPayDialogFragmentTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void paysTheBalanceThroughTheChosenWayAndClosesWhenUnpaid() {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager()).installPackage(alipay);
        ExchangeOrderhelper.INSTANCE.goOrderDetail(app, "R1001", "2");
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the renew order page did not open", intent);
        OnDoorRenewOrderDetailActivity page =
                Robolectric.buildActivity(OnDoorRenewOrderDetailActivity.class, intent).setup().get();
        Screens.settle(3000);
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("待支付尾款"));

        ViewGroup buttons = page.findViewById(R.id.btn_ll);
        buttons.getChildAt(0).performClick();
        Screens.settle(3000);
        Fragment sheet = page.getSupportFragmentManager().findFragmentByTag("final_pay_dialog");
        assertNotNull("no pay sheet", sheet);
        View root = sheet.requireView();
        texts = Screens.texts(root);
        assertTrue(texts, texts.contains("微信支付"));
        assertTrue(texts, texts.contains("支付宝支付"));

        root.findViewById(R.id.ctv_ali).performClick();
        root.findViewById(R.id.rtv_pay).performClick();
        Screens.settle(3000);
        BackendServer.Request sign = null;
        for (BackendServer.Request r : BackendServer.requests()) {
            if (r.path.equals("/bindnew/order/second_transfer_pay_sign")) sign = r;
        }
        assertNotNull("no pay sign asked for", sign);
        assertTrue(sign.body, sign.body.contains("pay_type=1"));
        assertTrue(sign.body, sign.body.contains("re_order_no=R1001"));
        assertTrue(sign.body, sign.body.contains("pay_money=99.00"));
        assertTrue("the unpaid sheet did not close", sheet.isRemoving() || !sheet.isAdded());
    }

    /**
     * Header rows as the server may send them: a highlight that is not part of the row's title, and
     * a row with a subtitle but no title. Both rows are shown.
     */
    @Test
    public void showsHeaderRowsWhoseHighlightIsNotInTheTitleOrWithNoTitle() {
        Application app = RuntimeEnvironment.getApplication();
        ExchangeOrderhelper.INSTANCE.goOrderDetail(app, "R1001", "2");
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the renew order page did not open", intent);
        OnDoorRenewOrderDetailActivity page =
                Robolectric.buildActivity(OnDoorRenewOrderDetailActivity.class, intent).setup().get();
        Screens.settle(3000);
        OnDoorRenewOrderDetailAdapter adapter = page.getDetailAdapter();
        OnDoorRenewOrderDetail.Data data = adapter.getData().get(0).getData();
        assertNotNull("no order detail", data);

        OnDoorRenewOrderDetail.RenewProcessInfo info = new OnDoorRenewOrderDetail.RenewProcessInfo(null, null, null, Arrays.asList(
                new OnDoorRenewOrderDetail.DestListItem(
                        new OnDoorRenewOrderDetail.DestListSubItem("上门地址", null, null, null, null),
                        new OnDoorRenewOrderDetail.DestListSubItem("深圳市南山区科技园1号", null, "复制", null, "4")),
                new OnDoorRenewOrderDetail.DestListItem(
                        new OnDoorRenewOrderDetail.DestListSubItem("备注", null, null, null, null),
                        new OnDoorRenewOrderDetail.DestListSubItem(null, "上门前电话联系", null, null, null))));
        info.setProcess_txt(Arrays.asList("下单", "上门验机", "支付尾款", "完成"));
        info.setCurrent_process("2");
        info.setStatus_desc("待支付尾款");
        data.setProgress_info(info);
        adapter.notifyDataSetChanged();

        String texts = Screens.texts(Screens.layOut(page.getWindow().getDecorView()));
        assertTrue(texts, texts.contains("深圳市南山区科技园1号"));
        assertTrue(texts, texts.contains("上门前电话联系"));
    }
}
