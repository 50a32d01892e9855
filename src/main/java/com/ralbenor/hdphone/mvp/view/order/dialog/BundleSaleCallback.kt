/*
 * Defines the callback a dialog uses to hand back the list of chosen bundle products.
 */
package com.ralbenor.hdphone.mvp.view.order.dialog

import com.ralbenor.hdphone.mvp.entity.order.BundleProductInfo

interface BundleSaleCallback {
    /**
     * 套餐商品列表回调。
     * @param selectedBundles 套餐商品列表。
     */
    fun onBundlesSelected(selectedBundles: List<BundleProductInfo>)
}
