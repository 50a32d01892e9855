/*
 * Shows a centred, wrap-content dialog that asks for the user's city and passes the entered text
 * to an optional lambda. A text-change subscription toggles the confirm button as the field
 * changes. submitCity validates the text, invokes the lambda, hides the keyboard and dismisses.
 */
package com.lanmetra.module_repair.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanmetra.module_repair.R
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.functions.Consumer

class RepairFeedBackDialog(context: Context?, t: String, private val callback: ((String) -> Unit)?) : BaseDialog<String>(context, t) {

    override fun getStyleRes(): Int = R.style.Repair_AnimPopup

    override fun getBackgroundColorRes(): Int = R.color.transparent

    override fun getLayoutRes(): Int = R.layout.repair_dialog_city_feedback

    override fun isCancelableOutside(): Boolean = false

    override fun getWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getHorizontalMargin(): Int = 0

    override fun getVerticalMargin(): Int = 0

    override fun getGravity(): Int = Gravity.CENTER

    override fun initView() {

    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe below is not kept.
     */
    @SuppressLint("CheckResult")
    override fun initListener() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            KeyboardUtils.hideSoftInput(findViewById<AppCompatEditText>(R.id.edit_city))
            dismiss()
        }

        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            submitCity()
        }

        val observable = RxTextView.textChanges(findViewById<AppCompatEditText>(R.id.edit_city))
        // Fires once with the current text on subscription and again on each edit. Confirm is
        // enabled as soon as the trimmed text has any character, so "  " leaves it disabled while
        // " x" enables it.
        observable.subscribe(Consumer<CharSequence> {
            val text = findViewById<AppCompatEditText>(R.id.edit_city).text.toString().trim()
            findViewById<TextView>(R.id.tv_confirm).isEnabled = text.isNotEmpty()
        })
    }

    private fun submitCity() {
        // This check uses the untrimmed text. The lambda receives that text unchanged, and only
        // then is the keyboard hidden and the dialog closed.
        val text = findViewById<AppCompatEditText>(R.id.edit_city).text.toString()
        if (text.isEmpty()) {
            ToastUtils.showShort("请填写您所在的城市")
            return
        }
        callback?.invoke(text)
        KeyboardUtils.hideSoftInput(findViewById<AppCompatEditText>(R.id.edit_city))
        dismiss()
    }
}
