/*
 * Builds a string of the device's SIM subscriber identifiers, or returns an empty string when
 * READ_PHONE_STATE is not granted or nothing can be read. On API 22 and later it lists the active
 * subscriptions from SubscriptionManager and calls getSubscriberId with each subscription id. If
 * that yields nothing, it falls back to the default TelephonyManager.subscriberId.
 */
package com.ralsavex.module.webview.common.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager

import androidx.core.content.ContextCompat

/**
 * # 获取系统卡的情况
 */
object KingCardUtils {

    /**
     * 读取手机imsi
     */
    fun getMobileImsi(context: Context): String {
        val mTelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // 没有READ_PHONE_STATE权限，直接返回空字符串
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return ""
        }
        // Collects only String results; null or non-String values from the invoke call are
        // skipped.
        val list = mutableListOf<Any>()
        // SubscriptionManager and activeSubscriptionInfoList need API 22, so older devices go
        // straight to the fallback below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val sm = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
            val simInfoList = sm.activeSubscriptionInfoList
            if (simInfoList != null) {
                for (subInfo in simInfoList) {
                    try {
                        //反射调用此方法
                        val c: Class<*> = TelephonyManager::class.java
                        // The per-subscription method is looked up by reflection; any lookup or
                        // invoke failure only skips that subscription after printing the stack
                        // trace.
                        val m = c.getMethod("getSubscriberId", Int::class.javaPrimitiveType)
                        val result: Any? = m.invoke(mTelephonyManager, subInfo.subscriptionId)
                        if (result is String) {
                            list.add(result)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // The fallback runs only when the loop added nothing, for example below API 22 or when the
        // subscription list is null.
        if (list.size == 0) {
            // Only SecurityException is turned into null; other exceptions from subscriberId
            // propagate to the caller.
            val imsi = try { mTelephonyManager.subscriberId } catch (e: SecurityException) { null }
            if (imsi != null && imsi.isNotEmpty()) {
                list.add(imsi)
            }
        }
        // Uses the list's toString form, so two cards give "[a, b]" with brackets and a
        // comma-space separator.
        return if (list.isNotEmpty()) list.toString() else ""
    }


}
