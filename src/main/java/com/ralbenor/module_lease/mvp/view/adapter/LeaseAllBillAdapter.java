/*
 * Renders one row per bill with its creation time and a title built from the finished and total
 * instalment counts and the product name. The price column shows either the outstanding total or a
 * settled label. A bill whose finished count equals its total is greyed out.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.AllBillListResponse;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.List;

public class LeaseAllBillAdapter extends BaseQuickAdapter<AllBillListResponse.BillItem, BaseViewHolder> {

    public LeaseAllBillAdapter(@Nullable List<AllBillListResponse.BillItem> data) {
        super(R.layout.lease_layout_all_bill_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllBillListResponse.BillItem item) {
        TextView tvCreateTime = helper.getView(R.id.tv_create_time);
        TextView tvLeasePrice = helper.getView(R.id.tv_lease_price);
        TextView tvName = helper.getView(R.id.tv_name);

        tvCreateTime.setText(item.getCreate_at());
        // With finish_lease "2", lease "6" and product name "Phone", the title reads 【2/6期】Phone.
        tvName.setText(String.format("【%s/%s期】%s", item.getFinish_lease(), item.getLease(), item
                .getProduct_name()));
        // The counts are compared as strings, so "6" against "6" marks the bill settled. A null
        // finish_lease becomes empty here and counts as settled only if lease is also empty.
        if (StringUtils.nullToEmpty(item.getFinish_lease()).equals(item.getLease())) {
            tvLeasePrice.setText("已结清");
            tvLeasePrice.setTextColor(ColorTools.parseColor("#999999"));
            tvName.setTextColor(ColorTools.parseColor("#999999"));
        } else {
            // An unsettled bill shows its total after a yen sign, so "1200" becomes ¥1200, and the
            // row gets the darker text colours.
            tvLeasePrice.setText(String.format("%s%s", "¥", item.getTotal_lease_price()));
            tvLeasePrice.setTextColor(ColorTools.parseColor("#262626"));
            tvName.setTextColor(ColorTools.parseColor("#333333"));
        }
    }
}
