/*
 * Binds each search-key bean into a list row, with its city in one text view and its district
 * followed by its key in another.
 */
package com.ralbenor.hdphone.mvp.toolsbox.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.toolsbox.entity.BaiDuSearchKeyBean;

public class BaiDuSearchHistoryAdapter extends BaseQuickAdapter<BaiDuSearchKeyBean, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, @NonNull BaiDuSearchKeyBean item) {
        // District and key are joined with no separator, so "Xihu" and "Lake" show as "XihuLake".
        helper.setText(R.id.tv_city, item.getCity())
                .setText(R.id.tv_address, item.getDistrict() + item.getKey());
    }

    protected BaiDuSearchHistoryAdapter() {
        super(0);
    }
}
