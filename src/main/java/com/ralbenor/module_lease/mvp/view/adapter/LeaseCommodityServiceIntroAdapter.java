/*
 * Shows each note's title and content in two text fields of a service intro row. The binding is
 * the same as the other title and content note adapters, and only the layout differs.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;

import java.util.List;

public class LeaseCommodityServiceIntroAdapter extends BaseQuickAdapter<LeaseCommodityResponse.Note, BaseViewHolder> {

    public LeaseCommodityServiceIntroAdapter(@Nullable List<LeaseCommodityResponse.Note> data) {
        super(R.layout.lease_layout_commodity_service_intro_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseCommodityResponse.Note item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
    }
}
