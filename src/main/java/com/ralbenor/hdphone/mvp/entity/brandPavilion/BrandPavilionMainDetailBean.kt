/*
 * Extends BaseResponse with one nullable data field that holds a DataBean: text fields plus
 * footer_show and top_show, two nullable lists of TabBean entries.
 */
package com.ralbenor.hdphone.mvp.entity.brandPavilion

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

class BrandPavilionMainDetailBean : BaseResponse() {

    /**
     * Starts as null, so callers must check it before reading any DataBean field.
     */
    var data: DataBean? = null

    data class DataBean(
            var name: String?,
            var brand_hall_id: String?,
            var type_id: String?,
            var brand_id: String?,
            var bg_img: String?,
            var logo: String?,
            var link_url: String?,
            var footer_show: MutableList<TabBean>?,
            var top_show: MutableList<TabBean>?,
            var default_search: String?,
            var index_logo: String?,
            var brand_name: String?,
            var client_id: String?,
            var type_ids: String?,
            val brand_ids: String?
    )

    /**
     * Both tab lists use this one shape.
     */
    data class TabBean(
            var type: String?,
            var name: String?,
            var h5_url: String?
    )
}
