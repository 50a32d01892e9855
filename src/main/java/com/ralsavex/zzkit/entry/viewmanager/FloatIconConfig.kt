package com.ralsavex.zzkit.entry.viewmanager

import android.content.Context
import android.content.SharedPreferences
import android.view.View

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.ralsavex.zzkit.entry.ZZKitEnv

/**
 * Where the floating entrance sits: the place the user dragged it to, kept across starts, or by
 * default on the right edge above the bottom.
 */
object FloatIconConfig {
    private val prefs: SharedPreferences
        get() = ZZKitEnv.app.getSharedPreferences("zzkit_float_icon", Context.MODE_PRIVATE)

    fun getMargin(view: View?): Int = SizeUtils.dp2px(12f)

    fun getMarginBottom(view: View?): Int = SizeUtils.dp2px(120f)

    fun getPosX(view: View?): Int =
        prefs.getInt("pos_x", ScreenUtils.getScreenWidth() - SizeUtils.getMeasuredWidth(view) - getMargin(view))

    fun getPosY(view: View?): Int =
        prefs.getInt("pos_y", ScreenUtils.getScreenHeight() - SizeUtils.getMeasuredHeight(view) - getMarginBottom(view))

    fun savePosX(x: Int) {
        prefs.edit().putInt("pos_x", x).apply()
    }

    fun savePosY(y: Int) {
        prefs.edit().putInt("pos_y", y).apply()
    }
}
