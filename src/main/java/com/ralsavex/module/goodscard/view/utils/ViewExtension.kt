/*
 * Shorthand visibility setters for View, plus a TextView helper that either shows non-empty text
 * or hides the view.
 */
package com.ralsavex.module.goodscard.view.utils

import android.view.View
import android.widget.TextView

/**
 *     desc）view 相关的扩展函数
 */
fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * 设置文字，如果是 null 或空则设置为 [View.GONE]
 * @return 是否设置成功，null 或空返回 false
 */
fun TextView.setTextOrGone(text: CharSequence?): Boolean {
    // Visibility is set before the text, so an empty string hides the view and leaves its old text
    // in place.
    return if (text.isNullOrEmpty()) {
        visibility = View.GONE
        false
    } else {
        visibility = View.VISIBLE
        setText(text)
        true
    }
}
