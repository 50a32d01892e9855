/*
 * Shows a centred, full-width dialog for entering an order remark, with length limits and tip text
 * taken from the RemarkInfo passed in. initViews attaches a watcher to the remark field. The
 * watcher cuts input down to the maximum length and enables the confirm button only while the
 * trimmed text is not blank. bindListeners checks the minimum length on confirm. Both buttons hide
 * the keyboard and dismiss the dialog before handing control back, through onConfirm with the
 * trimmed text or through onBack.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean.RemarkInfo
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.Toast2Utils

/**
 *  description :填写备注弹窗
 */
class RecycleOrderDetailRemarkDialog(context: Context?,
                                     data: RemarkInfo?,
                                     val onConfirm: (String) -> Unit,
                                     val onBack: () -> Unit) : BaseDialog<RemarkInfo>(context, data) {

    override fun getBackgroundColorRes(): Int {
        return R.color.transparent
    }

    override fun initViews() {

        // Falls back to 100 characters when there is no data or no max_length.
        val maxLength = mData?.max_length?.toInt() ?: 100
        findViewById<EditText>(R.id.et_remark).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                Logger2.log(tag,"beforeTextChanged:$s")
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                Logger2.log(tag,"onTextChanged:$s")
                s.let {
                    // With a limit of 100, pasting 105 characters keeps the first 100 and shows a
                    // toast. setText calls this watcher again, but the shortened text no longer
                    // passes this check, so the cut happens once.
                    if(it.length > maxLength){
                        Toast2Utils(mContext,R.layout.toast2_layout,"您输入的字符已超出最大字符数量限制,已自动截取处理").show()
                        findViewById<EditText>(R.id.et_remark).setText(s.subSequence(0,maxLength))
                        // setText puts the cursor back at the start, so it is moved to the end of
                        // the kept text.
                        findViewById<EditText>(R.id.et_remark).let { editText ->
                            Selection.setSelection(editText.text,editText.text.length)
                        }

                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
                Logger2.log(tag,"afterTextChanged:$s")
                val formatValue = s.toString().trim()
                val btnSure = findViewById<RTextView>(R.id.btn_sure)
                // Text made only of spaces trims to empty and leaves the button disabled.
                btnSure.isEnabled = !TextUtils.isEmpty(formatValue)
            }

        })

        // Tip text comes from the data; with null data the view shows nothing.
        val tvTips = findViewById<TextView>(R.id.content_tv)
        tvTips.text = mData?.limit_tips

    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_order_detail_remark_dialog
    }

    override fun bindListeners() {
        val btnSure = findViewById<RTextView>(R.id.btn_sure)
        btnSure?.setOnClickListener {
            hideKeyboard()
            // The remark is trimmed, so leading and trailing spaces do not count toward the
            // minimum length.
            val etRemark = findViewById<EditText>(R.id.et_remark).text?.toString()?.trim()
            // With the default of 2, trimmed input "a" shows the toast and keeps the dialog open,
            // while "ab" is accepted.
            val minLength = mData?.min_length?.toInt() ?: 2
            if(!etRemark.isNullOrEmpty() && etRemark.length >= minLength){
                // The dialog is dismissed before the callback runs, so the callback sees it
                // already closed.
                dismiss()
                onConfirm(etRemark)
            }else{
                Toast2Utils(mContext,R.layout.toast2_layout,"备注的字符不能不少于$minLength" +
                        "个").show()
            }
        }

        val btnCancel = findViewById<TextView>(R.id.btn_cancel)
        btnCancel?.setOnClickListener {
            hideKeyboard()
            dismiss()
            onBack()
        }
    }

    /**
     * Touches outside the dialog do not close it.
     */
    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun getVerticalMargin(): Int {
        return 0
    }

    override fun getHorizontalMargin(): Int {
        return 0
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWidth(): Int {
        return ConstraintLayout.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ConstraintLayout.LayoutParams.WRAP_CONTENT
    }

    /*
        关闭键盘事件
        */
    private fun hideKeyboard(){
        // Uses the window's decor view token; if there is no decor view yet, peekDecorView gives
        // null and the keyboard is left alone.
        val view = this.window?.peekDecorView()
        val windowToken = view?.windowToken
        if (windowToken != null) {
            val inputMethodManager: InputMethodManager? =
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
            inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
        }
    }
}
