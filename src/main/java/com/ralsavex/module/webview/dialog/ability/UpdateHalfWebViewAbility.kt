/*
 * Handles a WebViewReq that resizes or recolors the dialog around the calling page. Each requested
 * value is checked first. Then the handler builds a new DialogStyle that copies gravity,
 * animation, corner radius and the animation flags from the current style, and assigns it to the
 * DialogStyleLayout that WebDialog finds. A wv-prefixed field takes precedence over its deprecated
 * twin. Any rejected value completes with -1 before the style is touched.
 */
package com.ralsavex.module.webview.dialog.ability

import android.graphics.Color
import com.ralsavex.module.dialog_style_layout.DialogStyle
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq
import com.ralsavex.module.webview.dialog.WebDialog

@AbilityGroupForWeb
class UpdateHalfWebViewAbility : AbilityForWeb() {

    /**
     * Handles the # prefix the same way as WebDialog's color parser, but a failure comes back as
     * null so the caller can reject the request instead of using a default.
     */
    private fun String.parseColor(): Int? {
        return try {
            if (startsWith("#")) Color.parseColor(this) else Color.parseColor("#${this}")
        } catch (e: Exception) {
            null
        }
    }

    @AbilityMethodForWeb(UpdateHalfWebViewParam::class)
    fun updateHalfWebView(req: WebViewReq<UpdateHalfWebViewParam>) {
        val dsl = WebDialog.findDialogStyleLayout(req.webContainer)

        if (dsl == null) {
            req.complete(-1, "当前环境不是弹窗，本方法不支持")
            return
        }

        val param = req.data

        // 得到要更新的弹窗样式
        val newWidthRatio = param.wvWidthRate ?: param.widthRate
        // The wv field wins whenever it is non-null, and the deprecated field is only a fallback.
        // The allowed range is (0, 1], so 1.0 passes while 0 and 1.2 are rejected. A null ratio
        // keeps the current value.
        if (newWidthRatio != null && (newWidthRatio <= 0 || newWidthRatio > 1)) {
            req.complete(-1, "widthRate必须大于0，小于等于1")
            return
        }

        val newHeightRatio = param.wvHeightRate ?: param.heightRate
        if (newHeightRatio != null && (newHeightRatio <= 0 || newHeightRatio > 1)) {
            req.complete(-1, "heightRate必须大于0，小于等于1")
            return
        }

        val newBgColor = (param.wvBgColor ?: param.backgroundColor)?.let {
            val cl = it.parseColor()
            if (cl == null) {
                req.complete(-1, "backgroundColor格式不正确")
                // This return leaves updateHalfWebView itself, not just the let block, so a bad
                // color ends the request before any style change.
                return
            }
            cl
        }

        // 更新样式
        val oldStyle = dsl.dialogStyle

        // This is reached only after every check passes, so the update happens in full or not at
        // all. A field left null in the request keeps its value from oldStyle.
        dsl.dialogStyle = DialogStyle(
            gravity = oldStyle.gravity,
            animationType = oldStyle.animationType,
            cornerRadius = oldStyle.cornerRadius,
            backgroundColor = newBgColor ?: oldStyle.backgroundColor,
            animateInEnable = oldStyle.animateInEnable,
            animateOutEnable = oldStyle.animateOutEnable,
            contentPercentWidth = newWidthRatio ?: oldStyle.contentPercentWidth,
            contentPercentHeight = newHeightRatio ?: oldStyle.contentPercentHeight,
        )

        req.complete()
    }

    class UpdateHalfWebViewParam(
        /**
         * 弹层宽度，用屏幕宽度的百分比来表述
         * 1、只对半弹窗有效
         * 2、支持浮点数字字符串
         * 3、会覆盖默认值
         * 4、必须大于0，小于等于1
         */
        @Deprecated("废弃，使用wvWidthRate")
        val widthRate: Float?,
        val wvWidthRate: Float?,

        /**
         * 弹层高度，用屏幕高度的百分比来表述
         * 1、只对半弹窗有效
         * 2、支持浮点数字字符串
         * 3、会覆盖默认值
         * 4、必须大于0，小于等于1
         */
        @Deprecated("废弃，使用wvHeightRate")
        val heightRate: Float?,
        val wvHeightRate: Float?,

        /**
         * 弹层背景颜色
         * 1、支持六位十六进制表示法
         * 2、支持#
         * 3、只对半弹窗有效
         * 4、会覆盖默认值
         */
        @Deprecated("废弃，使用wvBgColor")
        val backgroundColor: String?,
        val wvBgColor: String?
    ): InvokeParam()

}
