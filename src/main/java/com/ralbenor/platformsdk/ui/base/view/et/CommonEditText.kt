/*
 * An EditText that sends input method traffic through CommonBaseInputConnection and clamps each
 * selection index to the text bounds before applying it. The three constructors just forward to
 * the matching EditText ones.
 */
package com.ralbenor.platformsdk.ui.base.view.et

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import com.ralbenor.platformsdk.util.Logger2

/**
 *    desc   : 基础输入框
 */
class CommonEditText : EditText {
    
    private val tag = CommonEditText::class.java.simpleName
    
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection? {
        val ic = super.onCreateInputConnection(outAttrs)
        // If the base class creates no connection, null is returned unchanged. Otherwise the
        // connection is wrapped, and the wrapper is marked mutable.
        return ic?.let { CommonBaseInputConnection(it, true) }
    }

    override fun setSelection(index: Int) {
        Logger2.d(tag, "index --> $index")
        // 以当前文本的长度为界限选择允许设置最大的范围
        var index2set = if (index > length()) {
            length()
        } else {
            index
        }
        // 用户调用的 API 会存在违规操作的情况，对此进行重设
        index2set = if (index2set >= 0) {
            index2set
        } else {
            0
        }
        // Only the clamped value is passed to EditText, so the index given to it is always between
        // 0 and the text length.
        super.setSelection(index2set)
    }
}
