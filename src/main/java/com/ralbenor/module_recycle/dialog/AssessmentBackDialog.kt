/*
 * Shows a centered BaseDialog with an assessed price and two tip lines taken from a
 * RecycleAssessmentBean.DataBean.MaxEvaluateinfo, plus confirm, back and close controls. initData
 * styles the confirm button and, when data is present, builds the price text. initListener wires
 * the three controls, and each one dismisses the dialog before running its callback. The onConfirm
 * and onBack callbacks can only be set inside the class, and the constructor passes null context
 * and null data to the base class.
 */
package com.ralbenor.module_recycle.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentBean
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.DrawableTools

class AssessmentBackDialog protected constructor() :
    BaseDialog<RecycleAssessmentBean.DataBean.MaxEvaluateinfo>(null, null) {
    /**
     * Never assigned in this class and has a private setter; until it is set, tapping confirm
     * only dismisses the dialog.
     */
    var onConfirm: () -> Unit = {}
        private set
    /**
     * Like onConfirm, this defaults to a no-op and runs only after the back control has dismissed
     * the dialog.
     */
    var onBack: () -> Unit = {}
        private set

    override fun getBackgroundColorRes(): Int {
        return R.color.transparent
    }

    override fun getAnimationStyle(): Int {
        return 0
    }

    override fun getDialogHeight(): Int {
        return -1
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
        // The gradient runs between two close reds, and the third argument is 24 dp converted to
        // pixels for mContext.
        findViewById<TextView>(R.id.tv_confirm).background = DrawableTools.createHorizontalGradientDrawable(
            Color.parseColor("#FF5741"),
            Color.parseColor("#FF221F"),
            Dimen2Utils.dipToPx(mContext, 24).toFloat()
        )

        // When data is null nothing below runs, so the price, tip and title views keep whatever
        // the layout gives them.
        data?.run {
            val str = "$money_text ¥"
            val content = "$str$evaluate_money"
            // Label and currency sign in a smaller size, currency sign and amount in red
            val span = SpannableStringBuilder(content)
            // Example: money_text "Value" (5 chars) and evaluate_money "80" give str "Value ¥" (7
            // chars) and content "Value ¥80" (9 chars). This size span covers [0,7) and the colour
            // span below covers [5,9), so the space before the sign falls inside both spans.
            span.setSpan(
                AbsoluteSizeSpan(
                    Dimen2Utils.spToPx(mContext, 14)
                ), 0, str.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            val dinColor = ForegroundColorSpan(Color.parseColor("#FF2641"))
            span.setSpan(dinColor, money_text.length, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.tv_assessment_price).apply {
                text = span
                RecycleHelper.setDinTypeface(mContext, this)
            }
            findViewById<TextView>(R.id.tv_tip1).text = tips_text1
            findViewById<TextView>(R.id.tv_tip2).text = tips_text2
        }
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_confirm)?.apply {
            setOnClickListener {
                // Dismissing first means the callback runs after the dialog has started to close,
                // while the close icon below dismisses without any callback.
                dismiss()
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

    override fun getGravity(): Int {
        return Gravity.CENTER
    }
}
