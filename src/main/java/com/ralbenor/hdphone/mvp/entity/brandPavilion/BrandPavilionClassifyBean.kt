/*
 * Models a brand pavilion response as a BaseResponse whose nullable data wraps a list of
 * categories, each carrying banner and sub-item lists.
 */
package com.ralbenor.hdphone.mvp.entity.brandPavilion

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

class BrandPavilionClassifyBean : BaseResponse() {
    var data: DataBean? = null

    /**
     * Categories sit one level deeper, so callers reach them through data?.data.
     */
    data class DataBean(
        var data: List<ClassifyListBean>?
    )

    /**
     * Every field is nullable except position, which each constructor call must supply.
     */
    data class ClassifyListBean(
        var name: String?,
        var brand_hall_id: String?,
        var cate_id: String?,
        var img: String?,
        var banner: List<BannerBean>?,
        var sub_list: List<SubBean>?,
        var position: Int,
        var brand_name: String?,
        var brand_id: String?,
        var brand_hall_name: String?,
    ) {
    }

    data class BannerBean(
        var img: String?,
        var link_url: String?,
        var proportion: String?,
        var id: String?,
    ) {
    }

    data class SubBean(
        var img: String?,
        var link_url: String?,
        var name: String?,
        var price: String?,
        var new_price: String?,
    ) {
    }
}
