/*
 * Remembers which tracking keys have been reported. It keeps a process-wide in-memory set, backed
 * by a string set stored under "ui_track_reported" through ZljUtils.sp(). markReported adds a key
 * to both. isReported checks memory first, then falls back to the stored set and copies any hit
 * back into memory. Both public methods are synchronized on the object, so their reads and writes
 * of the stored set do not interleave. loadReportedSet is the only storage reader and turns a read
 * error into null.
 */
package com.ralbenor.platformsdk.logic.track

import android.text.TextUtils
import com.hdphone.zljutils.ZljUtils
import com.ralbenor.platformsdk.util.Logger2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ReportedSetStore {
    /**
     * In-memory cache of keys known to be reported; it starts empty in each process and fills from
     * markReported or from storage hits in isReported.
     */
    private val reportedKeys: HashSet<String> = HashSet()

    @Synchronized
    fun markReported(key: String) {
        if (PatchProxy.proxy(
                arrayOf(key),
                this,
                changeQuickRedirect,
                false,
                32272,
                arrayOf<Class<*>>(String::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // Empty keys are ignored, so "" is never recorded in memory or storage.
        if (!TextUtils.isEmpty(key)) {
            reportedKeys.add(key)

            // 同时写入本地存储
            val set = loadReportedSet() ?: HashSet()
            // The stored set is loaded, or a new one is created when none exists or the read
            // failed; the key is added and the whole set written back, so storage grows by one
            // entry per distinct key.
            set.add(key)
            try {
                ZljUtils.sp().putStringSet(
                    "ui_track_reported",
                    set
                )
            } catch (e: Exception) {
                // A failed write leaves the key in memory only, so it counts as reported for this
                // process but not after a restart.
                Logger2.d("UiPageTrack", "write reported set failed, key=$key", e)
            }
        }
    }

    @Synchronized
    fun isReported(key: String?): Boolean {
        // Method id 32271 with a primitive boolean return; when a patch handles it, its result is
        // returned as is.
        val result = PatchProxy.proxy(
            arrayOf(key),
            this,
            changeQuickRedirect,
            false,
            32271,
            arrayOf<Class<*>>(String::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Null or empty keys are never reported, which also keeps the !! below from failing.
        if (TextUtils.isEmpty(key)) {
            return false
        }
        if (reportedKeys.contains(key)) {
            return true
        }

        // 退化到磁盘检查，并回填内存缓存
        val set: MutableSet<String>? = loadReportedSet()
        // A key found only in storage is added to memory, so later checks for it in this process
        // skip the storage read.
        return if (set != null && set.contains(key)) {
            reportedKeys.add(key!!)
            true
        } else {
            false
        }
    }

    private fun loadReportedSet(): MutableSet<String>? {
        val result = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            32273,
            arrayOf<Class<*>>(),
            Set::class.java
        )
        if (result.isSupported) {
            return result.result as MutableSet<String>?
        }
        var set: MutableSet<String>?
        try {
            // The null default makes a missing entry come back as null; callers treat that, and a
            // failed read, as nothing reported.
            set = ZljUtils.sp().getStringSet(
                "ui_track_reported",
                null
            )
        } catch (e: Exception) {
            Logger2.d("UiPageTrack", "read reported set failed", e)
            set = null
        }
        return set
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
