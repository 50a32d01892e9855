/*
 * Gives the same grey tag binding as ProductSearchResultChoosePropertyAdapter, but over
 * ProductSearchResultTitleTagV3 beans read through getTitle. Type 7 tags with an empty title are
 * hidden, and shown tags get a 13sp text size. Type 8 keeps its empty layout and is never bound.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultTitleTagV3;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;

import java.util.List;

public class ProductSearchResultChoosePropertyAdapterV3 extends BaseMultiItemQuickAdapter<ProductSearchResultTitleTagV3, com.chad.library.adapter.base.BaseViewHolder> {
    public ProductSearchResultChoosePropertyAdapterV3(List<ProductSearchResultTitleTagV3> data) {
        super(data);
        addItemType(7, R.layout.item_product_search_result_property);
        addItemType(8, R.layout.item_product_search_result_property_empty);
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, ProductSearchResultTitleTagV3 item) {
        convertItem(helper,item);
    }

    public void convertItem(com.chad.library.adapter.base.BaseViewHolder helper, ProductSearchResultTitleTagV3 item) {
        if (item.getItemType() == 7) {
            TextView tv_choose_property = helper.getView(R.id.tv_choose_property);
            LinearLayout linearLayout = helper.getView(R.id.ll_property_tag);
            String titleTag = item.getTitle();
            // An empty or null title hides the item, its container and its text, then returns
            // before any styling. The else branch makes all three visible again, because holders
            // are reused and may arrive hidden from an earlier empty item.
            if (TextUtils.isEmpty(titleTag)){
                helper.itemView.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
                tv_choose_property.setVisibility(View.GONE);
                return;
            }else {
                helper.itemView.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
                tv_choose_property.setVisibility(View.VISIBLE);
            }

            Drawable bgDrawable = DrawableTools.createSolidCornerDrawable(mContext, ColorTools.parseColor("#C6C6C6"), 11);
            linearLayout.setBackground(bgDrawable);
            // Dash rewrite: "-500" becomes "0-500", and "300-" becomes "300元起" by keeping the text
            // before the first dash. Only the first rule that matches applies.
            if(titleTag.startsWith("-")){
                titleTag = "0"+titleTag;
            } else if (titleTag.endsWith("-")) {
                titleTag = titleTag.substring(0, titleTag.indexOf("-"))+"元起";
            }
            tv_choose_property.setText(titleTag);
            // setTextSize(float) takes sp, so the tag scales with the system font setting.
            tv_choose_property.setTextSize(13);

        }
    }
}
