package com.ralbenor.hdphone.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.ralbenor.hdphone.mvp.entity.lease.BridgeAppListBean
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class AppUtil {
    companion object {

        /**
         * 判断是否为系统应用
         */
        private fun isSystemApp(applicationInfo: ApplicationInfo, packageName: String): Boolean {
            // 带有 FLAG_SYSTEM 标记的为系统应用
            return if (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM > 0) {
                val aa = "判定4：系统  packageName==========$packageName"
                println(aa)
                true
            } else {
                val aa = "判定4：非系统  packageName==========$packageName"
                println(aa)
                false
            }
        }

        @JvmStatic
        fun getAppList(context: Context): ArrayList<BridgeAppListBean.AppDetailBean> {
            val appDetailBeans = ArrayList<BridgeAppListBean.AppDetailBean>()
            val pm = context.applicationContext.packageManager

            val packageInfoBeanList = pm.getInstalledPackages(0)
            val listItems = ArrayList<PackageInfo>()
            // Only non-system packages are added. Label and icon are still loaded for every
            // package, system ones included.
            for (i in packageInfoBeanList) {
                val appDetailBean = BridgeAppListBean.AppDetailBean()
                val packageName = i.packageName
                val applicationInfo = i.applicationInfo
                val appName = applicationInfo.loadLabel(pm).toString()
                applicationInfo.loadIcon(pm)
                if (!isSystemApp(applicationInfo, packageName)) {//非系统应用，筛选得到
                    appDetailBean.packageName = packageName
                    appDetailBean.appName = appName
                    // The install time is formatted with the device's default locale and time
                    // zone, for example "2020-01-31 08:05:09".
                    appDetailBean.appInstallTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(i.firstInstallTime))//首次安装时间
                    appDetailBeans.add(appDetailBean)
                }
            }
            // listItems is never filled, so this always prints a size of 0.
            val aa = "listItems==========" + listItems.size
            println(aa)
            return appDetailBeans
        }

    }

}
