/*
 * Mutable configuration for BaseDialogFragment subclasses: texts, button labels, click and dismiss
 * callbacks, a typed dataResource payload, and flags for cancelability and closing after a click.
 */
package com.ralsavex.module.privacy.permission.common

import android.content.DialogInterface

class DialogParam<T> {

    /**
     * 是否允许点击空白消失
     */
    var cancelable = true

    /**
     * Typed payload for the concrete dialog; MultiPermissionRequestDialog reads its permission
     * list and writes the switch results back into it.
     */
    var dataResource: T? = null

    /**
     * 标题
     */
    var title: CharSequence? = null

    /**
     * 内容
     */
    var content: CharSequence? = null

    /**
     * 左按钮文字，右按钮文字
     */
    var btnText: Array<String>? = null

    var onLeftButtonClickListener: (() -> Unit)? = null

    var onRightButtonClickListener: (() -> Unit)? = null

    var onDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * 点击按钮后是否关闭弹窗, 默认true
     */
    var closeDialogAfterClickButton = true

}
