/*
 * A response model for a list of brand pavilion activities, built on BaseResponse. The payload
 * sits in a nullable DataBean, which holds a page title, a count and a list of ListBean
 * activities, and each activity can carry its own ProductInfoBean entries.
 */
package com.ralbenor.hdphone.mvp.entity.brandPavilion

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

class BrandPavilionActivityBean : BaseResponse() {
    /**
     * Every field is a nullable String except postiion, a non-null Int with no default, so each
     * constructor call must supply it.
     */
    data class ProductInfoBean(
        var main_pic: String?,
        var ori_price: String?,
        var ori_price_str: String?,
        var price: String?,
        var product_id: String?,
        var product_name: String?,
        var jump_url: String?,
        var postiion: Int
    )

    /**
     * Starts as null, so callers must null-check it before reading.
     */
    var data: DataBean? = null

    data class DataBean(
        var title: String?,
        var count: Int = 0,
        var list: List<ListBean>?,
        var sk: String?
    )

    /**
     * One activity entry, holding its banner, timing and display strings plus an optional product
     * list.
     */
    data class ListBean(
        var activity_id: String?,
        var title: String?,
        var activity_title: String?,
        var banner_url: String?,
        var jump_url: String?,
        var remaining_day: String?,
        var remaining_time: String?,
        var start_time: String?,
        var end_time: String?,
        var banner_proportion: String?,
        var adv_string: String?,
        var adv_icon: String?,
        var wechat_cw: String?,
        var superscript_img: String?,
        var products: List<ProductInfoBean>?,
        var createTime: String?
    )
}
