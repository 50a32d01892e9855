/*
 * Reads and writes a local database table that maps an image md5 to an earlier upload result, so a
 * caller can reuse a stored result for the same md5. Both methods build the same prefixed key from
 * an md5. Each one catches every Throwable, logs a warning, and reports failure as null or false
 * instead of throwing.
 */
package com.ralsavex.module.media.upload.image.utils

import android.content.Context
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.media.upload.base.UploadLogTagGenerator
import com.ralsavex.module.media.upload.image.ImageUploadRequest
import com.ralsavex.module.media.upload.image.ImageUploadResult
import com.ralsavex.module.media.upload.image.database.ImageUploadLocalCache
import com.ralsavex.module.media.upload.image.database.ImageUploadLocalCacheDatabaseManager

/**
 * 缓存工具类
 */
internal object InternalCacheUtils {
    private val TAG = UploadLogTagGenerator.createLogTag("Image-Cache")
    /**
     * Keys carry a fixed prefix. A lookup finds a row only when its md5 matches the result.md5
     * that was used when saving.
     */
    private fun getFileKey(md5: String) = "save_file_key_modulemediaupload_$md5"

    /**
     * 查询本地缓存 返回上传结果
     *
     */
    fun queryLocalCache(context: Context, md5: String): ImageUploadResult? {
        // The result is null when no row exists, when the row fails isValid, or when the query
        // throws.
        try {
            ImageUploadLocalCacheDatabaseManager.getDatabase(context).localCacheDao()
                .loadByCacheKey(getFileKey(md5))?.also { localCache ->
                    if (localCache.isValid()) {
                        // The stored url, hashes and sizes for both the processed image and the
                        // original image are copied into a new result.
                        return ImageUploadResult(
                            localCache.url,
                            localCache.md5,
                            localCache.phash,
                            localCache.width,
                            localCache.height,
                            localCache.originMd5,
                            localCache.originPHash,
                            localCache.originWidth,
                            localCache.originHeight
                        )
                    }
                }
        } catch (e: Throwable) {
            ZLog.warnThrowable("$TAG -> queryLocalCache error", e)
        }
        return null
    }

    /**
     * 写入本地缓存
     *
     */
    fun saveLocalCache(request: ImageUploadRequest, result: ImageUploadResult): Boolean {
        try {
            if (request.uploadFile.absolutePath != null) {
                // The cleanup cutoff below is 30 × 86,400,000 ms = 2,592,000,000 ms before now, so
                // every save also deletes rows that were created earlier than that.
                val localCacheDao = ImageUploadLocalCacheDatabaseManager.getDatabase(request.context).localCacheDao()
                // 添加
                localCacheDao.insert(
                    ImageUploadLocalCache(
                        cacheKey = getFileKey(result.md5),
                        url = result.url,
                        md5 = result.md5,
                        phash = result.phash,
                        width = result.width,
                        height = result.height,
                        originMd5 = result.originMd5,
                        originPHash = result.originPHash,
                        originWidth = result.originWidth,
                        originHeight = result.originHeight,
                        createTime = System.currentTimeMillis()
                    )
                )
                // 同时移除30天前的老缓存
                localCacheDao.deleteExpiredCache(System.currentTimeMillis() - 2592000000L)
                // True is returned only after both the insert and the cleanup have returned; a
                // throw from either one goes to the catch and yields false.
                return true
            }
        } catch (e: Throwable) {
            ZLog.warnThrowable("$TAG -> saveLocalCache add cache error", e)
            return false
        }
        return false
    }
}
