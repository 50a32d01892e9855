/*
 * Picks the coupon adapter and row layout from the number of coupons. One coupon gets a
 * single-item layout, five or more get the grid adapter, and every other count, zero included,
 * gets the standard layout.
 */
package com.ralbenor.hdphone.mvp.view.act.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.act.ProductVenueInfoBean
import com.ralbenor.hdphone.mvp.view.act.ProductVenueActivity

class CouponsAdapterFactory {
    fun createAdapter(
        activity: ProductVenueActivity,
        listData: List<ProductVenueInfoBean.DataBean.CouponListBean.CouponListItemBean>,
    ): BaseQuickAdapter<ProductVenueInfoBean.DataBean.CouponListBean.CouponListItemBean, BaseViewHolder> {
        return when {
            listData.size == 1 -> {
                ProductVenueCouponsAdapter(
                    activity,
                    R.layout.zlj_list_item_product_venue_coupons_one_item,
                    listData
                )
            }
            // For example, 3 coupons match neither branch and fall to the else case, while 5 or 12
            // coupons take the grid adapter.
            listData.size >= 5 -> {
                ProductVenueGridCouponsAdapter(
                    activity,
                    R.layout.zlj_list_item_product_venue_coupons_grid_item,
                    listData
                )
            }
            else -> {
                ProductVenueCouponsAdapter(
                    activity,
                    R.layout.zlj_list_item_product_venue_coupons,
                    listData
                )
            }
        }
    }
}
