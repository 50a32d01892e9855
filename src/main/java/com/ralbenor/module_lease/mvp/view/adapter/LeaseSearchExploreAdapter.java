/*
 * Shows suggested search entries, one product name per row, with a hot icon only when the entry's
 * is_hot value is the string "1". It uses the same row layout as the search history list.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.SearchExploreResponse;

import java.util.List;

public class LeaseSearchExploreAdapter extends BaseQuickAdapter<SearchExploreResponse.Data, BaseViewHolder> {
    public LeaseSearchExploreAdapter(@Nullable List<SearchExploreResponse.Data> data) {
        super(R.layout.lease_layout_search_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchExploreResponse.Data item) {
        ImageView ivHot = helper.getView(R.id.iv_hot);
        TextView tvText = helper.getView(R.id.tv_text);
        // Any value other than "1", null included, hides the icon, and it is set on every bind so
        // recycled rows never keep it.
        ivHot.setVisibility("1".equals(item.getIs_hot()) ? View.VISIBLE : View.GONE);
        tvText.setText(item.getProduct_name());
    }
}
