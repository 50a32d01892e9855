/*
 * Makes the status bar transparent or coloured and switches its icons between dark and light, on
 * Android and on some vendor systems. To set the icon tint it tries MIUI first, then Flyme on API
 * 21–22, then the standard API 23 light-status-bar flag. Three support flags start true and become
 * false when their path throws. Once false they gate later calls for the rest of the process, and
 * isSupportStatusBarDarkMode reads them too. initStatusBarTranslated makes the bar transparent and
 * then sets the tint. setImmersionStatusBar sets the tint and then the background colour. Both
 * stop at the first step that returns false. The status bar height is looked up once and cached.
 */
package com.ralsavex.module.webview.common.util

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.annotation.ColorInt

import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.webview.container.WebContainer

object StatusBarUtils {

    /**
     * Both overloads share one cache, so whichever runs first fixes the value; a negative result
     * from DeviceUtil is not cached and is looked up again next time.
     */
    fun getStatusBarHeight(): Int {
        if (statusBarHeight < 0) {
            statusBarHeight = DeviceUtil.getStatusBarHeight()
        }
        return statusBarHeight
    }

    fun getStatusBarHeight(application: Application): Int {
        if (statusBarHeight < 0) {
            statusBarHeight = DeviceUtil.getStatusBarHeight(application)
        }
        return statusBarHeight
    }

    /**
     * -1 means the height has not been looked up yet.
     */
    private var statusBarHeight = -1

    /**
     * 初始化状态栏，包括状态栏透明和状态栏文字颜色
     * @param activity Activity
     * @param useDarkIcon 状态栏文字使用深色
     */
    fun initStatusBarTranslated(
        activity: Activity?,
        useDarkIcon: Boolean,
    ): Boolean {
        // A null activity returns false without touching any window.
        return if (activity == null) {
            false
        } else initStatusBarTranslated(activity.window, useDarkIcon)
    }

    /**
     * 初始化状态栏，包括状态栏透明和状态栏文字颜色
     * @param window 当前Window
     * @param useDarkIcon 状态栏文字使用深色
     */
    fun initStatusBarTranslated(
        window: Window?,
        useDarkIcon: Boolean,
    ): Boolean {
        // Translucency runs first because it overwrites systemUiVisibility, which would undo a
        // light-status-bar flag set earlier; the result is true only if both steps succeed.
        return if (window == null) {
            false
        } else setStatusBarTranslucent(window) && setStatusBarDarkMode(
            window,
            useDarkIcon
        )
    }


    /**
     * 设置沉浸式状态栏，包括状态栏透明和状态栏文字颜色
     * @param activity Activity
     * @param color 状态栏背景色
     * @param isDarkMode 状态栏文字使用深色
     */
    fun setImmersionStatusBar(
        activity: Activity?,
        @ColorInt color: Int,
        isDarkMode: Boolean,
    ): Boolean {
        // Checking support first leaves the window untouched when no dark-mode path can work.
        return if (isSupportStatusBarDarkMode() && activity != null) {
            val window = activity.window
            setImmersionStatusBar(window, color, isDarkMode)
        } else false
    }

    /**
     * 设置沉浸式状态栏，包括状态栏文字颜色和背景色
     * @param window 当前Window窗口
     * @param color 状态栏背景色
     * @param isDarkMode 状态栏文字使用深色
     */
    fun setImmersionStatusBar(
        window: Window?,
        @ColorInt color: Int,
        isDarkMode: Boolean,
    ): Boolean {
        // The background colour is applied only when the dark-mode step succeeds, because && skips
        // it otherwise.
        return if (isSupportStatusBarDarkMode() && window != null) {
            setStatusBarDarkMode(
                window,
                isDarkMode
            ) && setStatusBarBackgroundColor(window, color)
        } else false
    }

