package com.ralsavex.module.privacy.information

import android.content.Context
import android.content.pm.PackageInfo
import android.text.TextUtils
import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * app列表信息
 */
object AppList {

    /**
     * 时间格式化
     */
    private val format: SimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()) }

    /**
     * 时间格式化
     */
    private fun formatTime(timeInMil: Long): String {
        // The format's pattern is in the local time zone, so 0L renders as the epoch in local
        // time, not UTC.
        return format.format(Date(timeInMil))
    }

    /**
     * Try to get a [ZZAppListVo] which contains app list array and app install time, or null if
     * the privacy policy is not granted or the query fails.
     *
     * @return returns [ZZAppListVo] or null
     */
    fun getInstalledPackages(context: Context): ZZAppListVo? {
        // Without a granted policy nothing is queried or traced, and callers get null, the same as
        // on failure.
        if (!ZZPrivacyPolicy.isGranted()) {
            return null
        }
        try {
            val packageManager = context.packageManager
            val appLogs = JSONArray()
            val packageInfoList = packageManager.getInstalledPackages(0)
            val validList = ArrayList<PackageInfo>()
            for (packageInfo in packageInfoList) {
                // Entries with a null or empty package name are dropped before they reach the JSON
                // list or the trace.
                if (!TextUtils.isEmpty(packageInfo.packageName)) {
                    validList.add(packageInfo)
                }
            }
            val simpleAppInfoList = validList.map {
                SimpleAppInfo(
                    pkg = it.packageName,
                    name = it.applicationInfo!!.loadLabel(packageManager).toString(),
                    install = it.firstInstallTime
                )
            }
            simpleAppInfoList.forEach {
                val obj = JSONObject()
                obj.put("app_pkg", it.pkg)
                obj.put("app_name", it.name)
                // The install time is stored as a millisecond string, unlike the formatted date
                // used in the trace.
                obj.put("install_time", it.install.toString())
                appLogs.put(obj)
            }
            // Each traced entry is "pkg,name,time" with all three encrypted, joined by "|"; an
            // empty list writes no trace.
            simpleAppInfoList.joinToString(separator = "|") {
                "${SensitiveDataEncryptor.encryptIP(it.pkg)},${SensitiveDataEncryptor.encryptName(it.name)},${
                    SensitiveDataEncryptor.encryptBirthday(
                        formatTime(it.install)
                    )
                }"
            }.takeIf { it.isNotEmpty() }?.let { ZZPrivacyInformation.trace("G22_00", it) }
            val appListInfo = ZZAppListVo()
            // This is the install time of the calling app itself, not of any listed package.
            appListInfo.installTime =
                packageManager.getPackageInfo(context.packageName, 0).firstInstallTime.toString()
            appListInfo.list = appLogs.toString()
            return appListInfo
        } catch (tb: Throwable) {
            // Any failure, including the trace or the label lookup, discards the whole result and
            // returns null.
            tb.printStackTrace()
        }
        return null
    }
}
