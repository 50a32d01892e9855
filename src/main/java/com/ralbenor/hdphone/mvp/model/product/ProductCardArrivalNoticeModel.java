/*
 * Binds the arrival notice card shown among product search results, as a BaseProductCardChain
 * subclass. convert casts the item to ProductSearchResult and passes it to bindArrivalNotice. That
 * method stretches the card across every column of a staggered grid, clears its background and
 * registers the notice button for child clicks. getItemType and getLayoutRes tie the card to its
 * row.
 */
package com.ralbenor.hdphone.mvp.model.product;

import android.graphics.Color;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewV14;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProductCardArrivalNoticeModel extends BaseProductCardChain {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void convert(final BaseViewHolder helper, OnProductResultType t, OnItemClickListener listener) {
        if (PatchProxy.proxy(new Object[]{helper, t, listener}, this, changeQuickRedirect, false, 7211, new Class[]{BaseViewHolder.class, OnProductResultType.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Items routed here must be ProductSearchResult instances, or this cast throws
        // ClassCastException.
        bindArrivalNotice(helper, (ProductSearchResultBean.ProductSearchResult) t, listener);
    }

    public void bindArrivalNotice(final BaseViewHolder helper, ProductSearchResultBean.ProductSearchResult productBean, final OnItemClickListener<ProductSearchResultBean.ProductSearchResult> listener) {
        if (PatchProxy.proxy(new Object[]{helper, productBean, listener}, this, changeQuickRedirect, false, 7210, new Class[]{BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductItemCardViewV14 cardViewV2 = helper.getView(R.id.card_arrival_notice);
        // Only a staggered grid supplies these params; under any other layout manager the card
        // keeps its normal span.
        if (cardViewV2.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) cardViewV2.getLayoutParams();
            layoutParams.setFullSpan(true);
        }
        cardViewV2.setBackgroundColor(Color.TRANSPARENT);
        // Taps on tv_notice are reported through the adapter's item-child click callback.
        helper.addOnClickListener(R.id.tv_notice);
        cardViewV2.setData(null);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.product_item_arrival_notice;
    }

    @Override
    public int getItemType() {
        return 15;
    }
}
