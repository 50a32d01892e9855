/*
 * Binds tag labels to an RTextView item, coloring the background and text from hex strings that
 * may lack the leading "#". When a color is missing, the background becomes transparent and the
 * text uses the layout's original colors, so recycled rows show no leftover colors.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.platformsdk.ui.base.view.RTextView;

public class ProductDetailLabelAdapter extends BaseQuickAdapter<CommodityDetailBean.DataBean.TextBean, BaseViewHolder> {
    /**
     * Captured from the first bound view before any color is set, so it holds the layout's own
     * text colors.
     */
    private ColorStateList mDefaultTextColors;

    public ProductDetailLabelAdapter() {
        super(R.layout.product_recycle_item_label);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityDetailBean.DataBean.TextBean item) {
        if (item == null) return;
        RTextView tvLabel = (RTextView) helper.itemView;
        if (mDefaultTextColors == null) {
            mDefaultTextColors = tvLabel.getTextColors();
        }
        tvLabel.setText(item.getTag_name());
        String bgColor = item.getColor();
        if (!TextUtils.isEmpty(bgColor)) {
            // "FF0000" becomes "#FF0000". A string Color.parseColor can't read throws
            // IllegalArgumentException.
            if (!bgColor.contains("#")) {
                bgColor = "#" + bgColor;
            }
            // An empty color clears the background, so recycled holders do not keep a previous one.
            tvLabel.setBackgroundColorNormal(Color.parseColor(bgColor));
        } else {
            tvLabel.setBackgroundColorNormal(Color.TRANSPARENT);
        }
        String textColor = item.getFont_color();
        if (!TextUtils.isEmpty(textColor)) {
            if (!textColor.contains("#")) {
                textColor = "#" + textColor;
            }
            tvLabel.setTextColor(Color.parseColor(textColor));
        } else {
            // Restores the saved colors, because setTextColor on an earlier row would otherwise
            // persist after recycling.
            tvLabel.setTextColor(mDefaultTextColors);
        }
    }
}
