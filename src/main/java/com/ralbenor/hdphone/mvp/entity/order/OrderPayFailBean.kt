/*
 * Response model extending BaseResponse: an optional data payload nests a list of products, and
 * each product nests its own list of tags.
 */
package com.ralbenor.hdphone.mvp.entity.order

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

class OrderPayFailBean : BaseResponse() {
    var data: DataBean? = null

    data class DataBean(
        var lease_url: String?,
        var display_floret: String?,
        var product_list: List<ProductItem>?
    )

    /**
     * Price, proportion and sale type are kept as nullable strings, so callers must parse them
     * before any numeric use.
     */
    data class ProductItem(
        var product_id: String?,
        var product_name: String?,
        var product_image: String?,
        var proportion: String?,
        var product_min_price: String?,
        var sale_type: String?,
        var tag_list: List<TagBean>?
    )

    data class TagBean(
        var id: String?,
        var name: String?,
        var weight: String?,
        var status: String?,
        var group_id: String?
    )

}
