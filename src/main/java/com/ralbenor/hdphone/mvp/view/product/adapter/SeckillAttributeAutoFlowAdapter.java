/*
 * Supplies FlowAdapter views for an item's attribute params, inflating one tag layout per position
 * and showing that param's name. The constructor passes null to the base class, so no data is set
 * at construction.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.autoflowlayout.FlowAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.SeckillSearchAndRemindResultBean;

public class SeckillAttributeAutoFlowAdapter extends FlowAdapter<SeckillSearchAndRemindResultBean.ItemBean.ParamBean> {

    @Override
    public View getView(int position) {
        // A fresh view is inflated on every call, without a parent, for the flow layout to place.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.seckill_attribute_flow_item, null, false);
        ((TextView) rootView.findViewById(R.id.tv_tag)).setText(getItem(position).getParam_name());
        return rootView;
    }

    protected SeckillAttributeAutoFlowAdapter() {
        super(null);
    }
}
