package com.ralbenor.module_recycle.bean.entity

import java.util.ArrayList

/**
 * 旧机线上换新订单列表
 */
data class RecycleExchangeOrderInfo(
    val totalPage: Int?,
    val has_more_page: String? = "0", // 是否有下一页
    val bind_new_index_url: String? = null, // 更多
    val list: ArrayList<RecycleExchangeOrderItem>? = null
)
