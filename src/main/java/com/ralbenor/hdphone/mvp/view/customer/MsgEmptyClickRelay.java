/*
 * Adapts a MsgEmptyFragment to the search-result content adapter's click listener. Brand,
 * card-child, banner and item-child clicks go to the static methods of
 * ProductSearchResultContentClickHandlers, with this relay as the first argument. Plain item
 * clicks go to MsgEmptyFragment.onItemClick with the held fragment.
 */
package com.ralbenor.hdphone.mvp.view.customer;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentAdapter;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentClickHandlers;

public final class MsgEmptyClickRelay implements ProductSearchResultContentAdapter.OnItemClickListener {
    /**
     * Target of plain item clicks only; the other callbacks pass the relay itself, not this field,
     * to their handler.
     */
    public final MsgEmptyFragment fragment;

    public MsgEmptyClickRelay(MsgEmptyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBrandClick(View view, int position, ProductSearchResultBrandBean.RecommendBrandInfo info, BaseQuickAdapter adapter) {
        ProductSearchResultContentClickHandlers.onBrandClick(this, view, position, info, adapter);
    }

    @Override
    public void onCardChildClick(View view, int position, int childId, Object data) {
        // Card child clicks are sent to the handler's onItemClick, with the child view id passed
        // along with the data.
        ProductSearchResultContentClickHandlers.onItemClick(this, view, position, childId, data);
    }

    @Override
    public void onBannerClick(ProductSearchResultBrandBean.ListActivityFilter filter) {
        ProductSearchResultContentClickHandlers.onFilterClick(this, filter);
    }

    @Override
    public void onItemChildClick(View view, int position, Object data) {
        ProductSearchResultContentClickHandlers.onItemChildClick(this, view, position, data);
    }

    @Override
    public final void onItemClick(View view, int position) {
        MsgEmptyFragment.onItemClick(fragment, view, position);
    }
}
