/*
 * Shows a full-width dialog anchored to the bottom of the screen with a title, tips, a price whose
 * unit is styled separately, and optional confirm and cancel buttons. The close icon, confirm and
 * cancel all dismiss the dialog first. Confirm and cancel then run their own callback. The dismiss
 * listener set in bindData runs dismissCallBack on dismissal, so it fires alongside those button
 * callbacks.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hdphone.zljutils.ZljUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.data.RecNewUserRedPackData
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.ViewBindUtil
import com.ralbenor.platformsdk.util.otherWise
import com.ralbenor.platformsdk.util.setHighlightedText
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.platformsdk.util.yes

class RecNewUserRedPackDialog(context: Context, data: RecNewUserRedPackData,
                              val confirmCallBack: (() -> Unit)? = null,
                              val cancelCallback: (() -> Unit)? = null,
                              val dismissCallBack: (() -> Unit)? = null
) :
    BaseDialog<RecNewUserRedPackData>(context, data) {

    override fun getAnimStyle(): Int {
        return R.style.AnimBomToTop
    }

    override fun initView() {

        val gd = GradientDrawable()
        gd.setColor(Color.WHITE)
        val radius = Dimen2Utils.dpToPx(mContext, 8f).toFloat()
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the top two corners are rounded. At density 3, 8dp gives 24px.
        gd.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        val containerView = findViewById<LinearLayout>(R.id.ll_container)
        // The safe call leaves the background unchanged if the layout has no ll_container.
        containerView?.background = gd
    }


    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_dialog_new_user_redpack
    }

    /**
     * An outside touch dismisses without calling confirmCallBack or cancelCallback.
     */
    override fun canceledOnTouchOutside(): Boolean {
        return true
    }

    override fun setListener() {
        // The close icon runs no confirm or cancel callback.
        ViewBindUtil.setNoFastClickListener(findViewById<ImageView>(R.id.iv_close)) {
            dismiss()
        }


        ViewBindUtil.setNoFastClickListener(findViewById<RTextView>(R.id.rtv_sure)) {
            // The dialog is dismissed before the caller's callback runs.
            dismiss()
            confirmCallBack?.invoke()
        }

        ViewBindUtil.setNoFastClickListener(findViewById<TextView>(R.id.tv_cancel)) {
            dismiss()
            cancelCallback?.invoke()
        }
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }


    override fun bindData() {

        data?.apply {
            findViewById<TextView>(R.id.tv_title).text = title
            findViewById<TextView>(R.id.tv_message).text = tips
            // For price "20" and unit "RMB", the shown text is "20RMB", and only the unit part is
            // passed with the 18dp pixel size.
            val priceStr = price + unit
            val unitTextSize = ZljUtils.dimen().dp2px(18)
            findViewById<TextView>(R.id.tv_money).setHighlightedText(
                priceStr,
                unit,
                unitTextSize
            )
            // The typeface is applied to tv_money after its highlighted text has been set.
            RecycleHelper
                .setDinTypeface(
                    mContext,
                    findViewById(R.id.tv_money)
                )

            // hide the button when there is no text for it
            btn_sure.isNullOrBlank().yes {
                findViewById<RTextView>(R.id.rtv_sure).setVisible(false)
            }.otherWise {
                // Visibility is set in both branches, so the button always matches the current
                // btn_sure.
                findViewById<RTextView>(R.id.rtv_sure).setVisible(true)
                findViewById<RTextView>(R.id.rtv_sure).text = btn_sure
            }

            // This check uses isNullOrEmpty, so whitespace-only btn_cancel still shows the cancel
            // text, unlike btn_sure.
            btn_cancel.isNullOrEmpty().yes {
                findViewById<TextView>(R.id.tv_cancel).setVisible(false)
            }.otherWise {
                findViewById<TextView>(R.id.tv_cancel).setVisible(true)
                findViewById<TextView>(R.id.tv_cancel).text = btn_cancel
            }
        }

        // This listener is registered here, so dismissCallBack only runs if bindData has been
        // called.
        setOnDismissListener {
            dismissCallBack?.invoke()
        }
    }
}
