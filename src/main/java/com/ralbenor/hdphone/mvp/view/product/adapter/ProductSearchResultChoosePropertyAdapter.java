/*
 * Shows each ProductSearchResultTitleTag as a grey rounded tag. Type 7 is styled and given its
 * text, while type 8 is inflated from an empty layout and never bound. Titles that start or end
 * with a dash are rewritten before display.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultTitleTag;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;

import java.util.List;

public class ProductSearchResultChoosePropertyAdapter extends BaseMultiItemQuickAdapter<ProductSearchResultTitleTag, com.chad.library.adapter.base.BaseViewHolder> {
    public ProductSearchResultChoosePropertyAdapter(List<ProductSearchResultTitleTag> data) {
        super(data);
        addItemType(7, R.layout.item_product_search_result_property);
        addItemType(8, R.layout.item_product_search_result_property_empty);
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, ProductSearchResultTitleTag item) {
        convertItem(helper,item);
    }

    public void convertItem(com.chad.library.adapter.base.BaseViewHolder helper, ProductSearchResultTitleTag item) {
        if (item.getItemType() == 7) {
            LinearLayout linearLayout = helper.getView(R.id.ll_property_tag);
            // The #C6C6C6 fill with corner radius 11 is rebuilt on every bind.
            Drawable bgDrawable = DrawableTools.createSolidCornerDrawable(mContext, ColorTools.parseColor("#C6C6C6"), 11);
            linearLayout.setBackground(bgDrawable);
            TextView tv_choose_property = helper.getView(R.id.tv_choose_property);
            String titleTag = item.getTitleTag();
            // A leading dash gets a 0 in front, so "-500" becomes "0-500". A trailing dash keeps
            // the text before the first dash and appends 元起, so "300-" becomes "300元起". A title
            // with both dashes takes only the first rewrite.
            if(titleTag.startsWith("-")){
                titleTag = "0"+titleTag;
            } else if (titleTag.endsWith("-")) {
                titleTag = titleTag.substring(0, titleTag.indexOf("-"))+"元起";
            }
            tv_choose_property.setText(titleTag);
        }
    }
}
