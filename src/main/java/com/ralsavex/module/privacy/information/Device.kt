/*
 * Reads device facts (Android ID and an encrypted form of it, storage sizes, baseband version, CPU
 * core count, memory) only while ZZPrivacyPolicy.isGranted() is true, and otherwise returns an
 * empty string, 0 or null. Each value it does obtain is reported to ZZPrivacyInformation.trace
 * under its scene id. Only the two Android ID fields are cached. Every other value is read again
 * on each call.
 */
package com.ralsavex.module.privacy.information

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.text.TextUtils
import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy
import java.io.File
import java.util.Locale
import java.util.regex.Pattern

object Device {
    /**
     * Cached Android ID. Empty means it has not been read yet or the read failed, so the next call
     * queries the system again.
     */
    private var androidId: String = ""
    /**
     * Cached encrypted ID. Each encryption uses a fresh random IV, so caching the first result
     * keeps the value stable across calls.
     */
    private var androidIdX: String = ""

    /**
     * AndroidId（设备唯一编码）
     *
     * 掉用场景id：G03_00
     */
    fun getAndroidId(context: Context): String {
        if (!ZZPrivacyPolicy.isGranted()) {
            return ""
        }
        if (androidId.isEmpty()) {
            try {
                androidId = Settings.System.getString(
                    context.applicationContext.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                    ?: ""
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // The ID is traced on every call that yields one, cache hits included, not only on the
        // first read.
        if (androidId.isNotEmpty()) {
            ZZPrivacyInformation.trace("G03_00", androidId)
        }
        return androidId
    }

    /**
     * 获取androidId加密后的字符串
     */
    fun getAndroidIdX(context: Context): String {
        if (!ZZPrivacyPolicy.isGranted()) {
            return ""
        }

        if (androidIdX.isEmpty()) {
            // This goes through getAndroidId, so G03_00 is traced with the plain ID as well.
            val androidId = getAndroidId(context)
            if (androidId.isNotEmpty()) {
                androidIdX = EncryptUtil.encryptInfo(androidId)
            }
        }
        return androidIdX
    }

    /**
     * 获取可用磁盘大小
     *
     * 掉用场景id：G20_00
     */
    fun getAvailableStorageSpace(): Long {
        if (!ZZPrivacyPolicy.isGranted()) {
            return 0L
        }
        return try {
            val stat = StatFs(Environment.getDataDirectory().path)
            val blockSize = stat.blockSizeLong
            val availableBlocks = stat.availableBlocksLong
            // Free bytes are available blocks times block size, e.g. 1,000,000 blocks of 4096
            // bytes give 4,096,000,000. Available blocks are those usable by apps, not all free
            // blocks.
            val availableStorage = availableBlocks * blockSize
            ZZPrivacyInformation.trace("G20_00", availableStorage.toString())
            availableStorage
        } catch (e: Throwable) {
            0L
        }
    }

    /**
     * 获取baseband Version
     *
     * 掉用场景id：G16_00
     */
    @SuppressLint("PrivateApi")
    fun getBaseBandVersion(): String? {
        if (!ZZPrivacyPolicy.isGranted()) {
            return null
        }
        return try {
            // The hidden SystemProperties class is reached by reflection. Its get is static, so a
            // null receiver is passed to invoke.
            val classType = Class.forName("android.os.SystemProperties")
            val instance: Any? = null

            val getMethod = classType.getMethod("get", String::class.java, String::class.java)
            // The second argument is the default value. Any non-null String result, the default
            // included, is traced and returned, while a non-String result becomes null.
            val res = getMethod.invoke(instance, "gsm.version.baseband", "no message") as? String
            res?.let {
                ZZPrivacyInformation.trace("G16_00", res)
                it
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 获取cpu核数
     *
     * 掉用场景id：G08_00
     */
    fun getCpuCores(): Int {
        if (!ZZPrivacyPolicy.isGranted()) {
            return 0
        }
        val cpuCoresCount = try {
            //Get directory containing CPU info
            val dir = File("/sys/devices/system/cpu/")
            // Filter to only list the devices we care about
            val files = dir.listFiles { _, name ->
                // Check if filename is "cpu", followed by digits
                !TextUtils.isEmpty(name) && Pattern.matches(
                    "cpu[0-9]+",
                    name.lowercase(Locale.getDefault())
                )
            }
            // Return the number of cores (virtual CPU devices)
            files?.size ?: 0
        } catch (e: Exception) {
            // Only an Exception falls back to the runtime processor count. A null listing yields 0
            // instead.
            Runtime.getRuntime().availableProcessors()
        }
        ZZPrivacyInformation.trace("G08_00", cpuCoresCount.toString())
        return cpuCoresCount
    }

    /**
     * 获取运存大小
     *
     * 掉用场景id：G17_00、G18_00
     */
    fun getMemoryInfo(context: Context): ActivityManager.MemoryInfo? {
        if (!ZZPrivacyPolicy.isGranted()) {
            return null
        }
        try {
            val activityManager =
                context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE)
            if (activityManager is ActivityManager) {
                val memoryInfo = ActivityManager.MemoryInfo()
                // Fills the MemoryInfo in place. totalMem and availMem are byte counts, traced
                // under separate ids.
                activityManager.getMemoryInfo(memoryInfo)
                ZZPrivacyInformation.trace("G17_00", memoryInfo.totalMem.toString())
                ZZPrivacyInformation.trace("G18_00", memoryInfo.availMem.toString())
                return memoryInfo
            }
        } catch (e: Throwable) {
        }
        // Reached when the service is not an ActivityManager or a call throws, and nothing is
        // traced then.
        return null
    }

    /**
     * 获取总的磁盘大小
     *
     * 掉用场景id：G19_00
     */
    fun getTotalStorageSpace(): Long {
        if (!ZZPrivacyPolicy.isGranted()) {
            return 0L
        }
        return try {
            val stat = StatFs(Environment.getDataDirectory().path)
            val blockSize = stat.blockSizeLong
            val totalBlocks = stat.blockCountLong
            // Total bytes are block count times block size, e.g. 2,000,000 blocks of 4096 bytes
            // give 8,192,000,000.
            val totalStorage = totalBlocks * blockSize
            ZZPrivacyInformation.trace("G19_00", totalStorage.toString())
            totalStorage
        } catch (e: Throwable) {
            0L
        }
    }
}
