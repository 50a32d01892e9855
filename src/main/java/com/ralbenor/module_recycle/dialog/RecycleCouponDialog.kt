/*
 * Shows a centred coupon dialog built from couponData, with the coupon name, price and use
 * condition. The expiry is split into year, month and day when end_time is a positive Unix
 * timestamp in seconds. fillViews does nothing while couponData is null. Both action views dismiss
 * the dialog and then call the matching optional callback.
 */
package com.ralbenor.module_recycle.dialog

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleHomeCouponDialogBean
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.util.setVisible
import java.util.Calendar

/**
 * Function: 优惠卷弹窗
 */
class RecycleCouponDialog : BaseDialog<RecycleHomeCouponDialogBean.Data> {

    private var closeAction: (() -> Unit)? = null
    private var useAction: (() -> Unit)? = null

    private var couponData: RecycleHomeCouponDialogBean.Data? = null

    fun getCloseAction(): (() -> Unit)? {
        return closeAction
    }

    fun getUseAction(): (() -> Unit)? {
        return useAction
    }

    protected constructor() : super(null, null)

    override fun fillViews() {
        couponData?.let {
            // The coupon name is wrapped in corner brackets with a space inside each bracket.
            findViewById<TextView>(R.id.tv_title).text = "『 ${it.alert_coupnt?.coupon_name} 』"
            findViewById<TextView>(R.id.tv_price).text = it.alert_coupnt?.add_price
            RecycleHelper.setDinTypeface(mContext, findViewById(R.id.tv_price))
            findViewById<TextView>(R.id.tv_condition).text = it.alert_coupnt?.beyond_money_use
            // 过期时间
            val timestamp = it.alert_coupnt.end_time.toLongOrNull()
            // An end_time that is unparsable, zero or negative falls to the else branch, which
            // hides the date row and shows the raw value after the title prefix.
            if (timestamp != null && timestamp > 0) {
                findViewById<LinearLayoutCompat>(R.id.ll_end_time).setVisible(true)
                val calendar = Calendar.getInstance()
                // end_time holds seconds, so multiplying by 1000 gives the milliseconds Calendar
                // expects; the fields are read in the device's default time zone.
                calendar.timeInMillis = timestamp * 1000
                findViewById<TextView>(R.id.tv_year).text = calendar.get(Calendar.YEAR)
                    .toString().substring(2)
                RecycleHelper.setDinTypeface(mContext, findViewById(R.id.tv_year))
                findViewById<TextView>(R.id.tv_month).text =
                    "%02d".format(calendar.get(Calendar.MONTH) + 1)
                RecycleHelper.setDinTypeface(mContext, findViewById(R.id.tv_month))
                findViewById<TextView>(R.id.tv_day).text =
                    "%02d".format(calendar.get(Calendar.DAY_OF_MONTH))
                RecycleHelper.setDinTypeface(mContext, findViewById(R.id.tv_day))
            } else {
                findViewById<LinearLayoutCompat>(R.id.ll_end_time).setVisible(false)
                findViewById<TextView>(R.id.tv_end_time_title).text = "到期时间：${it.alert_coupnt?.end_time}"
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_coupon_dialog
    }

    override fun setClickListeners() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
            closeAction?.invoke()
        }
        // As with the close icon, dismiss runs before the use callback.
        findViewById<TextView>(R.id.tv_use).setOnClickListener {
            dismiss()
            useAction?.invoke()
        }
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

}
