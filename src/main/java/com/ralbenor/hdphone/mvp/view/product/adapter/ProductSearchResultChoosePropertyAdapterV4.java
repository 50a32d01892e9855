/*
 * Gives the same tag binding as ProductSearchResultChoosePropertyAdapterV3, but over
 * ProductSearchResultTitleTagV4 beans. Type 7 items with an empty title are hidden, and others get
 * a grey rounded background, text rewritten for dashes and a 13sp size. Type 8 is inflated from
 * the empty layout with no binding.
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
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultTitleTagV4;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;

import java.util.List;

public class ProductSearchResultChoosePropertyAdapterV4 extends BaseMultiItemQuickAdapter<ProductSearchResultTitleTagV4, BaseViewHolder> {
    public ProductSearchResultChoosePropertyAdapterV4(List<ProductSearchResultTitleTagV4> data) {
        super(data);
        addItemType(7, R.layout.item_product_search_result_property);
        addItemType(8, R.layout.item_product_search_result_property_empty);
    }

    @Override
    public void convert(BaseViewHolder helper, ProductSearchResultTitleTagV4 item) {
        convertItem(helper,item);
    }

    public void convertItem(BaseViewHolder helper, ProductSearchResultTitleTagV4 item) {
        if (item.getItemType() == 7) {
            TextView tv_choose_property = helper.getView(R.id.tv_choose_property);
            LinearLayout linearLayout = helper.getView(R.id.ll_property_tag);
            String titleTag = item.getTitle();
            // Hiding returns early, so an empty title skips the background and text. Visibility is
            // restored in the else branch because a reused holder may still be hidden from a
            // previous empty item.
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

            // The #C6C6C6 fill with corner radius 11 is created again for each bound tag.
            Drawable bgDrawable = DrawableTools.createSolidCornerDrawable(mContext, ColorTools.parseColor("#C6C6C6"), 11);
            linearLayout.setBackground(bgDrawable);
            // "-500" becomes "0-500". "300-" becomes "300元起", cut at the first dash. A title with
            // both dashes takes only the leading-dash rule.
            if(titleTag.startsWith("-")){
                titleTag = "0"+titleTag;
            } else if (titleTag.endsWith("-")) {
                titleTag = titleTag.substring(0, titleTag.indexOf("-"))+"元起";
            }
            tv_choose_property.setText(titleTag);
            // Size is in sp, the unit setTextSize(float) uses.
            tv_choose_property.setTextSize(13);

        }
    }
}
