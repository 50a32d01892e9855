/*
 * Turns a page URI into a DialogStyle and gives the request handlers a way to reach the dialog
 * around a web container. createDialogStyle reads half-layer options from query parameters only
 * when wvHalfVer equals v2. Any other URI, null included, gets a full-screen style that slides in
 * from the right. The private extensions parse color, gravity and animation strings for it, and
 * the register calls only forward to the delegate set in CloseOnTouchOutsideAbility.
 */
package com.ralsavex.module.webview.dialog

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewParent
import com.ralsavex.module.dialog_style_layout.DialogStyle
import com.ralsavex.module.dialog_style_layout.DialogStyleLayout
import com.ralsavex.module.webview.container.widget.WebContainerLayout
import com.ralsavex.module.webview.dialog.ability.CloseOnTouchOutsideAbility
import com.ralsavex.module.webview.dialog.compat.IOldWebDialogCompatDelegate

object WebDialog {

    /**
     * The wvHalfVer parameter must equal this exactly, so v1 or V2 do not count as a half-layer
     * dialog.
     */
    const val WEB_DIALOG_VERSION = "v2"
    const val WEB_DIALOG_VERSION_PARAM_KEY = "wvHalfVer"

    /**
     * uri如果是半弹层需要的uri，那就返回半弹层的样式，返回样式时不应该为null
     * 如果不是半弹层，应该返回是全屏的样式
     */
    @JvmStatic
    fun createDialogStyle(context: Context, uri: Uri?): DialogStyle {
        return if (uri != null && uri.getQueryParameter(WEB_DIALOG_VERSION_PARAM_KEY) == WEB_DIALOG_VERSION) {
            // A missing or non-numeric wvCornerRadius gives 0, and the value is halved before
            // conversion: wvCornerRadius=24 at density 3 becomes 12dp, then 3 × 12 + 0.5 = 36.5,
            // truncated to 36 px.
            val cornerRadiusDp = uri.getQueryParameter("wvCornerRadius")?.toFloatOrNull() ?: 0f
            val cornerRadiusPx = context.dp2px(cornerRadiusDp / 2)

            val bgColorParam = uri.getQueryParameter("wvBgColor")
            val bgColor = bgColorParam.parseColor(Color.argb(125, 0x00, 0x00, 0x00))

            // Only the exact string 0 turns animation off; a missing value, 1 or false leave it
            // on, and this one flag is passed twice to the constructor.
            val animateEnable = uri.getQueryParameter("wvAnimated") != "0"

            val gravityParam = uri.getQueryParameter("wvGravity")
            val gravity = gravityParam.getDialogGravity()

            val animationParam = uri.getQueryParameter("wvAnimateDirection")
            // Without an explicit direction, the animation follows the gravity, so "left" slides
            // l2r, "center" gets ANIMATE_IN_ALPHA, and bottom, or an unknown value, gets b2t.
            val animation = animationParam.getDialogAnimation(gravity.getDefaultAnimation())

            // A missing or unparsable rate falls back to 0.65, so wvWidthRate=abc yields 0.65.
            val widthRate = uri.getQueryParameter("wvWidthRate")?.toFloatOrNull() ?: 0.65f
            val heightRate = uri.getQueryParameter("wvHeightRate")?.toFloatOrNull() ?: 0.65f

            DialogStyle(gravity, animation, bgColor, animateEnable, animateEnable, cornerRadiusPx, widthRate, heightRate)
        } else {
            // 全屏样式
            DialogStyle(
                gravity = DialogStyle.GRAVITY_RIGHT,
                animationType = DialogStyle.ANIMATE_IN_FROM_RIGHT,
                backgroundColor = 0,
                animateInEnable = true,
                animateOutEnable = true,
                contentPercentWidth = 1f,
                contentPercentHeight = 1f,
            )
        }
    }

    @JvmStatic
    fun isDialogStyle(uri: Uri?): Boolean {
        // Uses the same version test as createDialogStyle and gives false for a null URI.
        return uri?.getQueryParameter(WEB_DIALOG_VERSION_PARAM_KEY) == WEB_DIALOG_VERSION
    }

    private fun Context.dp2px(dp: Float): Int {
        return (resources.displayMetrics.density * dp + 0.5F).toInt()
    }

    private fun String?.parseColor(default: Int): Int {
        if (this == null) {
            return default
        }
        return try {
            // ff0000 and #ff0000 parse alike, but a bare name such as red becomes #red, fails, and
            // returns the default because every Throwable is caught.
            if (startsWith("#")) Color.parseColor(this) else Color.parseColor("#${this}")
        } catch (e: Throwable) {
            default
        }
    }

    /**
     * Unknown or null values map to GRAVITY_BOTTOM.
     */
    private fun String?.getDialogGravity(default: Int = DialogStyle.GRAVITY_BOTTOM): Int {
        return when (this) {
            "left" -> DialogStyle.GRAVITY_LEFT
            "top" -> DialogStyle.GRAVITY_TOP
            "right" -> DialogStyle.GRAVITY_RIGHT
            "bottom" -> DialogStyle.GRAVITY_BOTTOM
            "center" -> DialogStyle.GRAVITY_CENTER
            else -> default
        }
    }

    private fun String?.getDialogAnimation(default: Int = DialogStyle.ANIMATE_IN_FROM_BOTTOM): Int {
        return when (this) {
            "l2r" -> DialogStyle.ANIMATE_IN_FROM_LEFT
            "r2l" -> DialogStyle.ANIMATE_IN_FROM_RIGHT
            "t2b" -> DialogStyle.ANIMATE_IN_FROM_TOP
            "b2t" -> DialogStyle.ANIMATE_IN_FROM_BOTTOM
            else -> default
        }
    }

    /**
     * GRAVITY_BOTTOM and any unlisted code fall to ANIMATE_IN_FROM_BOTTOM, the same as b2t.
     */
    private fun Int.getDefaultAnimation(): Int {
        return when (this) {
            DialogStyle.GRAVITY_LEFT -> DialogStyle.ANIMATE_IN_FROM_LEFT
            DialogStyle.GRAVITY_RIGHT -> DialogStyle.ANIMATE_IN_FROM_RIGHT
            DialogStyle.GRAVITY_TOP -> DialogStyle.ANIMATE_IN_FROM_TOP
            DialogStyle.GRAVITY_CENTER -> DialogStyle.ANIMATE_IN_ALPHA
            else -> DialogStyle.ANIMATE_IN_FROM_BOTTOM
        }
    }

    // 遍历找DialogStyleLayout
    @JvmStatic
    fun findDialogStyleLayout(webContainerLayout: WebContainerLayout): DialogStyleLayout? {
        // The walk starts at the parent, so the container itself is never returned; it yields the
        // nearest DialogStyleLayout ancestor, or null once it reaches a detached container or a
        // parent that is not a View, such as the root of the view hierarchy.
        var p: ViewParent? = webContainerLayout.parent

        while (p != null) {
            if (p is DialogStyleLayout) {
                return p
            }
            p = if (p is View) {
                p.parent
            } else {
                break
            }
        }
        return null
    }

    @JvmStatic
    fun registerCompatDelegate(compatDelegate: IOldWebDialogCompatDelegate) {
        // The delegate stays in a static set until unregisterCompatDelegate removes it, so each
        // register call needs a matching unregister.
        CloseOnTouchOutsideAbility.register(compatDelegate)
    }

    @JvmStatic
    fun unregisterCompatDelegate(compatDelegate: IOldWebDialogCompatDelegate) {
        CloseOnTouchOutsideAbility.unregister(compatDelegate)
    }

}
