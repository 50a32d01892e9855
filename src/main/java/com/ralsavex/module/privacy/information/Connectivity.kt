package com.ralsavex.module.privacy.information

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy

/**
 * A utility class to check network status safely.
 * 用来安全的检查网络状态的工具类。
 *
 */
object Connectivity {
    /**
     * Return the [NetworkInfo] of active network.
     *
     * The active network is the default assumed network on the system. If this returns null, there is no
     * connection, so indicate the hypothesis when viewing the network status
     *
     * 返回活跃网络的[NetworkInfo]。如果返回null，就没有任何连接。
     * 这里的含义是启用的网络是系统中默认使用的网络。可以根据这个判断网络是否连接。
     *
     * @param context context
     * @return return [NetworkInfo] of active network
     * 活动网络的所有信息
     */
    fun getActiveNetworkInfo(context: Context): NetworkInfo? {
        // Without a granted policy the network state is never read, and null looks the same as "no
        // connection".
        if (!ZZPrivacyPolicy.isGranted()) {
            return null
        }
        try {
            // The application context is used so the system service never holds on to the caller's
            // context.
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE).let {
                // An unexpected or missing service falls through to null.
                if (it is ConnectivityManager) {
                    // 可用网络，可能不可用。
                    /**
                     *
                     *** 使用系统默认的算法来寻找最活跃的网络接口。要监听网络的改变，需要使用继承[ConnectivityManager.NetworkCallback]
                     * 覆写onAvailable(android.net.Network)方法来调用[ConnectivityManager.getActiveNetworkInfo]方法查询之前可用的网络。
                     * 要求权限[android.Manifest.permission.INTERNET]以及[android.Manifest.permission.ACCESS_NETWORK_STATE]
                     *
                     * @return 如果没有连接就返回null
                     */
                    return it.activeNetworkInfo?.also { networkInfo ->
                        ZZPrivacyInformation.trace(
                                "G24_00",
                                "${networkInfo.typeName},${networkInfo.subtypeName}"
                        )
                    }
                }

            }
        } catch (e: Throwable) {
            // Any exception, for example a missing ACCESS_NETWORK_STATE permission, is logged and
            // turned into null.
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns specific [NetworkInfo] for the requested network type, containing status that could
     * return. Note that this is different from the [ConnectivityManager.getActiveNetworkInfo] method,
     * that return the [NetworkInfo] for the active network, that is, the default network for passing
     * data, not just representing the network type requested in the parameters
     *
     * 返回请求网络类型的特定[NetworkInfo]，包含返回状态信息。
     * 注意：这个方法与[ConnectivityManager.getActiveNetworkInfo]方法是不同。
     * 后者返回的是活跃网络的[NetworkInfo]，默认网络及系统默认是使用的数据网络，而不是仅仅代表参数中请求的网络类型。
     *
     * @param context context [android.content.Context]
     * 应用上下文
     * @param networkType networkType, for example:
     * 网络类型，例如查看WIFI:
     * @see ConnectivityManager.TYPE_WIFI
     */
    fun getNetworkInfo(context: Context, networkType: Int): NetworkInfo? {
        if (!ZZPrivacyPolicy.isGranted()) {
            return null
        }
        try {
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE).let {
                // Only a found network is traced, as "typeName,subtypeName" under the same scene
                // id as the active network.
                if (it is ConnectivityManager) {
                    // 如果该类型没有网络信息就返回null
                    return it.getNetworkInfo(networkType)?.also { networkInfo ->
                        ZZPrivacyInformation.trace(
                                "G24_00",
                                "${networkInfo.typeName},${networkInfo.subtypeName}"
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            // Failures are logged and reported as null, the same as an unknown type.
            e.printStackTrace()
        }
        return null
    }
}
