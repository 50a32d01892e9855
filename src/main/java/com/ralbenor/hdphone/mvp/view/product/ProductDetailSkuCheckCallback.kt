/*
 * Dialog callback that, on confirm, hands the SKU check data given at construction (possibly null)
 * to the product detail activity to apply; cancel does nothing, and neither method uses the action
 * code.
 */
package com.ralbenor.hdphone.mvp.view.product

import com.ralbenor.hdphone.mvp.entity.product.SpuProCheckBean
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog

class ProductDetailSkuCheckCallback(private val bean: SpuProCheckBean.DataBean?, private val activity: ProductDetailActivity) : ConfirmDialog.ICallback {

    override fun onConfirm(action: Int) {
        ProductDetailActivity.applyCheckedSku(activity, bean)
    }

    override fun onCancel(action: Int) {

    }
}
