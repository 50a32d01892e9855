/*
 * Holds the settings a dialog reads when it is built: title, content and button texts, a typed
 * data source, a flag for closing after a click, and callbacks for items, buttons, dismiss and
 * cancel. Callers start with create() and chain the setters, each of which returns the same
 * instance through apply. Title, content, button texts and data can be changed only through their
 * setters. The list dialog reads dataResource, onItemClickListener and closeDialogAfterClickButton
 * when it binds rows.
 */
package com.ralsavex.module.webview.container.widget

import android.content.DialogInterface

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class InternalDialogParam<T> {
    /**
     * 点击按钮或条目后，Dialog是否关闭
     */
    var closeDialogAfterClickButton = true
    /**
     * 标题
     */
    var title: CharSequence? = null
        private set
    /**
     * 内容
     */
    var content: CharSequence? = null
        private set
    /**
     * 按钮文案
     */
    var btnText: List<String>? = null
        private set
    /**
     * 数据源
     */
    var dataResource: T? = null
        private set
    /**
     * Receives the zero-based position of the clicked row. In the list dialog it runs before the
     * optional dismiss.
     */
    var onItemClickListener: InternalDialogOnItemClickListener? = null
    var onCloseButtonClickListener: InternalDialogOnButtonClickListener? = null
    var onLeftButtonClickListener: InternalDialogOnButtonClickListener? = null
    var onRightButtonClickListener: InternalDialogOnButtonClickListener? = null
    var onDismissListener: DialogInterface.OnDismissListener? = null
    var onCancelListener: DialogInterface.OnCancelListener? = null

    companion object {
        /**
         * The constructor has no argument from which T could be inferred, so callers name it here,
         * e.g. create<Array<InternalDialogItemVo>>().
         */
        fun <T> create(): InternalDialogParam<T> = InternalDialogParam()
    }

    /**
     * 设置按钮文案
     */
    fun setBtnText(btnText: List<String>): InternalDialogParam<*> = apply {
        this.btnText = btnText
    }

    /**
     * This setter, setTitle and setBtnText return a star-projected type. After one of them in a
     * chain, setDataResource accepts only null, so set typed data first.
     */
    fun setContent(content: String?): InternalDialogParam<*> = apply {
        this.content = content
    }

    /**
     * 设置数据源
     */
    fun setDataResource(dataResource: T?) = apply {
        // Returns the typed instance, so further typed calls can follow in the chain.
        this.dataResource = dataResource
    }

    fun setTitle(title: String?): InternalDialogParam<*> = apply {
        this.title = title
    }

    /**
     * 设置是否在点击按钮或条目之后关闭 Dialog ,默认为true
     */
    fun setCloseDialogAfterClickButton(closeDialogAfterClickButton: Boolean) = apply {
        this.closeDialogAfterClickButton = closeDialogAfterClickButton
    }

    /**
     * The cancel and dismiss setters take nullable listeners and can clear them; the click setters
     * require a listener.
     */
    fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) = apply {
        this.onCancelListener = listener
    }

    fun setOnCloseButtonClickListener(listener: InternalDialogOnButtonClickListener) = apply {
        this.onCloseButtonClickListener = listener
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) = apply {
        this.onDismissListener = listener
    }

    fun setOnItemClickListener(listener: InternalDialogOnItemClickListener) = apply {
        this.onItemClickListener = listener
    }

    /**
     * 设置按钮点击事件
     */
    fun setOnLeftButtonClickListener(listener: InternalDialogOnButtonClickListener) = apply {
        this.onLeftButtonClickListener = listener
    }

    fun setOnRightButtonClickListener(listener: InternalDialogOnButtonClickListener) = apply {
        this.onRightButtonClickListener = listener
    }
}
