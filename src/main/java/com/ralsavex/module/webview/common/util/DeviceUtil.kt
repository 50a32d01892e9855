/*
 * Reports network type, carrier and status-bar height through WebContainer's application context.
 * netstate maps the active NetworkInfo to a NetState bucket (none, Wi-Fi, 2G to 5G, or unknown),
 * and getNetworkReadable turns that bucket into a display string. getTeleOperatorName maps the SIM
 * operator code to a short label. The status-bar height is read from the framework's dimension
 * resource.
 */
package com.ralsavex.module.webview.common.util

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import com.ralsavex.module.webview.container.WebContainer

/**
 * 设备信息.
 *
 */
object DeviceUtil {

    /**
     * 获取当前网络状态.
     * android.permission.ACCESS_NETWORK_STATE
     */
    val netstate: NetState
        get() {
            // Stays null if the service lookup throws, and that case is then reported as NET_NO.
            var netInfo: NetworkInfo? = null
            try {
                val connectivity = WebContainer.application()
                    .applicationContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                netInfo = connectivity.activeNetworkInfo
            } catch (ignored: Throwable) {
                ignored.printStackTrace()
            }

            // A network that is neither connected nor connecting also counts as no network.
            if (netInfo == null || !netInfo.isConnectedOrConnecting) {
                return NetState.NET_NO
            }

            // Any connection type other than Wi-Fi or mobile, such as Ethernet, stays NET_UNKNOWN.
            var state: NetState = NetState.NET_UNKNOWN
            when (netInfo.type) {
                ConnectivityManager.TYPE_WIFI -> state = NetState.NET_WIFI
                // Mobile connections are bucketed by subtype. For example, subtype
                // NETWORK_TYPE_HSPAP gives NET_3G, and a subtype in none of the lists keeps
                // NET_UNKNOWN.
                ConnectivityManager.TYPE_MOBILE -> state = when (netInfo.subtype) {
                    TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> NetState.NET_2G

                    TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> NetState.NET_3G

                    // 19: LTE_CA
                    TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN, 19 -> NetState.NET_4G
                    // 20: NR
                    20 -> NetState.NET_5G
                    else -> state
                }
            }

            return state
        }

    fun getNetworkReadable(): String {
        var networkState: NetState? = null
        try {
            // An exception here leaves networkState null, which yields "_"; the else arm gives
            // "none" for any NetState value not listed.
            networkState = DeviceUtil.netstate
        } catch (_: Exception) {
        }
        val netType: String = if (networkState == null) {
            "_"
        } else
            when (networkState) {
                NetState.NET_UNKNOWN -> "unknown"
                NetState.NET_NO -> "disconnected" // 网络未连接
                NetState.NET_2G -> "2G"
                NetState.NET_3G -> "3G"
                NetState.NET_4G -> "4G"
                NetState.NET_5G -> "5G"
                NetState.NET_WIFI -> "WIFI"
                else -> "none"
            }
        return netType
    }

    /**
     * 获取状态栏高度
     */
    fun getStatusBarHeight(): Int {
        // Convenience overload that uses the container's application.
        return getStatusBarHeight(WebContainer.application())
    }

    /**
     * 获取运营商名字 移动CMCC 联通CU 电信CT
     */
    fun getTeleOperatorName(): String? {
        val manager = WebContainer
            .application()
            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Only the listed operator codes map to a label; any other code returns null.
        val operator = manager.simOperator

        if (operator != null) {
            when (operator) {
                "46000", "46002", "46007" -> return "CMCC"
                "46001" -> return "CU"
                "46003" -> return "CT"
            }
        }
        return null
    }

    fun getStatusBarHeight(application: Application): Int {
        // Stays -1 when the framework has no status_bar_height dimension, because getIdentifier
        // returns 0 for a name it cannot find.
        var result = -1
        val resourceId = application.applicationContext.resources
            .getIdentifier("status_bar_height", "dimen",
                "android")
        if (resourceId > 0) {
            result = application.applicationContext.resources
                .getDimensionPixelSize(resourceId)
        }
        return result
    }
}
