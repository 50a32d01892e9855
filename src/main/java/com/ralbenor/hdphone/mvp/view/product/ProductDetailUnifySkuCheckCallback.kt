/*
 * On confirm, passes the stored check data, which may be null, to the unify activity so it starts
 * the order; cancelling changes nothing and the action code is never read.
 */
package com.ralbenor.hdphone.mvp.view.product

import com.ralbenor.hdphone.mvp.entity.product.SpuProCheckBean
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog

class ProductDetailUnifySkuCheckCallback(private val bean: SpuProCheckBean.DataBean?, private val activity: ProductDetailUnifyActivity) : ConfirmDialog.ICallback {

    override fun onConfirm(action: Int) {
        ProductDetailUnifyActivity.startOrderWithCheck(activity, bean)
    }

    override fun onCancel(action: Int) {

    }
}
