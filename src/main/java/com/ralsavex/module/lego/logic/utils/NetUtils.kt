/*
 * Inspects the active network through ConnectivityManager for a given Context. getNetType returns
 * a text label and isConnect returns a yes/no answer. Neither keeps any state. Both catch every
 * Throwable and log it, so callers receive "" or false instead of an exception.
 */
package com.ralsavex.module.lego.logic.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log

import com.ralsavex.module.lego.logic.logger.Logger

internal object NetUtils {
    private val TAG = Logger.makeLogTag(NetUtils::class.java)


    /**
     * 获取网络类型，移动网络时返回extraInfo
     */
    @SuppressLint("MissingPermission")
    fun getNetType(context: Context): String {
        // This stays null unless an available active network is found, and the final return turns
        // null into "".
        var networkType: String? = null

        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val networkInfo = connectivityManager?.activeNetworkInfo
            if (networkInfo != null && networkInfo.isAvailable) {

                val name = networkInfo.typeName
                // For a mobile network, the network's extraInfo is returned instead of its type
                // name. When extraInfo is null, the label becomes the type name plus "#[]", for
                // example "MOBILE#[]".
                if ("MOBILE".equals(name, ignoreCase = true)) {

                    val proxyHost = networkInfo.extraInfo

                    if (proxyHost == null) networkType = "$name#[]" else networkType = proxyHost
                } else {
                    networkType = name

                }
            }

        } catch (th: Throwable) {
            Log.d(TAG, "getNetType", th)
        }

        Log.d(TAG, "networkType: " + networkType)

        return networkType ?: ""
    }

    /**
     *
     * 判断网络是否连接
     */
    @SuppressLint("MissingPermission")
    fun isConnect(context: Context): Boolean {
        try {
            val connectivity =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (connectivity != null) {
                val info = connectivity.activeNetworkInfo

                // Both isConnected and the CONNECTED state must hold. Every other path, including
                // a missing ConnectivityManager, falls through to false.
                if (info != null && info.isConnected) {
                    if (info.state == NetworkInfo.State.CONNECTED) {
                        return true
                    }
                }
            }
        } catch (th: Throwable) {
            Log.d(TAG, "isConnect", th)
        }

        return false
    }
}
