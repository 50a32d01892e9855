/*
 * Renders each product tag as a text label whose colors depend on the tag id. The id
 * "sale_type_id" gets white text on a red (#ff2600) background, and every other id gets blue
 * (#1890FF) text on a light blue (#d5ebff) background. The recommend adapter uses it for the tags
 * nested inside each product cell.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.ColorTools;

import java.util.List;

public class LeaseCommodityDetailTagAdapter extends BaseQuickAdapter<LeaseCommodityResponse.Tag, BaseViewHolder> {

    public LeaseCommodityDetailTagAdapter(@Nullable List<LeaseCommodityResponse.Tag> data) {
        super(R.layout.lease_layout_commodity_detail_tag_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseCommodityResponse.Tag item) {
        RTextView view = (RTextView) helper.itemView;
        view.setText(item.getName());
        // Both the background and text colors are set on every bind, so a recycled label never
        // keeps the sale colors of a tag it showed earlier.
        view.setBackgroundColorNormal(ColorTools.parseColor("sale_type_id".equals(item.getId()) ? "#ff2600" : "#d5ebff"));
        view.setTextColor(ColorTools.parseColor("sale_type_id".equals(item.getId()) ? "#ffffff" : "#1890FF"));
    }
}
