/*
 * Shows the same centered assessed-price dialog as AssessmentBackDialog, but for a
 * MaxEvaluateInfo, and takes the context, data and both callbacks through its constructor.
 * initData colours the confirm button, builds the price text from money_text and evaluate_money,
 * fills in the two tips and replaces the title only when the data carries one. initListener makes
 * confirm and back dismiss the dialog and then run their callback, while the close icon only
 * dismisses.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.MaxEvaluateInfo
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.DrawableTools

class AssessmentExBackDialog(
    context: Context?,
    data: MaxEvaluateInfo?,
    val onConfirm: () -> Unit,
    val onBack: () -> Unit
) : BaseDialog<MaxEvaluateInfo>(context, data) {

    override fun getAnimationStyle(): Int {
        return 0
    }

    override fun getDialogHeight(): Int {
        return -1
    }

    override fun getBackgroundColorRes(): Int {
        return R.color.transparent
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getDialogWidth(): Int {
        return -1
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_dialog_assessment_back
    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_confirm).background = DrawableTools.createHorizontalGradientDrawable(
            Color.parseColor("#FF5741"),
            Color.parseColor("#FF221F"),
            Dimen2Utils.dipToPx(mContext, 24).toFloat()
        )

        // With null data, only the confirm button's background is set.
        data?.run {
            val str = "$money_text ¥"
            val content = "$str$evaluate_money"
            // Label and currency sign in a smaller size, currency sign and amount in red
            val span = SpannableStringBuilder(content)
            span.setSpan(
                AbsoluteSizeSpan(
                    Dimen2Utils.spToPx(mContext, 14)
                ), 0, str.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            val dinColor = ForegroundColorSpan(Color.parseColor("#FF2641"))
            // Starting at money_text.length rather than str.length colours the space and ¥ as well
            // as the amount. For example, "Price ¥35" is red from index 5 to index 9.
            span.setSpan(dinColor, money_text.length, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.tv_assessment_price).apply {
                text = span
                RecycleHelper.setDinTypeface(mContext, this)
            }
            findViewById<TextView>(R.id.tv_tip1).text = tips_text1
            findViewById<TextView>(R.id.tv_tip2).text = tips_text2
            // The title is copied to a local val so the null check and the let body see the same
            // value, and a null title leaves the layout's title text unchanged.
            val title = this.title
            title?.let {
                findViewById<TextView>(R.id.tv_title).text = it
            }
        }
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_confirm)?.apply {
            setOnClickListener {
                dismiss()
                // The callback runs after dismiss(), so anything it opens comes after this dialog
                // has been asked to close.
                onConfirm.invoke()
            }
        }
        findViewById<TextView>(R.id.tv_back)?.apply {
            setOnClickListener {
                dismiss()
                onBack.invoke()
            }
        }
        findViewById<ImageView>(R.id.iv_close)?.apply {
            setOnClickListener {
                dismiss()
            }
        }

    }

    override fun getDialogType(): Int {
        return 0
    }

    override fun getGravity(): Int = Gravity.CENTER
}
