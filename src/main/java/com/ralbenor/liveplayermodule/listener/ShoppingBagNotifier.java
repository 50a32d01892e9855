/*
 * Final holder of two static methods that take an IShoppingBagListener with either a product map
 * and refresh flag or a single product; neither method calls the listener.
 */
package com.ralbenor.liveplayermodule.listener;

import com.ralbenor.liveplayermodule.mvp.entity.LiveShoppingBagBean;

import java.util.Map;

public final class ShoppingBagNotifier {

    public static void notifyProducts(IShoppingBagListener shoppingBagListener, Map productCategorys, boolean isRefresh) {
    }

    public static void notifyProduct(IShoppingBagListener shoppingBagListener, LiveShoppingBagBean.DataBean.ProductsBean productsBean) {
    }

}
