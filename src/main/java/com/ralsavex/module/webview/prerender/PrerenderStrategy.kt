/*
 * Decides from the device brand and SDK level whether WebView prerendering may run.
 */
package com.ralsavex.module.webview.prerender

import android.os.Build

class PrerenderStrategy {

    companion object {

        /**
         * Each clause fails only for its own brand, matched case-insensitively, on its one SDK
         * level. For example, "OPPO" on SDK 27 (O_MR1) gives false, while vivo on SDK 26 or any
         * unlisted brand gives true.
         */
        fun allowLoad(): Boolean {
            val brand = Build.BRAND
            val buildSdkInt = Build.VERSION.SDK_INT
            // 判断是否允许进行 WebView 预加载，排除 vivo 8.1，oppo 7.1、8.1，huawei/honor 10
            return (!"vivo".equals(brand, ignoreCase = true) || buildSdkInt != Build.VERSION_CODES.O_MR1)
                    && (!"oppo".equals(brand, ignoreCase = true) || buildSdkInt != Build.VERSION_CODES.N_MR1)
                    && (!"oppo".equals(brand, ignoreCase = true) || buildSdkInt != Build.VERSION_CODES.O_MR1)
                    && (!"huawei".equals(brand, ignoreCase = true) || buildSdkInt != Build.VERSION_CODES.Q)
                    && (!"honor".equals(brand, ignoreCase = true) || buildSdkInt != Build.VERSION_CODES.Q)
        }
    }

}
