/*
 * Wraps an input connection so that each committed text is logged. A null text is dropped and
 * reported as success, and any other text is passed on to the wrapped connection.
 */
package com.ralbenor.platformsdk.ui.base.view.et

import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import com.ralbenor.platformsdk.util.Logger2

/**
 *    desc   : 基础输入回调
 */
class CommonBaseInputConnection(target: InputConnection?, mutable: Boolean) :
    InputConnectionWrapper(target, mutable) {

    private val tag = javaClass.simpleName
    override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean {
        Logger2.d(tag, "commitText --> $text")
        // A null text never reaches the target, and returning true tells the input method that the
        // commit succeeded.
        return if (null != text) {
            super.commitText(text, newCursorPosition)
        } else {
            true
        }
    }
}
