/*
 * Holds the data for a recycle-renew dialog as a tree of data classes: the outer bean carries
 * text, price and key strings, plus nested sub-title, old-model, new-model and coupon-list
 * objects. Every property is nullable and defaults to null, so any subset can be supplied and
 * readers must handle missing values. Beyond generated equality, copy and toString, there is no
 * behaviour.
 */
package com.ralbenor.hdphone.mvp.entity.product

/**
 * Outer properties are vals while nested classes use vars, so nested objects stay mutable after
 * construction. Prices are strings and need parsing before any arithmetic.
 */
data class RecycleRenewDialogBean(val title: String? = null,
                                  val product_id: String? = null,
                                  val renew_price_txt: String? = null,
                                  val renew_price: String? = null,
                                  val all_coupon_txt: String? = null,
                                  val btn_txt: String? = null,
                                  val unique_key: String? = null,
                                  val attr_map_val: String? = null,
                                  val sub_title: SubTitle? = null,
                                  //       旧机型信息
                                  val old_model_info: OldModelInfo? = null,
                                  //        新机型信息
                                  val mall_model_info: NewModelInfo? = null,
                                  val all_coupon_list: List<Coupon>? = null

                    ) {
    /**
     * Each of the three text parts is independently nullable.
     */
    data class SubTitle(
        var title_txt1: String? = null,
        var title_txt2: String? = null,
        var title_txt3: String? = null
    )

    /**
     * Nothing here keeps price_txt and price consistent with each other.
     */
    data class OldModelInfo(
        var model_id: String? = null,
        var model_name: String? = null,

        var real_model_name: String? = null,

        var pic: String? = null,

        var price_txt: String? = null,

        var price: String? = null

    )

    /**
     * Here sub_title is a plain String, unlike the outer sub_title of type SubTitle.
     */
    data class NewModelInfo(
        var ori_price: String? = null,

        var price: String? = null,

        var pic: String? = null,

        var product_name: String? = null,

        var sub_title: String? = null,

    )

    /**
     * Unlike an empty all_coupon_list, a null one is a separate state that readers may need to
     * treat alike.
     */
    data class Coupon(
        var coupon_name: String? = null,

        var coupon_value: String? = null,

        )


}
