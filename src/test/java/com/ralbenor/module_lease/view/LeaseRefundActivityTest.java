package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseOrderDetailInfoBean;
import com.ralbenor.module_lease.mvp.view.activity.LeaseRefundActivity;
import com.ralbenor.module_lease.mvp.view.dialog.LeaseRefundReasonDialog;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The refund request of a shipped order, opened as the order detail's refund button opens it
 * (the order's basic info): the reasons come from the backend; sending without a reason is
 * refused, a picked reason goes with the order to the after-sale request.
 */
@RunWith(AppTestRunner.class)
public class LeaseRefundActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void asksForAReasonThenSendsTheRefund() {
        LeaseOrderDetailInfoBean.DataBean.GoodsInfoBean.BasicInfoBean basicInfo = JsonUtils.fromJson(
                "{\"goods_name\":\"iPhone 14 Pro 256G 暗紫色\",\"spec_name\":\"暗紫色 256G\",\"order_no\":\"LO123\"}",
                LeaseOrderDetailInfoBean.DataBean.GoodsInfoBean.BasicInfoBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaseRefundActivity.class)
                .putExtra("basic_info", basicInfo);
        LeaseRefundActivity page = Robolectric.buildActivity(LeaseRefundActivity.class, intent).setup().get();
        Screens.settle(3000);
        assertTrue(Screens.texts(page.getWindow().getDecorView()), Screens.texts(page.getWindow().getDecorView())
                .contains("规格: 暗紫色 256G"));

        page.findViewById(R.id.btn_commit).performClick();
        Screens.settle(300);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast2_msg);
        assertEquals("请选择退款原因", toast.getText().toString());

        page.findViewById(R.id.cl_reason).performClick();
        Screens.settle(300);
        LeaseRefundReasonDialog dialog = (LeaseRefundReasonDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof LeaseRefundReasonDialog).findFirst().get();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("不想租了", ((TextView) page.findViewById(R.id.tv_reason)).getText().toString());
        page.findViewById(R.id.btn_commit).performClick();
        Screens.settle(2000);
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream()
                .anyMatch(r -> r.path.equals("/api/aftersale/after_create") && r.body.contains("order_no=LO123")
                        && r.body.contains("cate_two_id=31")));
    }
}
