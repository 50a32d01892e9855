package com.ralbenor.hdphone.mvp.entity.product

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

// Product detail response: list item type constants and the nested DataBean with the product detail fields.
data class ProductDetailUnifyBean(

        var data: DataBean? = null


) : BaseResponse(), MultiItemEntity {


    /**
     * Defaults to 0, which matches none of the TYPE_ constants, so a bean used as a list item must
     * be assigned one of them before the adapter renders it.
     */
    override var itemType: Int = 0

    /**
     * These values are the item types this bean can carry in a multi-type list; each must stay
     * distinct, since the adapter picks a layout by this number.
     */
    companion object {


        const val TYPE_BANNER = 1


        const val TYPE_PRODUCT_ATTRIBUTE_INFO = 2

        const val TYPE_PRODUCT_OTHER_INFO = 3


        const val TYPE_EVALUATE = 4

        const val TYPE_PRODUCT_PRESENTATION = 5


        const val TYPE_PRODUCT_EXPLAIN = 6

        const val TYPE_QUESTION = 7
    }

    /**
     * Every field is nullable with no default, so a missing key in the response leaves it null and
     * readers must check before use.
     */
    data class DataBean(
            var spu_id: String?,
            var spu_name: String?,
            var bonus_str: String?,
            var can_add_to_shop_cart: String?,
            var product_type: String?,
            var model_id: String?,
            var model_name: String?,
            var price: String?,
            var sk: String?,
            var can_add_to_collection: String?,
            var is_sold_out: String?,
            var main_pic: MutableList<MainPicBean>?,
            var zpbz: ZpbzBean?,
            var huishou_bonus_module: HuishouBonusModuleBean?,
            var chuxiao: PromotionBean?,
            var huabei: HuaBeiBean?,
            var detail: MutableList<DetailBean>?,
            var question: QuestionBean?,
            var insurance_info: InsuranceInfoBean?,
            var insurance_info_new: InsuranceInfoBean?,
            var quality_process_module: QualityProcessModuleBean?,
            var type_colour_module_v2: TypeColourModuleV2Bean?,
            var mktact_arr: MktactArrBean?,
            var evaluate: EvaluateBean?,
            var guding: NormalBean?
    )

}
