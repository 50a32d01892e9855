/*
 * Shows a centered coupon reminder built from a NewLeaveAlertBean, with a countdown while the
 * coupon still has time left. All bean fields are written into views in setListeners.
 * bindClickListeners wires the continue and cancel buttons, and bindData is empty. Both buttons
 * dismiss first and then call the IOrderRecoverCallBackV2 set through setCallBack, if one is set.
 * The vertical offset uses the same reflective status bar lookup as the first dialog.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window

import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.NewLeaveAlertBean
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.platformsdk.util.setHighlightedText

import kotlinx.android.synthetic.main.recycle_dialog_order_recover_v2.*

class RecOrderRecoverDialogV2(context: Context?, leaveAlertBean: NewLeaveAlertBean?) :
    BaseDialog<NewLeaveAlertBean>(context, leaveAlertBean) {
    // Null until setCallBack is called; until then a tap only dismisses the dialog.
    private var callBack: IOrderRecoverCallBackV2? = null

    override fun getLayoutId(): Int {
        return R.layout.recycle_dialog_order_recover_v2
    }

    override fun setListeners() {
        // When the bean is null, no view is touched and the layout keeps its inflated texts and
        // countdown.
        mData?.run {
            tv_title.text = this.title
            tv_coupon_price.text = this.cp_price
            RecycleHelper.setDinTypeface(mContext, tv_coupon_price)
            val bigIntSize = Dimen2Utils.dpToPx(mContext, 16f)
            // The amount is prefixed with ¥, and that ¥ is passed as the part to style, with 16dp
            // converted to pixels as the size.
            tv_coupon_price.setHighlightedText("¥" + this.cp_price, "¥", bigIntSize)
            tv_coupon_name.text = this.cp_price_text
            // A missing or unparseable stamp falls back to 0.
            val endTime = (this.end_time_stamp?.toLongOrNull() ?: 0L)
            val curr = this.server_time_stamp?.toLongOrNull() ?: 0L
            // 时间戳单位为秒
            val time = endTime - curr
            // Example: an end stamp of 1000 and a server stamp of 400 give 600 seconds, passed as
            // 600000 ms. Equal stamps, a missing end stamp or two missing stamps give zero or
            // less, which hides both the countdown and its heading.
            if (time > 0) {
                coupon_ctv.bind(
                    time * 1000,
                    "失效", "#262626", "#666666", null, null, "#666666"
                )
            } else {
                tv_coupon_add_title.setVisible(false)
                coupon_ctv.setVisible(false)
            }
        }
    }

    override fun bindClickListeners() {

        tv_continue.setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                dismiss()
                callBack?.onContinue()
            }
        })

        tv_cancel.setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                dismiss()
                callBack?.onCancel()
            }
        })
    }

    override fun bindData() {
    }

    // 获取手机状态栏高度
    fun getStatusBarHeight(context: Context): Int {
        // Same reflective lookup as the first dialog: any failure is caught and -1 is returned.
        var result = -1
        try {
            val c = Class.forName("com.android.internal.R\$dimen")
            val obj = c.newInstance()
            var resourceId = 0
            try {
                val temp = c.getField("status_bar_height")[obj].toString()
                resourceId = temp.toInt()
            } catch (e: Exception) {
            }
            result = context.resources.getDimensionPixelSize(resourceId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    interface IOrderRecoverCallBackV2 {
        fun onContinue()
        fun onCancel()
    }

    fun setCallBack(callBack: IOrderRecoverCallBackV2) {
        this.callBack = callBack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun getYOffset(): Int {
        // A -1 from the lookup becomes 0 after integer division, so the dialog is then not
        // shifted.
        return -getStatusBarHeight(context) / 2
    }

    override fun getAnimStyle(): Int {
        return R.style.AnimPopup
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override fun getBackgroundColor(): Int {
        return R.color.transparent
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getMarginBottom(): Int {
        return 0
    }
}
