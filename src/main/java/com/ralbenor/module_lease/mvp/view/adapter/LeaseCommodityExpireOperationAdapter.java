/*
 * Binds each note's title and content into the tv_title and tv_content fields of one row. The same
 * Note type is bound with the same two fields by the FAQ and service intro adapters, which differ
 * only in their item layouts.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;

import java.util.List;

public class LeaseCommodityExpireOperationAdapter extends BaseQuickAdapter<LeaseCommodityResponse.Note, BaseViewHolder> {

    public LeaseCommodityExpireOperationAdapter(@Nullable List<LeaseCommodityResponse.Note> data) {
        super(R.layout.lease_layout_commodity_expire_operation_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseCommodityResponse.Note item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
    }
}
