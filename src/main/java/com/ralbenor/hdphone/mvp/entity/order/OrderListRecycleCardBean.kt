/*
 * Holds one recycle card for an order list: a show_type string, an optional Detail with text, a
 * link, a price and up to five phone Models, plus a flag. Every other field is nullable and
 * defaults to null, so partial data still builds an instance.
 */
package com.ralbenor.hdphone.mvp.entity.order

import com.meituan.robust.ChangeQuickRedirect

/**
 * hasExplosure is the only var, so only it can change after construction; it starts false.
 */
data class OrderListRecycleCardBean(
    val show_type: String? = null,
    val detail: Detail? = null,
    var hasExplosure: Boolean = false
) {

    data class Detail(
        val title: String? = null,
        val subtitle: String? = null,
        val subtitle1: String? = null,
        val subtitle2: String? = null,
        val banner: String? = null,
        val tag: String? = null,
        val link: String? = null,
        val coupon_type: String? = null,
        val logo: String? = null,
        val price: String? = null,
        val count_down: String? = null,
        val phone1: Model? = null,
        val phone2: Model? = null,
        val phone3: Model? = null,
        val old_phone: Model? = null,
        val new_phone: Model? = null
    ) {
        companion object {
            @JvmField
            var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
        }
    }

    /**
     * Each Model pairs an optional banner string with an optional money string.
     */
    data class Model(
        val banner: String? = null,
        val money: String? = null,
    ) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }


    /**
     * Each of the three classes has its own static changeQuickRedirect field of the Robust
     * library's type, which stays null until assigned.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
