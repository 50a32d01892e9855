/*
 * Prices are kept as strings, so any arithmetic on high_price needs parsing first.
 */
package com.ralbenor.module_recycle.bean.data

/**
 * @description 商品近期价格的趋势返回对象 历史交易记录的每个Item
 */
class TrendPopHistoryItem {
    var user_name: String? = null
    var high_price: String? = null
    var tip_txt: String? = null
}
