/*
 * Lists search suggestions as a product name beside a monthly price shown as "¥" plus the price
 * plus "/月". The price string goes into the text unchanged, so "99" shows as "¥99/月".
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.SearchRelatedResponse;

import java.util.List;

public class LeaseSearchRelatedAdapter extends BaseQuickAdapter<SearchRelatedResponse.Data, BaseViewHolder> {
    public LeaseSearchRelatedAdapter(@Nullable List<SearchRelatedResponse.Data> data) {
        super(R.layout.lease_layout_search_related_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRelatedResponse.Data item) {
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvText = helper.getView(R.id.tv_text);
        // The value is inserted as given, with no rounding or formatting.
        tvPrice.setText(String.format("%s%s/月", "¥", item.getDefault_month_price()));
        tvText.setText(item.getProduct_name());
    }
}
