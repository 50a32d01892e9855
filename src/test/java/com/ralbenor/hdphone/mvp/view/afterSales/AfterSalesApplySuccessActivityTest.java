package com.ralbenor.hdphone.mvp.view.afterSales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * The notice that an after-sales request was sent, opened as the after-sales page opens it: a
 * refund shows its amount, a request without one keeps the refund row hidden.
 */
@RunWith(AppTestRunner.class)
public class AfterSalesApplySuccessActivityTest {

    private static AfterSalesApplySuccessActivity open(String description, String statue, String money) {
        // The after-sales page starts it from its own screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AfterSalesApplySuccessActivity.Companion.start(host, description, statue, money);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(AfterSalesApplySuccessActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheRefundAndHidesItsRowWhenThereIsNone() {
        AfterSalesApplySuccessActivity refund = open("商家将在48小时内处理", "退款申请已提交", "¥128.5");
        assertEquals("退款申请已提交", ((TextView) refund.findViewById(R.id.tvStatue)).getText().toString());
        assertEquals("商家将在48小时内处理", ((TextView) refund.findViewById(R.id.tvDescribetion)).getText().toString());
        assertEquals(View.VISIBLE, refund.findViewById(R.id.llReturnMoney).getVisibility());
        assertEquals("¥128.5", ((TextView) refund.findViewById(R.id.tvReturnMoney)).getText().toString());
        refund.findViewById(R.id.tvKnow).performClick();
        assertTrue(refund.isFinishing());

        AfterSalesApplySuccessActivity repair = open("请寄回商品", "售后申请提交成功", null);
        assertEquals("售后申请提交成功", ((TextView) repair.findViewById(R.id.tvStatue)).getText().toString());
        assertEquals(View.GONE, repair.findViewById(R.id.llReturnMoney).getVisibility());
    }
}
