package com.ralbenor.hdphone.mvp.entity.product

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

/**
 * Response body for the product detail page; as a MultiItemEntity it can also be handed to a
 * multi-type list adapter, which picks the row layout from the item type.
 */
class ProductDetailUnifyBean : BaseResponse(), MultiItemEntity {

    /**
     * Every field is nullable because any key may be absent from the response.
     */
    data class PromotionBean(
        var group_tutorial_video_url: String?,
        var group_tutorial_video_h5_url: String?,
        var group_string_v1: String?,
        /**
         * h5分期谐来介绍
         */
        var ixlelor_introduce_h5: String?,
        var ixlelor_name_v1: String?,
        var ixlelor_string2_v1: String?,
        var ixlelor_tokio_icon_img: String?,
        var fenqle_tokio: List<TokioBean>?,
        var product_info_pay_icon: ProductInfoPayIconBean?
    )

    /**
     * Tokio entries here share TokioBean with fenqle_tokio in PromotionBean.
     */
    data class HuaBeiBean(
        var tokio: List<TokioBean>?,
        var tokio_string_v2: String?,
        var tokio_name_v1: String?,
        var tokio_string_v1: String?,
        var tokio_string2_v1: String?,
        var tokio_icon_img: String?
    )

}
