/*
 * Keeps a size-bounded disk cache of image files, one per URL with its signing parameters
 * stripped, plus a ".temp" area for partial files. getCacheFile maps a URL to its file, and
 * getTempFile maps a cache file to its temp twin. After each write, markWriteFile adds the file's
 * length to a running total. Defragmentation runs on the first call and whenever the total passes
 * cacheMaxBytes. Both mark methods and the cleanup are synchronized and assert they run off the
 * main thread.
 */
package com.ralsavex.module.subsamplingscaleimageview.cache

import android.text.TextUtils
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.assertutil.interf.UtilExport
import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.LinkedList

class CacheManager(
    private val cacheDir: File,
    private val cacheMaxBytes: Long
) {
    /**
     * Snapshot of one cache file's time and size, taken so the files can be sorted and trimmed
     * without asking the disk again.
     */
    class CacheDesc : Comparable<CacheDesc> {
        var file: File? = null
        var lastModified: Long = 0L
        var length: Long = 0L

        /**
         * Subtracting this object's time from the other's puts newer files first when sorted.
         */
        override fun compareTo(other: CacheDesc): Int {
            return (other.lastModified - lastModified).toInt()
        }
    }

    val tempDir = File(cacheDir, ".temp")

    /**
     * Bytes written since the last cleanup. The value 1 marks that the first cleanup has already
     * run, so 0 means no cleanup has run yet.
     */
    var cachedBytes = 0L

    init {
        ZLog.log("CacheManager init cacheDir=$cacheDir cacheMaxBytes=$cacheMaxBytes")
    }

    /**
     * 碎片整理
     * @return 返回清除的磁盘容量，出错时返回-1
     */
    @Synchronized
    private fun cacheDefragmentation(): Long {
        UtilExport.ASSERT.subThread()
        var deleteCount = 0
        var deleteSize = 0L
        try {
            val current = System.currentTimeMillis()
            // Temp files untouched for more than 600_000 ms (10 minutes) are deleted.
            tempDir.listFiles()?.forEach {
                if (current - it.lastModified() > 600_000) {
                    it.delete()
                }
            }
            cacheDir.listFiles()?.also { fileArray ->
                val files = LinkedList<CacheDesc>()
                var cacheTotalLength = 0L
                fileArray.forEach { file ->
                    if (file.isFile) {
                        if (!file.exists()) {
                            file.delete()
                        }
                        val lastModified = file.lastModified()
                        // 文件超过7天，删除
                        if (current - lastModified > 7 * 24 * 60 * 60 * 1000) {
                            deleteSize += file.length()
                            deleteCount++
                            file.delete()
                            return@forEach
                        }
                        val cacheDesc = CacheDesc()
                        cacheDesc.file = file
                        cacheDesc.lastModified = lastModified
                        cacheDesc.length = file.length()
                        files.add(cacheDesc)
                        cacheTotalLength += cacheDesc.length
                    }
                }
                // After sorting, the newest files come first, so the keep-loop below walks from
                // newest to oldest.
                files.sort() // 按最早修改时间倒序
                if (cacheTotalLength >= cacheMaxBytes) {
                    var skipEarlyLength = 0L
                    for (cacheDesc in files) {
                        // The newest files are kept until their summed length reaches a tenth of
                        // the cap, and everything after that is deleted. Example with a cap of
                        // 1000 and sizes 60, 50, 300 (newest first): 60 is kept (0 < 100), 50 is
                        // kept (60 < 100), and 300 is deleted because 110 ≥ 100.
                        if (skipEarlyLength >= cacheMaxBytes / 10) {
                            deleteSize += cacheDesc.length
                            deleteCount++
                            cacheDesc.file!!.delete()
                        } else {
                            skipEarlyLength += cacheDesc.length
                        }
                    }
                }
            }
            ZLog.logFormat("CacheManager cacheDefragmentation deleteCount=%s deleteSize=%s timeCost=%s", deleteCount, deleteSize, System.currentTimeMillis() - current)
        } catch (e: Exception) {
            // Any exception makes the result -1, but files deleted before the exception stay
            // deleted.
            deleteSize = -1
            ZLog.warnThrowable("CacheManager cacheDefragmentation Exception", e)
        }
        return deleteSize
    }

    /**
     * 以去掉时间戳后的imageUrl的哈希值作为缓存文件名
     */
    fun getCacheFile(imageUrl: String): File {
        // URLs that differ only in the three stripped parameters share one cache file.
        val cacheName = deleteImageUrlTimestamp(imageUrl)
        return File(cacheDir, "${cacheName.hashCode()}")
    }

    /**
     * 获取到tempFile
     */
    fun getTempFile(file: File): File {
        // The temp name is derived from the cache file's name, so each cache file has a fixed temp
        // path.
        return File(tempDir, "${file.name.hashCode()}").also {
            com.ralsavex.module.coreutils.impl.UtilExport.FILE.createParentDir(it)
        }
    }

    /**
     * 标记读过缓存文件
     */
    @Synchronized
    fun markReadFile(file: File? = null) {
        // Only checks the calling thread and records nothing.
        UtilExport.ASSERT.subThread()
    }

    /**
     * 标记写过缓存文件（写一份新的缓存）
     */
    @Synchronized
    fun markWriteFile(file: File) {
        UtilExport.ASSERT.subThread()
        if (cachedBytes == 0L) {
            ZLog.log("CacheManager markWriteFile init")
            cachedBytes = 1
            cacheDefragmentation()
        }
        cachedBytes += file.length()
        ZLog.logFormat("CacheManager markWriteFile cacheTotalLength=%s cacheMaxBytes=%s", cachedBytes, cacheMaxBytes)
        // Resetting to 1 restarts the count after each cleanup without re-triggering the
        // first-call branch.
        if (cachedBytes > cacheMaxBytes) {
            cachedBytes = 1
            cacheDefragmentation()
        }
    }

    /**
     * 字符串化，并encode
     */
    private fun Map<String, String>.convertToQuery(): String {
        return map {
            "${URLEncoder.encode(it.key, Charsets.UTF_8.name())}=${URLEncoder.encode(it.value ?: "", Charsets.UTF_8.name())}"
        }.joinToString(separator = "&")
    }

    /**
     * 删除imageUrl中的时间戳及签名参数（q-sign-time、q-key-time、q-signature）
     */
    private fun deleteImageUrlTimestamp(imageUrl: String): String {
        // If nothing parses as a parameter, the URL is returned untouched. Otherwise the key is
        // rebuilt from the remaining pairs in parse order, re-encoded and joined with "&".
        return getUrlParams(imageUrl).apply {
            if (isEmpty()) {
                return imageUrl
            }
            listOf(
                    "q-sign-time",
                    "q-key-time",
                    "q-signature"
            ).forEach {
                remove(it)
            }
        }.convertToQuery()
    }

    private fun getUrlParams(params: String): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        if (params.isEmpty()) {
            return map
        }
        val split = params.split("&")
        for (param in split) {
            var val_array = param.split("=")
            // Only pieces with exactly one "=" and both sides non-empty become pairs. The first
            // occurrence of a key wins, and a value that fails to decode is skipped.
            if (val_array.size == 2 && !TextUtils.isEmpty(val_array[0]) && !TextUtils.isEmpty(val_array[1])) {
                if (!map.containsKey(val_array[0])) {
                    map[val_array[0]] = try {
                        URLDecoder.decode(val_array[1], "utf-8")
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        continue
                    }
                }
            } else if (val_array.size == 1 && !map.containsKey(val_array[0]) && !TextUtils.isEmpty(val_array[0])) {
                // A bare key such as "flag" is stored with an empty value, so it is re-emitted as
                // "flag=".
                map[val_array[0]] = ""
            }
        }
        return map
    }
}
