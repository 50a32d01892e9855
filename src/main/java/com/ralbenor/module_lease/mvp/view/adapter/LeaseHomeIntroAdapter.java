/*
 * Fills each intro tag cell with the tag's image and title. The cell has no click handling, and
 * LeaseHomeAdapter only creates this adapter or replaces its data.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseHomeResponse;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;

import java.util.List;

/**
 * 首页-简介
 */
public class LeaseHomeIntroAdapter extends BaseQuickAdapter<LeaseHomeResponse.Tag, BaseViewHolder> {

    public LeaseHomeIntroAdapter(@Nullable List<LeaseHomeResponse.Tag> data) {
        super(R.layout.lease_item_home_intro_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseHomeResponse.Tag item) {
        // Both views are looked up by ID inside lease_item_home_intro_item.
        ImageView imageView = helper.getView(R.id.imageView);
        TextView textView = helper.getView(R.id.textView);
        ImageLoaderV4.getInstance().displayImage(mContext, item.getImg_url(), imageView);
        textView.setText(item.getTitle());
    }
}
