package com.ralbenor.module_recycle.bean.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

/**
 * 回收订单推荐的新品：订单详情和下单成功页展示的新机
 */
data class RecycleNewProductBean(var data: DataBean? = null) : BaseResponse() {

    data class DataBean(
        var product_id: String? = null,
        var product_name: String? = null,
        var main_pic: String? = null,
        var new_price: String? = null,
        var jump_url: String? = null,
        var recovery_more_link: String? = null
    )
}
