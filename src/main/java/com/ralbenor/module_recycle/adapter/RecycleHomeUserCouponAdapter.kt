/*
 * Binds each coupon in the new-user activity dialog into a row. The amount cell shows either a
 * fixed ¥ amount or a + percentage, depending on the coupon type. The count, condition and expiry
 * text are copied straight from the item.
 */
package com.ralbenor.module_recycle.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.platformsdk.components.module_recycle.NewUserCouponInfoItemV3

/**
 * 回收V3 - 首页 - 活动弹窗优惠券列表 - Adapter
 */
class RecycleHomeUserCouponAdapter(data: MutableList<NewUserCouponInfoItemV3>?) :
    BaseQuickAdapter<NewUserCouponInfoItemV3, BaseViewHolder>(
        R.layout.recycle_home_v3_dialog_new_user_coupon_item,
        data
    ) {

    override fun convert(
        helper: BaseViewHolder,
        item: NewUserCouponInfoItemV3
    ) {
        val tv_add_symbol = helper.getView<TextView>(R.id.tv_add_symbol)
        val tv_percent = helper.getView<TextView>(R.id.tv_percent)
        // Type "1" shows incr_money after a ¥ sign. Any other type, including null, shows percent
        // with a % suffix, so percent 5 gives "+" and "5%".
        if ("1" == item.type) {
            tv_add_symbol.text = "¥"
            tv_percent.text = item.incr_money
        } else {
            tv_add_symbol.text = "+"
            tv_percent.text = "${item.percent}%"
        }
        RecycleHelper.setDinTypeface(mContext, tv_percent)
        helper.setText(
            R.id.tv_count,
            "(包含${item.count}张)"
        )
        helper.setText(R.id.tv_condition, item.use_condition)
        helper.setText(R.id.tv_time, item.expiry_date)
    }
}
