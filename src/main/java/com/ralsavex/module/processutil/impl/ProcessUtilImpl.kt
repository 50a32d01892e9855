/*
 * Resolves the current process name by trying three sources in turn and caches the first non-empty
 * result in processName. The sources are the platform API on API 28 and later, then reflection on
 * ActivityThread, then reading /proc/<pid>/cmdline. Each source returns an empty string instead of
 * throwing, which lets getCurrentProcessName fall through to the next one. isMainProcess compares
 * the resolved name with the package name.
 */
package com.ralsavex.module.processutil.impl

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.util.Log

import com.ralsavex.module.processutil.interf.ProcessUtil

import java.io.FileInputStream

class ProcessUtilImpl : ProcessUtil {
    private val TAG = "ProcessUtilImpl"

    /**
     * An empty value means the name is not yet resolved. Once it is filled, it is returned without
     * trying any source again, but if all three sources fail it stays empty and the next call
     * retries.
     */
    private var processName = ""

    private fun getCurrentProcessNameInner(context: Context): String {
        // Application.getProcessName exists only from API 28, so older devices get an empty string
        // and move on to the reflection path.
        if (Build.VERSION.SDK_INT >= 28) {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Application.getProcessName();
            } else {
                ""
            }
        }
        return ""
    }

    private fun getCurrentProcessNameInner2(context: Context): String {
        try {

            var met: Any? = null
            val activityThread = Class.forName(
                "android.app.ActivityThread", false,
                context.classLoader
            )
            // On API 18 and later the static currentProcessName is called directly, while earlier
            // versions first fetch the current ActivityThread instance and call getProcessName on
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                val method = activityThread.getDeclaredMethod("currentProcessName")
                method.isAccessible = true
                met = method.invoke(null)
            } else {
                val curMethod = activityThread.getDeclaredMethod("currentActivityThread")
                curMethod.isAccessible = true
                val nameMet = activityThread.getDeclaredMethod("getProcessName")
                nameMet.isAccessible = true
                met = nameMet.invoke(curMethod.invoke(null))
            }
            if (met is String) {
                return met
            }
        } catch (e: Throwable) {
            Log.d(TAG, "checkProcessName2Fail", e)
        }
        return ""
    }

    private fun getCurrentProcessNameInner3(context: Context): String {
        val pid = Process.myPid()
        if (pid <= 0) {
            return ""
        }
        // Only a single read of up to 128 bytes is used, so a longer name is cut at that length.
        val buffer = ByteArray(128)
        var inputStream: FileInputStream
        try {
             inputStream = FileInputStream("/proc/${pid}/cmdline");
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "checkProcessName3Fail", e)
            return ""
        }
        try {
            val len = inputStream!!.read(buffer)
            var end = len
            if (len > 0) {
                for (i in 0 until len) {
                    // cmdline separates arguments with NUL bytes, so the scan stops at the first
                    // zero byte, and a negative byte such as part of a non-ASCII character also
                    // ends the name. For example, the bytes of com.app:push followed by 0 give end
                    // 12.
                    if (buffer[i] > 128 || buffer[i] <= 0) {
                        end = i
                        break
                    }
                }
                return String(buffer, 0, end, Charsets.UTF_8)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "checkProcessName3Fail", e)
        } finally {
            closeStream(inputStream)
        }
        return ""
    }

    private fun closeStream(inputStream: FileInputStream) {
        try {
            inputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取app的process名称，获取成功后会缓存，连续调用直接返回缓存
     */
    override fun getCurrentProcessName(context: Context): String {
        if (processName.length > 0) {
            Log.d(TAG, "checkProcessName0=$processName")
            return processName
        }
        val name1 = getCurrentProcessNameInner(context)
        if (name1.length > 0) {
            Log.d(TAG, "checkProcessName1=$name1")
            processName = name1
            return processName
        }
        val name2 = getCurrentProcessNameInner2(context)
        if (name2.length > 0) {
            Log.d(TAG, "checkProcessName2=$name2")
            processName = name2
            return processName
        }
        val name3 = getCurrentProcessNameInner3(context)
        Log.d(TAG, "checkProcessName3=$name3")
        processName = name3
        return processName
    }

    override fun isMainProcess(context: Context): Boolean {
        // When every source fails, the empty name never equals the package name, so the result is
        // false.
        return getCurrentProcessName(context) == context?.packageName
    }
}
