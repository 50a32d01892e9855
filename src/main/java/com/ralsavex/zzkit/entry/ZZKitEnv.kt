/*
 * Holds the process-wide Application for the kit and a shared screen-size Point. Reading app
 * before setApp, or after setApp(null), throws IllegalStateException.
 */
package com.ralsavex.zzkit.entry

import android.app.Application
import android.graphics.Point

/**
 * ZZKit 环境
 */
object ZZKitEnv {
    /**
     * Volatile, so a value set on one thread can be seen by readers on other threads.
     */
    @Volatile
    private var sApp: Application? = null
    val screenSize = Point() //屏幕大小相关
    /**
     *
     * 获取 application, 有可能抛出异常
     *
     * @return application
     */
    @JvmStatic
    val app: Application
        get() = sApp
            ?: throw IllegalStateException("ZZKit app no set")

    fun setApp(application: Application?) {
        sApp = application
    }
}
