/*
 * Renders each note as one line of text using only its title. The note's content is not shown
 * here, unlike the other Note-based adapters, which bind both fields.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;

import java.util.List;

public class LeaseCommodityDetailServiceAdapter extends BaseQuickAdapter<LeaseCommodityResponse.Note, BaseViewHolder> {

    public LeaseCommodityDetailServiceAdapter(@Nullable List<LeaseCommodityResponse.Note> data) {
        super(R.layout.lease_layout_commodity_detail_service_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseCommodityResponse.Note item) {
        TextView textView = helper.getView(R.id.textView);
        textView.setText(item.getTitle());
    }
}
