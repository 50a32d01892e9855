/*
 * Bottom sheet that asks for a cancel reason and passes the chosen text to callBack. initView
 * gives the container a white background with rounded top corners. initEvent builds one radio
 * button per list entry, appends a fixed "other" button and wires close, cancel and confirm
 * through throttled listeners. Checking "other" shows a text input with a live length counter, and
 * checking anything else hides the input and the keyboard. submit resolves the reason through
 * getReason and then either shows a toast or dismisses and calls back.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import kotlinx.android.synthetic.main.recycle_dialog_cancel_v2.*

/**
 * 回收取消原因dialog
 */
class RecycleCancelDialogV2(context: Context, data: List<String>,
                            private val callBack: ((reason: String) -> Unit)?): BaseDialog<List<String>>(context, data) {

    // Shared by all instances and only settable inside this class. In the code shown it is only
    // displayed in the counter and is not enforced on the input.
    companion object {
        var maxLength = 100
            private set
    }

    override fun getAnimStyle() = R.style.AnimBomToTop

    override fun initView() {
        //背景顶部两角 8dp 圆角
        val rTopBottomShape = GradientDrawable()
            .apply {
                setColor(Color.WHITE)
                // The eight values are x/y radius pairs for the top-left, top-right, bottom-right
                // and bottom-left corners, so only the two top corners get 8dp.
                cornerRadii = floatArrayOf(Dimen2Utils.dpToPx(mContext,8f).toFloat(), Dimen2Utils.dpToPx(mContext,8f).toFloat(),
                    Dimen2Utils.dpToPx(mContext,8f).toFloat(), Dimen2Utils.dpToPx(mContext, 8f).toFloat(), 0f,0f,0f,0f)
            }
        findViewById<ConstraintLayout>(R.id.ll_container)?.apply {
            background = rTopBottomShape
        }
    }

    override fun getLayoutId() = R.layout.recycle_dialog_cancel_v2

    override fun initEvent() {
        mData?.run {
            // Clears earlier options so the list is rebuilt from mData without duplicates.
            findViewById<RadioGroup>(R.id.group_reason_container).removeAllViews()
            forEachIndexed { index, s ->
                (layoutInflater.inflate(
                    R.layout.recycle_cancel_dialog_reason_item,
                    findViewById<RadioGroup>(R.id.group_reason_container), false
                ) as? RadioButton).apply {
                    this?.text = s
                    // Each button's id is its list index (0, 1, 2…), which is how getReason finds
                    // the checked button again.
                    this?.id = index
                    this@RecycleCancelDialogV2.findViewById<RadioGroup>(R.id.group_reason_container).addView(this)
                }
            }
            (layoutInflater.inflate(
                R.layout.recycle_cancel_dialog_reason_item,
                findViewById<RadioGroup>(R.id.group_reason_container), false
            ) as? RadioButton).apply {
                this?.text = "其他"
                // A fixed resource id separates "other" from the index ids, so submit and the
                // check listener can recognise it.
                this?.id = R.id.cancel_dialog_reason_other
                this@RecycleCancelDialogV2.findViewById<RadioGroup>(R.id.group_reason_container).addView(this)
            }
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(object: OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                dismiss()
            }
        })
        findViewById<RTextView>(R.id.rtv_cancel).setOnClickListener(object: OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                dismiss()
            }
        })
        findViewById<RTextView>(R.id.rtv_sure).setOnClickListener(object: OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                submit()
            }
        })
        findViewById<RadioGroup>(R.id.group_reason_container).setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.cancel_dialog_reason_other) {
                findViewById<RelativeLayout>(R.id.rl_input).setVisible(true)
            } else {
                findViewById<RelativeLayout>(R.id.rl_input).setVisible(false)
                KeyboardUtils.hideSoftInput(findViewById<AppCompatEditText>(R.id.edit_reason))
            }
        }
        findViewById<AppCompatEditText>(R.id.edit_reason).addTextChangedListener(object: TextWatcher {
            private var lastLength = 0
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Counts the trimmed text, so "  ab " shows (2/100).
            override fun afterTextChanged(s: Editable?) {
                lastLength = s.toString().trim().length
                findViewById<TextView>(R.id.tv_count).text = "(${lastLength}/$maxLength)"
            }
        })
    }

    override fun getDialogWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getGravity() = Gravity.BOTTOM

    // Unlike the other recycle dialogs, this one can be cancelled.
    override fun cancelable() = true

    // RadioGroup reports -1 when nothing is checked, which gives an empty reason. The "other"
    // option returns the typed text, and any other option returns its button label, all trimmed.
    private fun getReason() = group_reason_container.run {
        when (checkedRadioButtonId) {
            -1 -> {
                ""
            }
            R.id.cancel_dialog_reason_other -> edit_reason.text.toString().trim()
            else -> {
                findViewById<AppCompatRadioButton>(checkedRadioButtonId).text.toString().trim()
            }
        }
    }

    // An empty reason shows one toast when "other" is checked with blank text and another when
    // nothing is checked. Otherwise the dialog dismisses first and then passes the reason to
    // callBack.
    private fun submit() {
        getReason().run {
            if (this.isEmpty()) {
                if (group_reason_container.checkedRadioButtonId == R.id.cancel_dialog_reason_other) {
                    ToastUtils.showShort("请填写取消原因")
                } else {
                    ToastUtils.showShort("请选择取消原因")
                }
            } else {
                dismiss()
                callBack?.invoke(this)
            }
        }
    }


}
