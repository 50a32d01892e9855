/*
 * Static click-routing helpers for ProductSearchResultContentAdapter, covering a filter, a
 * recommended brand, a result item and a child view inside an item. Each helper takes that
 * adapter's OnItemClickListener as its first argument, followed by the clicked view, its positions
 * and the bound data object.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;

public final class ProductSearchResultContentClickHandlers {

    public static void onFilterClick(ProductSearchResultContentAdapter.OnItemClickListener listener, ProductSearchResultBrandBean.ListActivityFilter listActivityFilter) {

    }

    public static void onBrandClick(ProductSearchResultContentAdapter.OnItemClickListener listener, View view, int position, ProductSearchResultBrandBean.RecommendBrandInfo brandInfo, BaseQuickAdapter adapter) {

    }

    /**
     * Takes two positions: one for the item's place in the recommendation adapter and one for its
     * place in the list.
     */
    public static void onItemClick(ProductSearchResultContentAdapter.OnItemClickListener listener, View view, int recommendAdapterPosition, int position, Object item) {

    }

    public static void onItemChildClick(ProductSearchResultContentAdapter.OnItemClickListener listener, View view, int position, Object item) {

    }
}