    /**
     * 设置状态栏全透明
     * @param window 当前Window窗口
     */
    fun setStatusBarTranslucent(window: Window?): Boolean {
        if (window == null) {
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Assigns rather than ORs the flags, so any earlier SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is
            // cleared and content is laid out under the status bar.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            // Before API 21 there is no statusBarColor, so the translucent-status window flag is
            // used instead.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        return true
    }

    /**
     * 代码调用设置状态栏文字为深色或者浅色
     * @param window 当前Window窗口
     * @param isDarkMode 状态栏文字使用深色
     */
    fun setStatusBarDarkMode(
        window: Window?,
        isDarkMode: Boolean,
    ): Boolean {
        if (!isSupportStatusBarDarkMode() || window == null) {
            return false
        }
        // If the MIUI attempt fails it falls through, so a MIUI device on API 23 whose MIUI path
        // throws ends up using the standard flag below.
        if (UtilExport.OS.isMIUI6Later() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (setMIUIStatusBarDarkMode(window, isDarkMode)) {
                return true
            }
        }
        // Flyme reflection is used only on API 21 and 22; from API 23 the standard flag below
        // covers Flyme as well.
        if (UtilExport.OS.isFlymeOS4Later() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (setFlymeStatusBarDarkMode(window, isDarkMode)) {
                return true
            }
        }
        return setOsMStatusBarDarkMode(window, isDarkMode)
    }


    /**
     * 只有MIUI系统需要
     * 代码调用设置状态栏文字为深色或者浅色
     * @param window 当前Window窗口
     * @param isDarkMode 状态栏文字是否深色
     */
    private fun setMIUIStatusBarDarkMode(
        window: Window?,
        isDarkMode: Boolean,
    ): Boolean {
        // Once set to false by an exception, this path is never tried again in the process.
        if (!sIsSupportMIUI || window == null) {
            return false
        }
        // On API 23 and later the standard light-status-bar flag is used; if it succeeds, the
        // reflection below is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val decorView = window.decorView
                var vis = decorView.systemUiVisibility
                if (isDarkMode) {
                    vis = vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                } else {
                    vis = vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
                decorView.systemUiVisibility = vis
                sIsSupportMIUI = true
                return true
            } catch (e: Exception) {
                sIsSupportMIUI = false
                if (WebContainer.isDebug) e.printStackTrace()
            }
        }
        // Reached below API 23, or after the flag attempt above threw. It reads the MIUI dark-mode
        // constant by reflection and calls setExtraFlags(value, mask) on the window.
        return try {
            val clazz: Class<*> = window.javaClass
            val layoutParams =
                Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            val darkModeFlag = field.getInt(layoutParams)
            val m = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            if (isDarkMode) {
                // A value equal to the mask sets the dark-icon bit.
                m.invoke(window, darkModeFlag, darkModeFlag)
            } else {
                // A value of 0 with the same mask clears only that bit.
                m.invoke(window, 0, darkModeFlag) //清除黑色字体
            }
            sIsSupportMIUI = true
            true
        } catch (e: Exception) {
            sIsSupportMIUI = false
            if (WebContainer.isDebug) e.printStackTrace()
            // sIsSupportMIUI was just set to false, so this returns false.
            sIsSupportMIUI
        }
    }

    /**
     * 只有FlymeOS系统需要
     * 代码调用设置状态栏文字为深色或者浅色
     * @param window 当前Window窗口
     * @param dark 状态栏文字是否深色
     */
    private fun setFlymeStatusBarDarkMode(
        window: Window?,
        dark: Boolean,
    ): Boolean {
        if (!sIsSupportFlyme || window == null) {
            return false
        }
        try {
            val params = window.attributes
            val darkFlag = WindowManager.LayoutParams::class.java
                .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags = WindowManager.LayoutParams::class.java
                .getDeclaredField("meizuFlags")
            darkFlag.isAccessible = true
            meizuFlags.isAccessible = true
            // The dark-icon constant is a static field, so it is read with a null receiver; the
            // per-window meizuFlags value is then changed with read-modify-write so other bits
            // stay as they were.
            val bit = darkFlag.getInt(null)
            var value = meizuFlags.getInt(params)
            value = if (dark) value or bit else value and bit.inv()
            meizuFlags.setInt(params, value)
            // Assigning the attributes back is what applies the changed meizuFlags to the window.
            window.attributes = params
            sIsSupportFlyme = true
        } catch (e: Exception) {
            sIsSupportFlyme = false
            if (WebContainer.isDebug) e.printStackTrace()
        }
        return sIsSupportFlyme
    }

    /**
     * 6.0以上，修改状态栏字体颜色，黑色和白色
     * @param window 当前Window窗口
     * @param dark 状态栏文字是否深色
     */
    private fun setOsMStatusBarDarkMode(
        window: Window?,
        dark: Boolean,
    ): Boolean {
        // Below API 23 the light-status-bar flag does not exist, so this returns false without
        // setting the support flag.
        if (!sIsSupportOsM || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || window == null) {
            return false
        }
        try {
            val decorView = window.decorView
            var systemUiVisibility = decorView.systemUiVisibility
            systemUiVisibility = if (dark) {
                systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                // Clears only the light-status-bar bit and keeps the layout flags set by
                // setStatusBarTranslucent.
                systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            decorView.systemUiVisibility = systemUiVisibility
            sIsSupportOsM = true
        } catch (e: Exception) {
            sIsSupportOsM = false
            if (WebContainer.isDebug) e.printStackTrace()
        }
        return sIsSupportOsM
    }

    /**
     * 修改状态栏背景色
     * @param window 当前Window窗口
     * @param statusBarBackgroundColor 状态栏背景色
     */
    private fun setStatusBarBackgroundColor(
        window: Window?,
        @ColorInt statusBarBackgroundColor: Int,
    ): Boolean {
        // Below API 21 this returns false, which makes setImmersionStatusBar return false as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && window != null) {
            //设置背景颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //SDK版本 21
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = statusBarBackgroundColor
            return true
        }
        return false
    }

    /**
     * @return true 系统支持设置状态栏深色
     */
    fun isSupportStatusBarDarkMode(): Boolean {
        // && binds tighter than ||, so this is true when any of the three path-and-version pairs
        // holds.
        return sIsSupportOsM && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || sIsSupportMIUI && UtilExport.OS.isMIUI6Later() || sIsSupportFlyme && UtilExport.OS.isFlymeOS4Later() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    }

    /**
     * All three start true, so every path is tried at least once before it can be turned off.
     */
    private var sIsSupportMIUI = true
    private var sIsSupportFlyme = true
    private var sIsSupportOsM = true
}
