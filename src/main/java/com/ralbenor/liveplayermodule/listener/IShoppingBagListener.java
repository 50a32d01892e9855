/*
 * Callback contract for shopping bag events: per-product counts as a string map with a refresh
 * flag, and a single product being shown, clicked, acted on, removed, checked or bought. Only
 * onProductCheck returns a value, and onProductBuy takes a non-null product and live id.
 */
package com.ralbenor.liveplayermodule.listener;

import androidx.annotation.NonNull;

import com.ralbenor.liveplayermodule.mvp.entity.LiveShoppingBagBean;

import java.util.Map;

/**
 * 购物袋
 */
public interface IShoppingBagListener {
    void onBagUpdated(Map<String, String> productCount, boolean isRefresh);

    void onProductShown(LiveShoppingBagBean.DataBean.ProductsBean product, int total);

    void onProductClick(LiveShoppingBagBean.DataBean.ProductsBean product, int total);

    void onProductAction(LiveShoppingBagBean.DataBean.ProductsBean product, String action);

    void onProductRemoved(LiveShoppingBagBean.DataBean.ProductsBean product);

    boolean onProductCheck(LiveShoppingBagBean.DataBean.ProductsBean product, String action);

    void onProductBuy(@NonNull LiveShoppingBagBean.DataBean.ProductsBean product, @NonNull String liveId, int liveStatus);
}
