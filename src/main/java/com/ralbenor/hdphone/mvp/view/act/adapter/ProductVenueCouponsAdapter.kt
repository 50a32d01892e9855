/*
 * Binds one coupon row with its amount, title and usage time, applies the activity's DIN typeface
 * to the amount and currency symbol, and shows the received mark when the coupon has been claimed.
 * The factory passes in different layouts, so each of those layouts must contain every view id
 * looked up here.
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

class ProductVenueCouponsAdapter(
    private val mActivity: ProductVenueActivity,
    layoutResId: Int,
    data: List<ProductVenueInfoBean.DataBean.CouponListBean.CouponListItemBean>,
) : BaseQuickAdapter<ProductVenueInfoBean.DataBean.CouponListBean.CouponListItemBean, BaseViewHolder>(
    layoutResId,
    data
) {

    override fun convert(
        helper: BaseViewHolder?,
        item: ProductVenueInfoBean.DataBean.CouponListBean.CouponListItemBean?
    ) {
        if (helper == null || item == null) return

        val tvCouponAmount = helper.getView<TextView>(R.id.tvCouponAmount)
        val tvMoneySymbol = helper.getView<TextView>(R.id.tvMoneySymbol)

        val tvPhoneName = helper.getView<TextView>(R.id.tvPhoneName)
        val tvUseTime = helper.getView<TextView>(R.id.tvUseTime)
        tvCouponAmount.text = item.bonus_amount
        tvPhoneName.text = item.bonus_title
        // The prefix labels the usage period, and bonus_time is inserted as given, with no
        // formatting.
        tvUseTime.text = "使用时间：${item.bonus_time}"
        //修改字体
        tvCouponAmount.typeface = mActivity.getDinTypeface()
        tvMoneySymbol.typeface = mActivity.getDinTypeface()

        val ivReceived = helper.getView<View>(R.id.ivReceived)
        (ivReceived as ImageView).visibility = if (item.isRecevied) View.VISIBLE else View.GONE
    }
}
