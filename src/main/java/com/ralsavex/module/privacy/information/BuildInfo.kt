package com.ralsavex.module.privacy.information

import android.os.Build
import androidx.annotation.RequiresApi
import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy

/**
 * And definition: ["https://developer.android.com/reference/android/os/Build"]
 * It's official documents: ["https://developer.android.com/reference/android/os/Build.html"]
 * and Chinese explains: ["http:www.android-doc.com/reference/android/os/Build.html"]
 */
object BuildInfo {


    /**
     * This text is used to indicate that some specific information is not accessible.
     *
     * 这个文本用于表示相关信息无法获取。
     *
     */
    private const val UNKNOWN = ""


    /**
     * G05_00 for [brand], [model]
     */
    private const val SCENE_ID_BRAND: String = "G05_00"
    /**
     * Brand and model share one scene id, so their traces can't be told apart by id.
     */
    private const val SCENE_ID_MODEL: String = "G05_00"

    /**
     * G06_00 for [manufacturer]
     */
    private const val SCENE_ID_MANUFACTURER: String = "G06_00"

    /**
     * G07_00 for [os], [osv]
     */
    private const val SCENE_ID_OS: String = "G07_00"
    /**
     * Os and osv share one scene id; osv is traced as its decimal string.
     */
    private const val SCENE_ID_OSV: String = "G07_00"

    /**
     * G08_00 for [cpuABI], [cpuABI2] and the supported ABI lists
     */
    private const val SCENE_ID_CPU: String = "G08_00"




    /**
     * [android.os.Build] 用于描述产品信息。
     * 这里面有几百字段描述。比如手机型号，OS版本，等等。
     *
     * Android 设备硬件制造商标识
     */
    fun manufacturer(): String {
        // Each getter returns an empty value, without tracing, until the policy is granted.
        if (!ZZPrivacyPolicy.isGranted()) {
            return UNKNOWN
        }
        Build.MANUFACTURER.also {
            ZZPrivacyInformation.trace(SCENE_ID_MANUFACTURER, it)
            return it
        }
    }


    /**
     * [android.os.Build] 用于描述产品信息。
     * 这里面有几百字段描述。比如手机型号，OS版本，等等。
     *
     * 最终用户可见的Android 设备名称
     */
    fun model(): String {
        if (!ZZPrivacyPolicy.isGranted()) {
            return UNKNOWN
        }
        Build.MODEL.also {
            ZZPrivacyInformation.trace(SCENE_ID_MODEL, it)
            return it
        }
    }


    /**
     * [android.os.Build] 用于描述产品信息。
     * 这里面有几百字段描述。比如手机型号，OS版本，等等。
     *
     * Android 设备的商业品牌
     */
    fun brand(): String {
        if (!ZZPrivacyPolicy.isGranted()) {
            return UNKNOWN
        }
        Build.BRAND.also {
            ZZPrivacyInformation.trace(SCENE_ID_BRAND, it)
            return it
        }
    }





    /**
     * The android os type.
     * It always return "android" currently.
     *
     * android系统类型。
     * 目前只会返回 "android"
     */
    fun os(): String {
        // The value is a constant, but it is still withheld and untraced until the policy is
        // granted.
        if (!ZZPrivacyPolicy.isGranted()) {
            return UNKNOWN
        }
        "android".also {
            ZZPrivacyInformation.trace(SCENE_ID_OS, it)
            return it
        }
    }


    /**
     * The android os version.
     *
     * android系统版本。
     */
    fun osv(): Int {
        if (!ZZPrivacyPolicy.isGranted()) {
            // Zero stands for "not available", since no real SDK level is zero.
            return 0
        }
        Build.VERSION.SDK_INT.also {
            ZZPrivacyInformation.trace(SCENE_ID_OSV, it.toString())
            return it
        }
    }




