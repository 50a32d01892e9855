/*
 * Declares the listener that receives the chosen FiltrateModelData, which may be null.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand

import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData

interface FiltrateBrandCallBack {
    /**
     * 选择型号后的回调
     */
    fun onBrandSelected(data: FiltrateModelData?)
}
