/*
 * Binds each coupon applied to an order detail, showing its sign, name, usage text and amount
 * text, with RecycleHelper.setDinTypeface applied to the amount view.
 */
package com.ralbenor.module_recycle.view

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean
import com.ralbenor.module_recycle.common.RecycleHelper

class RecycleDetailCouponAdapter(data: List<RecycleOrderDetaiBean.DataBean.SuccessCouponItem>)
    : BaseQuickAdapter<RecycleOrderDetaiBean.DataBean.SuccessCouponItem, BaseViewHolder>(
        R.layout.recycle_detail_rv_item_coupon, data) {

    /**
     * A null holder or item leaves the row as it was, with no fields bound.
     */
    override fun convert(helper: BaseViewHolder?, item: RecycleOrderDetaiBean.DataBean.SuccessCouponItem?) {
        helper?: return
        item?: return
        helper.setText(R.id.tv_coupon_money_tag, item.sign)
        helper.setText(R.id.tv_coupon_title, item.coupon_name)
        helper.setText(R.id.tv_condition, item.coupon_use_text)
        val tvCouponMoney = helper.getView<TextView>(R.id.tv_coupon_money)
        tvCouponMoney.text = item.incr_text
        RecycleHelper.setDinTypeface(mContext, tvCouponMoney)
    }
}