    /**
     * [android.os.Build] 用于描述产品信息。
     * 这里面有几百字段描述。比如手机型号，OS版本，等等。
     *
     * @return 设备配置支持的32位ABI列表，或空数组。（如[]）
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun supported32BitABIS(): Array<String> {
        if (!ZZPrivacyPolicy.isGranted()) {
            return arrayOf()
        }
        @Suppress("DEPRECATION")
        Build.SUPPORTED_32_BIT_ABIS.also {
            // An empty ABI list is returned but not traced.
            if (it.isNotEmpty()) {
                ZZPrivacyInformation.trace(SCENE_ID_CPU, it.joinToString(","))
            }
            return it
        }
    }



    /**
     * [android.os.Build] 用于描述产品信息。
     * 这里面有几百字段描述。比如手机型号，OS版本，等等。
     *
     * 这个构建支持的64位ABI列表，按优先顺序排列或为空
     *
     * 每个ABI（应用程序二进制接口）的顺序表示 CPU、指令集和机器代码的可执行文件格式
     *
     * 从 LOLLIPOP 开始，一台手机手机会支持多个 ABI。在上面的第一个字符串是首选的，应当会
     * 是标准字段 [CPU_ABI]，同时也是标准字段 [CPU_ABI2] 的第二个 ABI 字符串。
     *
     * @return 设备配置支持的64位ABI列表，或空数组。（如[]）
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun supported64BitABIS(): Array<String> {
        if (!ZZPrivacyPolicy.isGranted()) {
            return arrayOf()
        }
        @Suppress("DEPRECATION")
        Build.SUPPORTED_64_BIT_ABIS.also {
            // Devices with no 64-bit ABIs get an empty array and no trace.
            if (it.isNotEmpty()) {
                ZZPrivacyInformation.trace(SCENE_ID_CPU, it.joinToString(","))
            }
            return it
        }
    }


    /**
     * [android.os.Build] 用于描述产品信息。
     * 这里面有几百字段描述。比如手机型号，OS版本，等等。
     *
     * 这个设备支持的ABI（应用二进制接口）列表，按优先顺序排列或为空
     *
     * 每个ABI（应用程序二进制接口）的顺序表示 CPU、指令集和机器代码的可执行文件格式
     *
     * 从 LOLLIPOP 开始，一台手机手机会支持多个 ABI。在上面的第一个字符串是首选的，应当会
     * 是标准字段 [CPU_ABI]，同时也是标准字段 [CPU_ABI2] 的第二个 ABI 字符串。
     *
     * @return A list of supported ABIs for this device, or empty array if none.
     * ABI列表，按优先顺序排列或为零。以避免返回null
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @Suppress("DEPRECATION")
    fun supportedABIS(): Array<String> {
        if (!ZZPrivacyPolicy.isGranted()) {
            return arrayOf()
        }
        // All three ABI getters trace under the CPU scene id, so each call adds its own trace
        // entry.
        Build.SUPPORTED_ABIS.also {
            if (it.isNotEmpty()) {
                ZZPrivacyInformation.trace(SCENE_ID_CPU, it.joinToString(","))
            }
            return it
        }
    }


    /**
     *
     * cpu信息的描述应该由两部分描述：
     * cpu支持的应用二进制接口（ABI）
     * cpu支持的指令集描述
     *
     */


    /**
     *
     * [android.os.Build] 用于描述产品信息。
     * 这里面有几百字段描述。比如手机型号，OS版本，等等。
     *
     * 设备的所包含的应用二进制接口标识
     * 每个应用二进制接口标识都意味着可执行的文件格式，代码指令集，CPU。
     * 为了处理本地应用数据，应用的逻辑，
     *
     * 现在应这么表述：
     * This field was deprecated in API level 21.		Use SUPPORTED_ABIS instead.
     * 这个字段在 API等级 21 之后被废弃。
     * 请使用 [android.os.Build.SUPPORTED_ABIS]
     */
    @Suppress("DEPRECATION")
    fun cpuABI(): String {
        if (!ZZPrivacyPolicy.isGranted()) {
            return UNKNOWN
        }
        // Unlike cpuABI2, this value is traced even when empty.
        Build.CPU_ABI.also {
            ZZPrivacyInformation.trace(SCENE_ID_CPU, it)
            return it
        }
    }


    /**
     *
     * [android.os.Build] 用于描述产品信息。
     * 这里面有几百字段描述。比如手机型号，OS版本，等等。
     *
     * 设备的所包含的应用二进制接口标识
     * 每个应用二进制接口标识都意味着可执行的文件格式，代码指令集，CPU。
     * 为了处理本地应用数据，应用的逻辑，
     *
     * 现在应这么表述：
     * This field was deprecated in API level 21.		Use SUPPORTED_ABIS instead.
     * 这个字段在 API等级 21 之后被废弃。
     * 请使用 [android.os.Build.SUPPORTED_ABIS]
     */
    @Suppress("DEPRECATION")
    fun cpuABI2(): String {
        if (!ZZPrivacyPolicy.isGranted()) {
            return UNKNOWN
        }
        Build.CPU_ABI2.also {
            // Only a non-empty value is traced; a null or empty value is still returned as is.
            if (it?.isNotEmpty() ?: false) {
                ZZPrivacyInformation.trace(SCENE_ID_CPU, it)
            }
            return it
        }
    }

}
