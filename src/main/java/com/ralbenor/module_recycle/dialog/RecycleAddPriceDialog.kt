/*
 * Shows a centered confirmation dialog for a negotiation-confirm record, filling four text views
 * from the bean's title, msg, explain_title and explain_text. initEvent wires the two buttons.
 * Each button dismisses the dialog before running its optional callback, so the caller's code runs
 * once the dialog is closing. The remaining overrides give a wrap-content size, a transparent
 * background, zero offsets and a dialog that is not cancelable.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView

class RecycleAddPriceDialog(context: Context?, data: RecycleOrderDetaiBean.OrderInfoBean.NegotiateConfirmInfo?,
                            val cancelCallback: (() -> Unit)?,
                            val sureCallback: (() -> Unit)?) : BaseDialog<RecycleOrderDetaiBean.OrderInfoBean.NegotiateConfirmInfo>(context, data)  {
    override fun getAnimStyle() = R.style.Recycle_AnimPopup

    override fun initView() {
        // Every lookup uses safe calls, so a null mData sets null text, which a TextView shows as
        // empty.
        findViewById<TextView>(R.id.re_add_price_title_tv)?.text = mData?.title
        findViewById<TextView>(R.id.re_add_price_msg_tv)?.text = mData?.msg
        findViewById<TextView>(R.id.re_add_price_desc_title_tv)?.text = mData?.explain_title
        findViewById<TextView>(R.id.re_add_price_desc_content_tv)?.text = mData?.explain_text
    }

    override fun getLayoutId() = R.layout.recycle_add_price_dialog

    override fun initEvent() {
        // The left button is the cancel path and the right button is the confirm path.
        findViewById<RTextView>(R.id.re_add_price_left_rtv).apply {
            setOnClickListener{
                dismiss()
                cancelCallback?.invoke()
            }
        }
        findViewById<RTextView>(R.id.re_add_price_right_rtv).setOnClickListener{
            dismiss()
            sureCallback?.invoke()
        }
    }

    override fun getDialogHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getBackgroundColorRes() = R.color.transparent

    override fun getGravity() = Gravity.CENTER

    override fun getDialogWidth() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun cancelable() = false

    override fun getOffsetX() = 0

    override fun getOffsetY() = 0
}
