/*
 * Shows a bottom-anchored feedback sheet where the user enters a requested repair item and an
 * optional phone number, and passes both to the supplied callback. The two description lines and
 * the text for the copy button all come from the RepairFeedbackTipInfo passed in as data. Missing
 * values show as empty text. A text-change subscription on the main field keeps the confirm
 * button's enabled state and colours in step with the input. submit validates the input, calls
 * back, hides the keyboard and dismisses, in that order.
 */
package com.lanmetra.module_repair.view.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.entity.RepairFeedbackTipInfo
import com.lanmetra.module_repair.widget.base.view.RTextView2
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.functions.Consumer

class RepairFaultWayFeedBackDialog(context: Context?, feedbackRepairTip: RepairFeedbackTipInfo?, private val callback: OnFeedBackCityCallBack?) : BaseDialog<RepairFeedbackTipInfo>(context, feedbackRepairTip) {

    override fun getStyleRes(): Int = R.style.Repair_AnimPopup

    override fun getBackgroundColorRes(): Int = R.color.transparent

    override fun getLayoutRes(): Int = R.layout.repair_dialog_fault_way_feedback

    override fun isCancelableOutside(): Boolean = false

    override fun getWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHorizontalMargin(): Int = 0

    /**
     * Returns 48dp converted to pixels, so the margin scales with the screen density.
     */
    override fun getVerticalMargin(): Int = Dimen2Utils.dpToPx(dialogContext, 48f)

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun initView() {
        findViewById<TextView>(R.id.desc1_tv)?.text = data?.first_line_text ?:""
        findViewById<TextView>(R.id.desc2_tv)?.text = data?.second_line_text ?:""
    }

    override fun initListener() {
        findViewById<TextView>(R.id.copy_tv)?.setOnClickListener {
            val cmb = dialogContext?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip content is data's copy_content. The label only describes the clip and is
            // not part of what gets pasted.
            val clip = ClipData.newPlainText("repair_wx", data?.copy_content)
            cmb.setPrimaryClip(clip)
            ToastUtils.showShort("已复制")
        }
        findViewById<RTextView2>(R.id.tv_cancel).setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            dismiss()
        }

        findViewById<RTextView2>(R.id.tv_confirm).setOnClickListener {
            submit()
        }

        // RxTextView.textChanges emits the current text as soon as it is subscribed. So the
        // confirm button gets its initial state here, as well as on every later edit.
        val observable = RxTextView.textChanges(findViewById<AppCompatEditText>(R.id.edit_et))
        observable.subscribe(Consumer<CharSequence> {
            val text = findViewById<AppCompatEditText>(R.id.edit_et).text?.toString()
                ?.trim() ?: ""
            Logger2.log(tag, "textChanges:$text")
            // at least two characters are needed before submitting
            val canSubmit = text.length >= 2
            // Length is measured after trimming. "a " counts as 1 and keeps confirm disabled,
            // while " ab" counts as 2 and enables it.
            findViewById<RTextView2>(R.id.tv_confirm).isEnabled = canSubmit
            // The enabled and disabled looks are set by hand next to isEnabled, so both branches
            // must set the background and the text colour together.
            if (canSubmit) {
                findViewById<RTextView2>(R.id.tv_confirm)?.setBackgroundColor(ContextCompat.getColor(dialogContext, R.color.repair_color_1890FF))
                findViewById<RTextView2>(R.id.tv_confirm).setTextColor(Color.WHITE)
            } else {
                findViewById<RTextView2>(R.id.tv_confirm)?.setBackgroundColor(Color.parseColor("#F3F4F6"))
                findViewById<RTextView2>(R.id.tv_confirm).setTextColor(ContextCompat.getColor(dialogContext, R.color.repair_color_ff262626))
            }
        })
    }

    private fun submit() {
        // Reads the raw, untrimmed text. The only check here is that it is non-empty; otherwise a
        // toast is shown and the method returns early. The phone field is passed as-is and may be
        // empty.
        val text = findViewById<AppCompatEditText>(R.id.edit_et).text.toString()
        val phone = findViewById<AppCompatEditText>(R.id.edit_phone_et).text.toString()
        if (text.isEmpty()) {
            ToastUtils.showShort("请填写您想要的维修项")
            return
        }
        callback?.onSubmit(text, phone)
        // Hiding the soft input needs the field to be attached to a window, so that step is
        // skipped when windowToken is null.
        if (findViewById<AppCompatEditText>(R.id.edit_et).windowToken != null) {
            KeyboardUtils.hideSoftInput(findViewById<AppCompatEditText>(R.id.edit_et))
        }
        dismiss()
    }

    /**
     * Receives the submitted repair text and the phone text. phone is declared nullable, but
     * submit always passes a non-null String.
     */
    interface OnFeedBackCityCallBack {
        fun onSubmit(content: String, phone: String?)
    }
}
