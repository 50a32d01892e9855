package com.ralbenor.hdphone.mvp.entity.product

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

/**
 * Parsed HTTP response that can also be a row in a multi-type adapter list; the adapter picks the
 * row layout from the item type that MultiItemEntity supplies.
 */
class ProductDetailUnifyBean : BaseResponse(), MultiItemEntity {
    data class NormalBean(
            var group_string2_v1: String?,
            var group_name_v1: String?,
            var group_tokio_icon_img: String?,
            var group_tutorial_video_url: String?,// 分组教学视频链接
            var group_tutorial_video_cover_img: String?// 分组教学视频封面图
    )


    /**
     * Every field is a nullable String, so flags such as is_free and prices must be parsed by
     * callers, and a missing value arrives as null.
     */
    data class TokioBean(
            var is_click: String?,
            /**
             * 是否0元
             */
            var is_free: String?,
            var num: String?,
            /**
             * 手续费
             */
            var poundage_price: String?,
            var price: String?
    )

    /**
     * Holds at most two payment entries; either may be null.
     */
    data class ProductInfoPayIconBean(
        var payment_pay_1: PaymentPayBean?,
        var payment_pay_2: PaymentPayBean?
    )
}
