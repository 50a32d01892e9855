/*
 * Groups one coupon with nullable lists of menu entries, orders and order tabs; every field
 * defaults to null.
 */
package com.ralbenor.module_recycle.bean.entity

data class RecycleHomeUserData(
    var coupon: RecycleHomeUserCouponBean? = null,
    var menu_list: MutableList<RecycleHomeUserMenuBean>? = null,
    var orders: MutableList<RecycleHomeUserOrderBean>? = null,
    var order_nav: MutableList<RecycleHomeUserOrderTabBean>? = null
)
