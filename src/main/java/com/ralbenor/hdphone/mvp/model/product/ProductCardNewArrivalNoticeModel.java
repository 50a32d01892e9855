/*
 * Binds a full-width arrival-notice card (ProductItemCardViewV16) for a ProductSearchResult.
 * bindData makes the card span every column when it sits in a staggered grid and clears its
 * background. It then passes the item's internet flag to the card and registers the notice button
 * as a child click target before calling setData with null.
 */
package com.ralbenor.hdphone.mvp.model.product;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewV16;

public class ProductCardNewArrivalNoticeModel extends BaseProductCardChain {

    @Override
    public int getItemType() {
        return 26;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.product_item_new_arrival_notice;
    }

    @Override
    public void convert(BaseViewHolder holder, OnProductResultType item, OnItemClickListener onItemClickListener) {
        ProductSearchResultBean.ProductSearchResult productSearchResult = (ProductSearchResultBean.ProductSearchResult) item;
        bindData(holder, productSearchResult, (OnItemClickListener<ProductSearchResultBean.ProductSearchResult>) onItemClickListener);
    }

    public void bindData(BaseViewHolder holder, ProductSearchResultBean.ProductSearchResult item, final OnItemClickListener<ProductSearchResultBean.ProductSearchResult> onItemClickListener) {
        ProductItemCardViewV16 productItemCardView16 = holder.getView(R.id.product_card_16);
        // The instanceof check guards the cast, because the card has StaggeredGridLayoutManager
        // params only under that layout manager. Under any other manager the span is left alone.
        if (productItemCardView16.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) productItemCardView16.getLayoutParams()).setFullSpan(true);
        }
        // Color value 0 is fully transparent.
        productItemCardView16.setBackgroundColor(0);
        productItemCardView16.setArrivalNotice(item.isInternetOk());
        // Taps on new_tv_notice reach the adapter's item child click listener, not the
        // onItemClickListener parameter.
        holder.addOnClickListener(R.id.new_tv_notice);
        productItemCardView16.setData(null);
    }

}
