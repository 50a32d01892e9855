/*
 * Shows past search terms as plain strings in the shared search row layout, with the hot icon
 * always hidden.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;

import java.util.List;

public class LeaseSearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public LeaseSearchHistoryAdapter(@Nullable List<String> data) {
        super(R.layout.lease_layout_search_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivHot = helper.getView(R.id.iv_hot);
        TextView tvText = helper.getView(R.id.tv_text);
        // Hidden on every bind because the layout also serves the explore list, where the icon can
        // be shown.
        ivHot.setVisibility(View.GONE);
        tvText.setText(item);
    }
}
