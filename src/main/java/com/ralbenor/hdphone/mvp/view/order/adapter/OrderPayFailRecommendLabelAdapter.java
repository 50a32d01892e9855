/*
 * Binds one tag label inside a recommended-product card, styling the tag with id "-1" apart from
 * all other tags.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.OrderPayFailBean;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderPayFailRecommendLabelAdapter extends BaseQuickAdapter<OrderPayFailBean.TagBean, BaseViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OrderPayFailRecommendLabelAdapter() {
        super(R.layout.order_recycle_item_fail_recommend_label);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderPayFailBean.TagBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14571, new Class[]{BaseViewHolder.class, OrderPayFailBean.TagBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entry leaves the recycled label as it was last bound.
        if (item == null) {
            return;
        }

        RTextView tvLabel = helper.getView(R.id.tv_label);
        // Id "-1" marks the tag that OrderPayFailRecommendAdapter prepends; it gets white text on
        // "#ff2600", while every other tag gets "#1890FF" text on "#D5EBFF".
        if ("-1".equals(item.getId())) {
            tvLabel.setBackgroundColorNormal(Color.parseColor("#ff2600"));
            tvLabel.setTextColor(Color.WHITE);
        } else {
            tvLabel.setBackgroundColorNormal(Color.parseColor("#D5EBFF"));
            tvLabel.setTextColor(Color.parseColor("#1890FF"));
        }

        tvLabel.setText(item.getName());
    }
}
