/*
 * Shows each coupon as a short tag whose text is its reduce amount followed by the "元优惠券" suffix,
 * so a reduce cost of "20" gives "20元优惠券". The item layout's root view must be a TextView, or the
 * cast fails.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;

import java.util.List;

public class LeaseCommodityDetailCouponTagAdapter extends BaseQuickAdapter<LeaseCommodityResponse.Coupon, BaseViewHolder> {

    public LeaseCommodityDetailCouponTagAdapter(@Nullable List<LeaseCommodityResponse.Coupon> data) {
        super(R.layout.lease_layout_commodity_detail_coupon_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseCommodityResponse.Coupon item) {
        ((TextView) helper.itemView).setText(String.format("%s元优惠券", item.getReduce_cost()));
    }
}
