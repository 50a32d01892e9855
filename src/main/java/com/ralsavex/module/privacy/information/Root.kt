/*
 * Reports whether the device looks rooted and whether the Xposed bridge class shows up on the
 * current stack. Both public checks return false until ZZPrivacyPolicy is granted. isRoot combines
 * three signals: the Superuser.apk file, the output of a shell lookup of su run through exec, and
 * the test-keys build tag. isXposedExists reads a value computed lazily, once. Each result is
 * passed to ZZPrivacyInformation.trace before it is returned.
 */
package com.ralsavex.module.privacy.information

import android.os.Build
import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.Locale

/**
 * 是否 Root
 *
 */
object Root {

    private const val xposedBridgeClass = "de.robv.android.xposed.XposedBridge"

    /**
     * Collects stdout lines, then stderr lines, into one list. Reading each stream stops at its
     * first null or empty line. Any exception only ends collection, so a command that fails to
     * start yields an empty list.
     */
    private fun exec(cmdarray: Array<String>): ArrayList<String> {
        val strings = ArrayList<String>()
        var reader1: BufferedReader? = null
        var reader2: BufferedReader? = null
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec(cmdarray)

            reader1 = BufferedReader(InputStreamReader(process!!.inputStream))
            while (true) {
                val line = reader1.readLine()
                if (TextUtils.isEmpty(line)) {
                    break
                }
                strings.add(line)
            }

            reader2 = BufferedReader(InputStreamReader(process.errorStream))
            while (true) {
                val line = reader2.readLine()
                if (TextUtils.isEmpty(line)) {
                    break
                }
                strings.add(line)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            // Each reader is closed in its own try, so a failure closing the first does not skip
            // closing the second.
            try {
                reader1?.close()
            } catch (ignored: Throwable) {
            }
            try {
                reader2?.close()
            } catch (ignored: Throwable) {
            }
        }
        return strings
    }

    /**
     * 检测当前设备是否已经 Root
     */
    @WorkerThread
    fun isRoot(): Boolean {
        // 已授权隐私政策才能采集设备信息
        if (!ZZPrivacyPolicy.isGranted()) {
            return false
        }
        return try {
            val superUserApk = File("/system/app/Superuser.apk")
            val isExistSuperUser = superUserApk.exists()

            var hasSuperUser: Boolean? = null
            // hasSuperUser stays null unless some output line contains not found, compared in
            // lower case.
            exec(arrayOf("/system/bin/sh", "", "type su")).forEach {
                if (it.lowercase(Locale.getDefault()).contains("not found")) {
                    hasSuperUser = false
                }
            }
            // Null means no line said not found, so empty output, as when exec failed, counts as
            // su being present.
            val rom = hasSuperUser ?: true

            val tags = Build.TAGS
            // The build tag is checked only when neither the APK nor su was found; otherwise the
            // result is already true.
            val isExistTestKeys = if (!isExistSuperUser && !rom) {
                tags?.contains("test-keys") ?: false
            } else {
                true
            }
            ZZPrivacyInformation.trace("", isExistTestKeys.toString())
            isExistTestKeys
        } catch (e: Throwable) {
            e.printStackTrace()
            // Any failure during the checks reports the device as not rooted.
            false
        }
    }

    /**
     * 检测当前设备是否进程 Inject Xposed 框架操作
     */
    private val xposedExists by lazy {
        // Evaluated once on first access and reused afterwards. It is true only when the top frame
        // of a fresh stack trace names a class containing the bridge class name, and false on any
        // error.
        try {
            val stackTraceElements = Exception().stackTrace
            if (stackTraceElements != null && stackTraceElements.isNotEmpty()) {
                stackTraceElements[0].className?.contains(xposedBridgeClass) ?: false
            } else {
                false
            }
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 检测当前设备是否进程 Inject Xposed 框架操作
     */
    fun isXposedExists(): Boolean {
        // 已授权隐私政策才能采集设备信息
        if (!ZZPrivacyPolicy.isGranted()) {
            return false
        }
        val xposed = xposedExists
        // Traced on every call, but trace drops repeats of the same scene and value.
        ZZPrivacyInformation.trace("", xposed.toString())
        return xposed
    }

}
