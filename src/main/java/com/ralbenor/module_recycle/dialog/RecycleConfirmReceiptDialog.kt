/*
 * Shows a bottom sheet that asks the user to confirm a receipt, filling its views from the
 * ConfirmReceiveInfo that BaseDialog holds as data. fillViews copies the amount, account, time,
 * explanation and avatar into the layout. setClickListeners wires three controls that each dismiss
 * the dialog, and two of them then call the sureAction or typeAction callback. The overrides fix
 * its shape: full width, wrapped height, pinned to the bottom with no margins, a transparent
 * background and the AnimBomToTop animation.
 */
package com.ralbenor.module_recycle.dialog

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.platformsdk.components.module_recycle.RecycleCommonData
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.view.CircleImageView
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.setVisible

/**
 * Function: 确认收款
 */
class RecycleConfirmReceiptDialog : BaseDialog<RecycleCommonData.ConfirmReceiveInfo> {

    /**
     * These callbacks run only after the dialog dismisses, and each is skipped when null.
     */
    private var sureAction: (() -> Unit)? = null
    private var typeAction: (() -> Unit)? = null

    fun getTypeAction(): (() -> Unit)? {
        return typeAction
    }

    fun getSureAction(): (() -> Unit)? {
        return sureAction
    }

    /**
     * Protected, so only this class and its subclasses can call it; both BaseDialog arguments are
     * passed as null.
     */
    protected constructor() : super(null, null)
    override fun getAnimStyle(): Int {
        return R.style.AnimBomToTop
    }

    override fun getBackgroundColor(): Int {
        return R.color.transparent
    }

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getMarginHorizontal(): Int = 0
    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getMarginBottom(): Int {
        return 0
    }

    @SuppressLint("SetTextI18n")
    override fun fillViews() {
        findViewById<TextView>(R.id.tv_money)?.let {
            it.text = data.confirm_money
        }
        RecycleHelper.setDinTypeface(mContext, findViewById(R.id.tv_money))
        findViewById<TextView>(R.id.tv_receipt_type)?.let {
            it.text = data?.account_type
        }
        findViewById<TextView>(R.id.tv_receipt_account)?.let {
            it.text = data?.account
        }
        // The coupon tip and description appear only when get_money_type is exactly the string
        // "4"; any other value, or null data, hides both.
        if (data?.get_money_type == "4") {
            findViewById<TextView>(R.id.tv_receipt_coupon_tip)?.setVisible(true)
            findViewById<TextView>(R.id.tv_receipt_coupon_desc)?.let {
                it.setVisible(true)
                it.text = data?.mall_coupon_explain
            }
        } else {
            findViewById<TextView>(R.id.tv_receipt_coupon_tip)?.setVisible(false)
            findViewById<TextView>(R.id.tv_receipt_coupon_desc)?.setVisible(false)
        }
        findViewById<TextView>(R.id.tv_receipt_time)?.let {
            it.text = data?.receive_time
        }
        findViewById<TextView>(R.id.tv_receipt_desc)?.let {
            it.text = data?.receive_explain
        }
        findViewById<CircleImageView>(R.id.iv_receipt_avatar)?.let {
            // The avatar view is hidden when the avatar value is null, but loadImage is still
            // called with that value.
            it.setVisible(data?.avatar != null)
            val picUrl = data?.avatar
            it.loadImage(mContext, data?.avatar)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_dialog_confirm_receipt
    }

    override fun setClickListeners() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        // Dismisses before running the callback, so the callback runs once the dialog has been
        // asked to close; the type view below follows the same order.
        findViewById<RTextView>(R.id.rtv_sure_receipt).setOnClickListener {
            dismiss()
            sureAction?.invoke()
        }
        findViewById<TextView>(R.id.tv_receipt_type).setOnClickListener {
            dismiss()
            typeAction?.invoke()
        }
    }

    /**
     * Reports the dialog as not cancelable, which leaves the close icon and the two action views
     * as the dismissal paths set up here.
     */
    override fun isCancelable(): Boolean {
        return false
    }

}
