/*
 * Reports whether the active network is available, treating a missing connectivity service, no
 * active network or any exception as unavailable.
 */
package com.ralsavex.module.httpdns.util

import android.content.Context
import android.net.ConnectivityManager
import com.ralsavex.module.httpdns.config.Config

object NetUtil {

    /**
     * 判断网络是否可用
     */
    @JvmStatic
    fun isNetworkAvailable() = try {
        (Config.application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo?.isAvailable == true
    } catch (e: Exception) {
        false
    }

}
