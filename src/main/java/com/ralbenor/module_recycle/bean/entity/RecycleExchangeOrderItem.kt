/*
 * Holds one exchange order's status text, buttons, price, new and old goods data and URLs, and
 * derives a source code from two string flags.
 */
package com.ralbenor.module_recycle.bean.entity

import java.util.ArrayList

data class RecycleExchangeOrderItem(
    val order_status_text: String? = "",  // 状态文案
    val button_list: ArrayList<ButtonItem>? = null,  // 按钮信息
    val price_item: PriceItem? = null,
    val new_goods_data: NewGoodsData? = null,  // 新机信息
    val old_goods_data: OldGoodsData? = null,  // 旧机
    val pay_result_url: String? = null,
    val bind_new_index_url: String? = null,
    val renew_final_pay: String? = null,  // 是否变为垫付 1是
    val bind_new_order_type: String? = null,
) {
    /**
     * Yields "3" only when bind_new_order_type is "2" and renew_final_pay is "1"; any other pair,
     * including nulls, yields "2".
     */
    fun getSource(): String {
        return if ("2" == bind_new_order_type && "1" == renew_final_pay) "3" else "2"
    }
}
