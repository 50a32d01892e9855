/*
 * Shows a centered notice about a changed payment, built from a
 * RecycleModifyPaymentNoticeBean.DataBean. initData copies the title, money sign, withdrawal
 * amount and the explanation title and text into the layout through setTextOrHide, and applies the
 * Din typeface to the amount. Every value is read from mData with safe calls, so a null bean or a
 * null explain_info passes null on instead of throwing. The cancel button only dismisses the
 * dialog; the confirm button dismisses it and then runs confirmFunc.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleModifyPaymentNoticeBean
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.setTextOrHide

/**
 * confirmFunc is nullable; when it is null, confirm just closes the dialog, the same as cancel.
 */
class RecycleModifyPaymentNoticeDialog(context: Context?, explainInfo: RecycleModifyPaymentNoticeBean.DataBean?, val confirmFunc: (() -> Unit)?) : BaseDialog<RecycleModifyPaymentNoticeBean.DataBean>(context, explainInfo) {
    override fun getBackgroundColorRes(): Int {
        return R.color.transparent
    }

    override fun getAnimationStyle(): Int {
        return R.style.Recycle_AnimPopup
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * Returning false means a tap outside the notice does not close it.
     */
    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun initData() {

        findViewById<TextView>(R.id.tv_title).setTextOrHide(mData?.title)
        findViewById<TextView>(R.id.tv_money_symbol).setTextOrHide(mData?.money_sign)
        findViewById<TextView>(R.id.tv_money).setTextOrHide(mData?.withdraw_money)
        // The typeface is set on the same tv_money view that was just filled, found again by its
        // id.
        RecycleHelper.setDinTypeface(mContext, findViewById(R.id.tv_money))
        findViewById<TextView>(R.id.tv_desc_title).setTextOrHide(mData?.explain_info?.title)
        findViewById<TextView>(R.id.tv_desc_content).setTextOrHide(mData?.explain_info?.text)
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_modify_payment_notice_dialog
    }

    override fun initListener() {
        findViewById<RTextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }

        findViewById<RTextView>(R.id.tv_confirm).setOnClickListener {
            // The dialog is dismissed before confirmFunc runs, so the callback runs after the
            // notice has been asked to close.
            dismiss()
            confirmFunc?.invoke()
        }
    }
}
