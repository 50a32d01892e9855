/*
 * Static click-routing helpers for ProductSearchResultContentV2Adapter, covering an activity
 * module, a recommended brand, a result item and a child view inside an item. Each helper takes
 * that adapter's OnItemClickListener first. Unlike the first content adapter's helpers, these deal
 * with activity-module beans instead of filters.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;

public final class ProductSearchResultContentV2ClickHandlers {
    public static void onActivityModuleClick(ProductSearchResultContentV2Adapter.OnItemClickListener listener, ProductListResBean.ActivityModuleBean moduleBean) {

    }

    public static void onBrandClick(ProductSearchResultContentV2Adapter.OnItemClickListener listener, View view, int position, ProductSearchResultBrandBean.RecommendBrandInfo brandInfo, BaseQuickAdapter adapter) {

    }

    /**
     * Receives both the clicked child view with its childPosition and the enclosing itemView with
     * its list position.
     */
    public static void onItemClick(ProductSearchResultContentV2Adapter.OnItemClickListener listener, View view, int childPosition, View itemView, int position, Object item) {

    }

    public static void onItemChildClick(ProductSearchResultContentV2Adapter.OnItemClickListener listener, View view, int position, Object item) {

    }
}
