/*
 * Holds the settings one dialog reads: title, body text, button labels, a typed data payload,
 * click and dismiss callbacks, and whether a click closes the dialog. Each setter stores its value
 * and returns the same instance so calls can chain, and the listener fields can also be assigned
 * directly. Nothing is checked or copied on the way in.
 */
package com.ralsavex.module.webview.container.widget

import android.content.DialogInterface

class DialogParam<T> {
    private var title: CharSequence? = null
    private var btnText: List<String>? = null
    private var dataResource: T? = null

    var onCloseButtonClickListener: OnButtonClickListener? = null
    var onLeftButtonClickListener: OnButtonClickListener? = null
    var onRightButtonClickListener: OnButtonClickListener? = null
    var onItemClickListener: OnItemClickListener? = null
    var onDismissListener: DialogInterface.OnDismissListener? = null

    private var content: CharSequence? = null
    /**
     * Defaults to true; ListContentDialog reads it after each item click to decide whether to
     * dismiss.
     */
    var closeDialogAfterClickButton = true

    companion object {

        /**
         * Factory with the element type given explicitly, for example
         * create<Array<BottomSelectedVo>>().
         */
        fun <T> create() = DialogParam<T>()
    }

    /**
     * setTitle, setBtnText and setContent return DialogParam<*>, so a chain loses T after any of
     * them; call setDataResource and the typed setters before these.
     */
    fun setTitle(title: String?): DialogParam<*> {
        this.title = title
        return this
    }

    fun setBtnText(btnText: List<String>): DialogParam<*> {
        this.btnText = btnText
        return this
    }

    fun setDataResource(dataResource: T?): DialogParam<T> {
        this.dataResource = dataResource
        return this
    }

    fun getDataResource(): T? {
        return dataResource
    }

    fun setContent(content: String?): DialogParam<*> {
        this.content = content
        return this
    }

    fun getTitle() = title

    fun getContent() = content

    fun getBtnText() = btnText

    fun setOnCloseButtonClickListener(listener: OnButtonClickListener): DialogParam<T> {
        this.onCloseButtonClickListener = listener
        return this
    }

    fun setOnLeftButtonClickListener(listener: OnButtonClickListener): DialogParam<T> {
        this.onLeftButtonClickListener = listener
        return this
    }

    fun setOnRightButtonClickListener(listener: OnButtonClickListener): DialogParam<T> {
        this.onRightButtonClickListener = listener
        return this
    }

    fun setOnItemClickListener(listener: OnItemClickListener): DialogParam<T> {
        this.onItemClickListener = listener
        return this
    }

    fun setCloseDialogAfterClickButton(closeDialogAfterClickButton: Boolean): DialogParam<T> {
        this.closeDialogAfterClickButton = closeDialogAfterClickButton
        return this
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?): DialogParam<T> {
        this.onDismissListener = onDismissListener
        return this
    }
}
