package com.ralsavex.uilib.dialog.module;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.uilib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The newcomer dialog's coupon row shows a cents coupon as whole yuan behind the currency sign.
 */
@RunWith(AppTestRunner.class)
public class LuxuryCouponAdapterTest {

    @Test
    public void aCentsCouponShowsWholeYuanBehindTheCurrencySign() {
        LuxuryNewComerDialogV2.DialogParams.CouponInfo coupon = new LuxuryNewComerDialogV2.DialogParams.CouponInfo();
        coupon.setNumberType("1");
        coupon.setNumber("1999");
        LuxuryCouponAdapter adapter = new LuxuryCouponAdapter();
        adapter.updateData(Collections.singletonList(coupon));

        LuxuryCouponAdapter.CouponViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);

        assertEquals("19", ((TextView) holder.itemView.findViewById(R.id.tv_number_value)).getText().toString());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tv_currency_symbol).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.tv_percent_symbol).getVisibility());
    }
}
