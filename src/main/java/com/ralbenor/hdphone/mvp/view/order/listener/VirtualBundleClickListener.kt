package com.ralbenor.hdphone.mvp.view.order.listener

import com.ralbenor.hdphone.mvp.entity.order.sureOrderBean.BundleVirtualProduct4OrderDTO

/**
 * 虚拟商品绑定接口
 */
interface VirtualBundleClickListener {
    /**
     * 内容编辑取消回调
     */
    fun onCancel()

    /**
     * 内容编辑完成回调
     * @param product 绑定商品信息
     * @param isSelected 是否选中
     * @param allProducts 所有商品
     */
    fun onSelectionChanged(product: BundleVirtualProduct4OrderDTO?, isSelected: Boolean,allProducts:List<BundleVirtualProduct4OrderDTO>)

    /**
     *  点击商品
     * */
    fun onProductClick(product: BundleVirtualProduct4OrderDTO?)
}
