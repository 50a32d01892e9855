/*
 * Collects offline resource hits in an in-memory list, but only while ZZWebResource is in debug
 * mode; hit turns a resource directory into a HitRecord and passes it to add.
 */
package com.ralsavex.module.zzwebresource.ability.resource.record

import com.ralsavex.module.zzwebresource.ZZWebResource
import java.io.File
import kotlin.jvm.JvmStatic

/**
 * 离线资源命中记录，仅在调试模式下记录
 */
object OfflineResourceHitRecords {
    private const val maxSize = 500
    @JvmStatic
    internal val records: MutableList<HitRecord> by lazy { arrayListOf<HitRecord>() }

    @JvmStatic
    fun add(record: HitRecord) {
        if (ZZWebResource.isDebug()) {
            // 最大保存500条，多了就移除
            if (records.size > maxSize) {
                records.removeAt(0)
            }
            records.add(record)
        }
    }

    @JvmStatic
    fun clear() {
        records.clear()
    }

    @JvmStatic
    fun getAllRecords() = records.toTypedArray().reversedArray()

    @JvmStatic
    fun hit(resUrl: String, resDir: String, costTime: Long) {
        if (ZZWebResource.isDebug()) {
            // "/data/user/0/com.ralsavex.home.beta/files/offline/trade/70"
            val list = resDir.split(File.separator)
            // The last two path segments give bizId and version, and a path with fewer than two
            // segments throws.
            val bizId = list[list.size - 2]
            val version = list[list.size - 1]
            add(HitRecord(bizId, version, resUrl, "", costTime, System.currentTimeMillis()))
        }
    }
}
