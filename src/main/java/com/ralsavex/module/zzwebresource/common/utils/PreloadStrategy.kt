/*
 * Decides whether preloading is allowed on this device. It returns false only when the brand,
 * compared without case, and the SDK level match a fixed pair: vivo on 27, oppo on 25 or 27, or
 * huawei or honor on 29.
 */
package com.ralsavex.module.zzwebresource.common.utils

import android.os.Build

class PreloadStrategy {
    companion object {
        // 以下品牌与系统版本的组合不允许预加载
        fun allowLoad(): Boolean {
            val brand = Build.BRAND
            val sdkInt = Build.VERSION.SDK_INT
            return !(("vivo".equals(brand, true) && sdkInt == 27)
                    || ("oppo".equals(brand, true) && sdkInt == 25)
                    || ("oppo".equals(brand, true) && sdkInt == 27)
                    || ("huawei".equals(brand, true) && sdkInt == 29)
                    || ("honor".equals(brand, true) && sdkInt == 29))
        }
    }
}
