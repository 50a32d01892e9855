/*
 * Shows recommended seckill search keywords as a plain list with one keyword per search_list_item
 * row, and convert delegates to bindItem.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.SeckillRecommendListBean;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.List;

public class SeckillSearchDataAdapter extends BaseQuickAdapter<SeckillRecommendListBean.DataBean.ItemBean, BaseViewHolder> {

    public SeckillSearchDataAdapter(@Nullable List<SeckillRecommendListBean.DataBean.ItemBean> data) {
        // The data list may be null, and a single layout serves every row.
        super(R.layout.search_list_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SeckillRecommendListBean.DataBean.ItemBean item) {
        bindItem(helper, item);
    }

    public void bindItem(BaseViewHolder helper, SeckillRecommendListBean.DataBean.ItemBean item) {
        // Null items are logged and skipped, so a recycled row keeps whatever keyword it showed
        // before.
        if (item == null) {
            Logger2.d(TAG, "item is null");
            return;
        }
        helper.setText(R.id.tv_keyWord,item.getKeyword());
    }
}
