/*
 * Renders one spec value as a selectable label. A selected value gets the selected background with
 * white text, and other values get the unselected background with grey #999999 text. The selection
 * flag lives on the item itself and is changed by the spec list adapter, which then refreshes this
 * adapter.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;
import com.ralbenor.platformsdk.util.ColorTools;

import java.util.List;

public class LeaseCommoditySpecAdapter extends BaseQuickAdapter<LeaseCommodityResponse.ProductSpecValue, BaseViewHolder> {

    public LeaseCommoditySpecAdapter(@Nullable List<LeaseCommodityResponse.ProductSpecValue> data) {
        super(R.layout.lease_layout_commodity_detail_spec_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseCommodityResponse.ProductSpecValue item) {
        TextView view = (TextView) helper.itemView;
        view.setText(item.getSp_value_name());
        if (item.isSelected()) {
            view.setBackgroundResource(R.drawable.lease_commodity_spec_selected_bg);
            // The value 0xffffffff is opaque white in ARGB form.
            view.setTextColor(0xffffffff);
        } else {
            view.setBackgroundResource(R.drawable.lease_commodity_spec_unselected_bg);
            view.setTextColor(ColorTools.parseColor("#999999"));
        }
    }
}
