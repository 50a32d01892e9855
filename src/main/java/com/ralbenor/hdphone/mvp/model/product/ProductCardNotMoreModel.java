/*
 * Binds the not-more card (ProductItemCardViewV13) for a ProductSearchResult without reading any
 * of the item's fields. bindData only clears the card's background and makes it span every column
 * when it sits in a staggered grid.
 */
package com.ralbenor.hdphone.mvp.model.product;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewV13;

public class ProductCardNotMoreModel extends BaseProductCardChain {

    @Override
    public int getItemType() {
        return 20;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.product_item_not_more;
    }

    @Override
    public void convert(BaseViewHolder holder, OnProductResultType item, OnItemClickListener onItemClickListener) {
        // The cast still throws ClassCastException for an item of another class, even though none
        // of the item's fields are used.
        ProductSearchResultBean.ProductSearchResult productSearchResult = (ProductSearchResultBean.ProductSearchResult) item;
        bindData(holder, productSearchResult, (OnItemClickListener<ProductSearchResultBean.ProductSearchResult>) onItemClickListener);
    }

    public void bindData(BaseViewHolder holder, final ProductSearchResultBean.ProductSearchResult item, final OnItemClickListener<ProductSearchResultBean.ProductSearchResult> onItemClickListener) {
        ProductItemCardViewV13 productItemCardView13 = holder.getView(R.id.card_not_more);
        // Background color 0 is transparent. The span change below applies only when the card has
        // StaggeredGridLayoutManager params, and other layout managers leave the card untouched.
        productItemCardView13.setBackgroundColor(0);
        if (productItemCardView13.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) productItemCardView13.getLayoutParams()).setFullSpan(true);
        }
    }

}
