package com.ralbenor.hdphone.mvp.view.customer;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentAdapter;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentClickHandlers;

/**
 * Adapts the search-result item listener for MsgEmptyFragment. The recommendation callbacks go to
 * shared static handlers, with this relay passed as the source. A plain item click goes to the
 * fragment.
 */
public final class MsgEmptyClickRelay implements ProductSearchResultContentAdapter.OnItemClickListener {
    /**
     * This is the fragment that plain item clicks are forwarded to.
     */
    public final MsgEmptyFragment fragment;

    public MsgEmptyClickRelay(MsgEmptyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBrandClick(View view, int i, ProductSearchResultBrandBean.RecommendBrandInfo info, BaseQuickAdapter adapter) {
        ProductSearchResultContentClickHandlers.onBrandClick(this, view, i, info, adapter);
    }

    @Override
    public void onCardChildClick(View view, int i, int i1, Object o) {
        ProductSearchResultContentClickHandlers.onItemClick(this, view, i, i1, o);
    }

    @Override
    public void onBannerClick(ProductSearchResultBrandBean.ListActivityFilter filter) {
        ProductSearchResultContentClickHandlers.onFilterClick(this, filter);
    }

    @Override
    public void onItemChildClick(View view, int i, Object o) {
        ProductSearchResultContentClickHandlers.onItemChildClick(this, view, i, o);
    }

    @Override
    public final void onItemClick(View view, int i) {
        MsgEmptyFragment.onItemClick(fragment, view, i);
    }
}
