/*
 * Fills each row's title and content from a note by casting the two views straight to TextView,
 * rather than going through the holder's setText helper. Both tv_title and tv_content must
 * therefore be TextViews in the item layout.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;

import java.util.List;

public class LeaseCommodityFaqAdapter extends BaseQuickAdapter<LeaseCommodityResponse.Note, BaseViewHolder> {

    public LeaseCommodityFaqAdapter(@Nullable List<LeaseCommodityResponse.Note> data) {
        super(R.layout.lease_layout_commodity_faq_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseCommodityResponse.Note item) {
        ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
        ((TextView) helper.getView(R.id.tv_content)).setText(item.getContent());
    }
}
