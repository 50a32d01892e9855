/*
 * Lists product parameters as rows of key and value, with a divider under each row.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;

import java.util.List;

public class LeaseCommodityParamsAdapter extends BaseQuickAdapter<LeaseCommodityResponse.ProductPram, BaseViewHolder> {

    public LeaseCommodityParamsAdapter(@Nullable List<LeaseCommodityResponse.ProductPram> data) {
        super(R.layout.lease_layout_commodity_params_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseCommodityResponse.ProductPram item) {
        helper.setText(R.id.tv_title, item.getKey());
        helper.setText(R.id.tv_content, item.getValue());
        if (mData != null) {
            // BaseViewHolder.setGone shows the view when passed true, so the divider appears under
            // every row except the last; with five items, positions 0 to 3 show it and position 4
            // hides it.
            helper.setGone(R.id.view_divider, helper.getAdapterPosition() != mData.size() - 1);
        }
    }
}
