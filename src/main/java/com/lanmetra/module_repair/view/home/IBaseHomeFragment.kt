/*
 * Lets the home activity ask a tab fragment for its status bar style and pass new intents on to
 * it.
 */
package com.lanmetra.module_repair.view.home

import android.content.Intent

interface IBaseHomeFragment {
    /**
     * 是否是黑色状态栏
     */
    fun isStatusBarBlack(): Boolean

    /**
     * 宿主Activity收到新Intent时回调
     */
    fun onNewIntent(intent: Intent?)
}
