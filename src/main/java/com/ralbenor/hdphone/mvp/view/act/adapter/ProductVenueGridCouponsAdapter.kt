/*
 * Binds one coupon per grid cell for the product venue screen; the amount and its currency symbol
 * use the activity's DIN typeface, the received badge follows the item's flag, and amount and use
 * time are shown exactly as the bean holds them, with no formatting.
 */
package com.ralbenor.hdphone.mvp.view.act.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.act.ProductVenueInfoBean
import com.ralbenor.hdphone.mvp.view.act.ProductVenueActivity

/**
 * The caller owns the data list; the activity is kept only so its typeface can be read on each
 * bind.
 */
class ProductVenueGridCouponsAdapter(
    private val activity: ProductVenueActivity, layoutResId: Int,
    data: List<ProductVenueInfoBean.DataBean.CouponListBean.CouponListItemBean>
) : BaseQuickAdapter<ProductVenueInfoBean.DataBean.CouponListBean.CouponListItemBean, BaseViewHolder>(
    layoutResId, data
) {
    override fun convert(helper: BaseViewHolder?, item: ProductVenueInfoBean.DataBean.CouponListBean.CouponListItemBean?) {
        // A null holder or null item leaves the cell untouched, so nothing is cleared or rebound.
        helper?: return
        item?.let {
            val tvMoney: TextView = helper.getView(R.id.tvMoney)
            val tvMoneySymbol: TextView = helper.getView(R.id.tvMoneySymbol)
            tvMoney.typeface = activity?.dinTypeface
            tvMoneySymbol.typeface = activity?.dinTypeface

            val tvUseTime: TextView = helper.getView(R.id.tvUseTime)
            val ivRecevied: ImageView = helper.getView(R.id.ivReceived)
            // GONE rather than INVISIBLE, so an unreceived coupon gives up the badge's space.
            ivRecevied.visibility = if (it.isRecevied) View.VISIBLE else View.GONE
            tvMoney.text = it.bonus_amount
            tvUseTime.text = it.bonus_time
        }
    }
}
