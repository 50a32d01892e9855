/*
 * Binds search-key beans into rows, with the city in one text view and the district plus key in
 * the other.
 */
package com.ralbenor.hdphone.mvp.toolsbox.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.toolsbox.entity.BaiDuSearchKeyBean;

public class BaiDuSearchKeyAdapter extends BaseQuickAdapter<BaiDuSearchKeyBean, BaseViewHolder> {

    @Override
    protected void convert(@NonNull BaseViewHolder helper, @NonNull BaiDuSearchKeyBean item) {
        // The second text is district and key concatenated directly, so "Xihu" and "Lake" become
        // "XihuLake".
        helper.setText(R.id.tv_city, item.getCity())
                .setText(R.id.tv_address, item.getDistrict() + item.getKey());
    }

    protected BaiDuSearchKeyAdapter() {
        super(0);
    }
}
