/*
 * Shows a centred order-recovery offer: a title, a coupon price and name, a message, a continue
 * button and an optional coupon countdown, all filled from BackDialogContentInfo. The dialog hooks
 * supply the layout, gravity, animation and transparent background, and outside touches do not
 * close it. bindData fills the views and attaches both click listeners. Each button dismisses the
 * dialog and then reports the choice through the callback given to setCallBack. If no callback was
 * set, the buttons still close the dialog but report nothing.
 */
package com.ralbenor.module_recycle.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.TextView
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.data.BackDialogContentInfo
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.widget.RecycleCountDownView
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.platformsdk.util.setHighlightedText
import com.ralbenor.platformsdk.util.setVisible

/**
 * isShowBack decides whether the cancel view is shown. The cancel listener is attached either way.
 */
class RecOrderRecoverDialogV3_2(context: Context?, data: BackDialogContentInfo?, private val isShowBack: Boolean) :
    BaseDialog<BackDialogContentInfo>(context, data) {

    interface IOrderRecoverCallBackV3_2 {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Stays null until setCallBack is called, so clicks made before then go unreported.
     */
    private var callBack: IOrderRecoverCallBackV3_2? = null

    override fun getLayoutId(): Int {
        return R.layout.recycle_dialog_order_recover_v3_2
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tv_cancel)?.setVisible(isShowBack)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun getBackgroundColor(): Int {
        return R.color.transparent
    }

    override fun getOffsetX(): Int {
        return 0
    }

    override fun getOffsetY(): Int {
        return 0
    }

    override fun getAnimStyle(): Int {
        return R.style.AnimPopup
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate because Android only accepts window feature requests
        // before content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("SetTextI18n")
    override fun bindData() {
        // When data is null, no text is filled in, but initClickListeners below still runs.
        data?.run {
            findViewById<TextView>(R.id.tv_title).setText(sub_title)
            RecycleHelper.setDinTypeface(mContext, findViewById(R.id.tv_coupon_price))
            // Builds text such as "¥ 25" from add_price and passes "¥" plus a 16dp size, converted
            // to pixels, to setHighlightedText.
            findViewById<TextView>(R.id.tv_coupon_price).setHighlightedText("¥ $add_price","¥",Dimen2Utils.dpToPx(mContext, 16f))
            findViewById<TextView>(R.id.tv_coupon_name).setText(add_price_text)
            findViewById<TextView>(R.id.tv_message).setText(message)
            findViewById<RTextView>(R.id.tv_continue).setText(button_name)
            // 增值券倒计时
            val stopTime = stop_time?.toLongOrNull() ?: 0
            // Zero and negative values both take the hidden branch. A positive value such as 90 is
            // multiplied by 1000 and reaches bind as 90000.
            if (stopTime > 0L) {
                findViewById<TextView>(R.id.tv_coupon_add_title).setVisible(true)
                findViewById<RecycleCountDownView>(R.id.coupon_ctv).setVisible(true)
                findViewById<RecycleCountDownView>(R.id.coupon_ctv).bind(stopTime * 1000, "失效", "#262626", "#666666", null, null, "#666666")
            } else {
                findViewById<TextView>(R.id.tv_coupon_add_title).setVisible(false)
                findViewById<RecycleCountDownView>(R.id.coupon_ctv).setVisible(false)
            }
        }
        initClickListeners()
    }

    private fun initClickListeners() {
        // The click handling lives in onThrottledClick of the OnFiveMultiClickListener subclass,
        // not in onClick.
        findViewById<RTextView>(R.id.tv_continue).setOnClickListener(object : OnFiveMultiClickListener(){
            override fun onThrottledClick(v: View?) {
                // The dialog is dismissed before onConfirm runs, so the callback runs after the
                // close has been requested.
                dismiss()
                callBack?.onConfirm()
            }

        })
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object : OnFiveMultiClickListener(){
            override fun onThrottledClick(v: View?) {
                dismiss()
                callBack?.onCancel()
            }

        })
    }

    /**
     * Each call replaces any earlier callback. Only one receiver is kept.
     */
    fun setCallBack(callBack: IOrderRecoverCallBackV3_2) {
        this.callBack = callBack
    }

}
