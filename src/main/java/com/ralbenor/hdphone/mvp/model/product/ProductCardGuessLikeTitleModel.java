/*
 * Binds a bold section title row for a ProductSearchResult. convert casts the generic item and
 * listener to their search-result types and passes them to bindTitle. bindTitle writes the item's
 * content into tv_title in bold, then hands the row view to
 * ProductSearchResultCoreHelper.setFullSpan2.
 */
package com.ralbenor.hdphone.mvp.model.product;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;

public class ProductCardGuessLikeTitleModel extends BaseProductCardChain {

    @Override
    public int getItemType() {
        return 35;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.mine_title_you_may_like;
    }

    @Override
    public void convert(BaseViewHolder holder, OnProductResultType item, OnItemClickListener onItemClickListener) {
        // convert assumes the item is a ProductSearchResult; an item of any other class throws
        // ClassCastException here.
        ProductSearchResultBean.ProductSearchResult productSearchResult = (ProductSearchResultBean.ProductSearchResult) item;
        bindTitle(holder, productSearchResult, (OnItemClickListener<ProductSearchResultBean.ProductSearchResult>) onItemClickListener);
    }

    public void bindTitle(BaseViewHolder holder, ProductSearchResultBean.ProductSearchResult item, final OnItemClickListener<ProductSearchResultBean.ProductSearchResult> onItemClickListener) {
        // Any exception while finding or filling the title is printed and swallowed, so
        // setFullSpan2 below still runs for the row.
        try {
            TextView tvHint = (TextView) holder.getView(R.id.tv_title);
            tvHint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvHint.setText(item.getContent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ProductSearchResultCoreHelper.setFullSpan2(holder.itemView);
    }
}
