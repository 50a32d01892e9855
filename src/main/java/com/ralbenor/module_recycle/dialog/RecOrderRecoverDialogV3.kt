/*
 * Shows a centered price comparison popup from BackDialogContentInfo: original price, added coupon
 * price, a highlighted subtitle and an optional countdown. Views are filled in setListeners and
 * buttons are wired in bindClickListeners. bindData shows or hides the cancel button according to
 * the isShowBack flag fixed at construction. Either button dismisses the dialog before notifying
 * the IOrderRecoverCallBackV3 set through setCallBack.
 */
package com.ralbenor.module_recycle.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window

import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.data.BackDialogContentInfo
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setHighlightedText

import kotlinx.android.synthetic.main.recycle_dialog_order_recover_v3.*

class RecOrderRecoverDialogV3(context: Context?, data: BackDialogContentInfo?, isShowBack: Boolean) :
    BaseDialog<BackDialogContentInfo>(context, data) {
    // Null until setCallBack is called; until then a tap only dismisses the dialog.
    private var callBack: IOrderRecoverCallBackV3? = null
    // Fixed at construction and read only in bindData to toggle tv_cancel.
    private val showBack = isShowBack

    override fun getLayoutId(): Int {
        return R.layout.recycle_dialog_order_recover_v3
    }

    @SuppressLint("SetTextI18n")
    override fun setListeners() {
        mData?.run {
            tv_title.text = this.title
            // 21 dip converted to pixels, passed with a colour parsed from a hex string to style
            // sub_title_price within sub_title.
            val bigIntSize = Dimen2Utils.dipToPx(mContext, 21)
            tv_sub_title.setHighlightedText(this.sub_title, this.sub_title_price,bigIntSize,StringUtils.parseColor("#FF1A1A", Color.WHITE))

            tv_origin_price.text = "¥${this.origin_price}"
            tv_origin_tip.text = this.origin_price_text
            
            tv_coupon_price.text = "¥${this.add_price}"
            tv_coupon_tip.text = this.add_price_text
            tv_continue.text = this.button_name
            // 剩余时间单位为秒
            val time = (this.stop_time?.toLongOrNull() ?: 0L)
            if (time > 0) {
                coupon_ctv.setVisible(true)
                coupon_ctv.bind(time * 1000, this.message,"#262626", "#666666", 11F, 12F, "#262626")
            } else {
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
        // When showBack is false, the cancel button is hidden and continue is the only button that
        // closes the dialog.
        tv_cancel?.setVisible(showBack)
    }

    interface IOrderRecoverCallBackV3 {
        fun onContinue()
        fun onCancel()
    }

    fun setCallBack(callBack: IOrderRecoverCallBackV3) {
        this.callBack = callBack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun getYOffset(): Int {
        // No vertical shift, so this dialog needs no status bar lookup.
        return 0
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
