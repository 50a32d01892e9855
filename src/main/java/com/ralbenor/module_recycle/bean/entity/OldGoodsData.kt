package com.ralbenor.module_recycle.bean.entity

/**
 * 功能: 旧机-商品
 */
data class OldGoodsData(
        val tab: String? = "",
        val re_order_no: String? = "", // 订单编号
        val model_name: String? = "", // 机型名称
        val main_tips: String? = "",
        val text: String? = "",
        val symbol: String? = "", // 标识
        val price: String? = "",
        val img_url: String? = "" // 商品图标
)
