/*
 * Builds one tag view per recommended search keyword for a flow layout, showing the item's keyword
 * in an RTextView.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ralbenor.autoflowlayout.FlowAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.SeckillRecommendListBean;
import com.ralbenor.platformsdk.ui.base.view.RTextView;

import java.util.List;

public class SeckillSearchAutoFlowAdapter extends FlowAdapter<SeckillRecommendListBean.DataBean.ItemBean> {
    public SeckillSearchAutoFlowAdapter(Context context, List<SeckillRecommendListBean.DataBean.ItemBean> mData) {
        super(context, mData);
    }

    @Override
    public View getView(final int position) {
        // A fresh view is inflated on every call, and with no parent the root's layout_ attributes
        // are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.seckill_search_flow_item, null);
        RTextView tvTag = (RTextView) view.findViewById(R.id.tv_tag);
        // A null item leaves the tag showing the layout's own text.
        if (getItem(position) != null) {
            tvTag.setText(getItem(position).getKeyword());
        }
        return view;
    }
}
