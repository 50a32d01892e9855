package com.ralbenor.module_recycle.bean.entity

/**
 * 功能: 新机-商品
 */
data class NewGoodsData(
        val tab: String? = "",
        val order_no: String? = "", // 订单编号
        val goods_name: String? = "", // 商品名称
        val text: String? = "",
        val symbol: String? = "", // 标识
        val price: String? = "",
        val main_pic: String? = "" // 商品主图
)
