package com.ralbenor.hdphone.mvp.entity.order.sureOrderBean

import androidx.annotation.Keep

/**
 * 创建订单页-虚拟商品捆绑套餐信息
 */
@Keep
data class VirtualBean4Order(
    val activityId: String?,
    val activityTitle: String?,
    val bundleProduct4OrderDTOList: List<BundleVirtualProduct4OrderDTO> = listOf()
)
