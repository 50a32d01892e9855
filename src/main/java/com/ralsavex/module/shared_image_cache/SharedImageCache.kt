/*
 * Keeps a Room-backed index of downloaded image files, grouped by a normalized origin URL, so a
 * request for one size of an image can be served by the closest cached size. addCache records a
 * file in the background. getSuitableCache rebuilds the origin key from the requested URL, loads
 * every row under it and keeps the best match by area. init must run first: it opens the database,
 * sets the DAO both calls use, and trims old rows.
 */
package com.ralsavex.module.shared_image_cache

import android.app.Application
import android.net.Uri
import android.util.Log
import androidx.annotation.WorkerThread
import java.io.File
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object SharedImageCache {

    private const val TAG = "SharedImageCache"
    /**
     * Row limit checked once per init; rows beyond it are deleted lowest id first.
     */
    private const val maxCacheCount = 500

    @JvmStatic
    fun addCache(imageUrl: String, originUrl: String, width: Int, height: Int, quality: Int,
                 imageFormat: String, filePath: String) {
        Log.d(TAG, "addCache" +
                " imageUrl=$imageUrl" +
                " originUrl=$originUrl" +
                " qa=$quality" +
                " imageFormat=$imageFormat" +
                " width=$width" +
                " height=$height" +
                " filePath=$filePath" +
                "}")
        // Insert runs on the IO dispatcher so main-thread callers never wait; errors are only
        // logged, and a row whose url already exists is ignored by the DAO.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                sharedImageCacheDao?.insert(SharedImageCacheEntity(0, imageUrl, originUrl, width, height,
                        quality, imageFormat, filePath, System.currentTimeMillis()))
            } catch (e: Throwable) {
                Log.w(TAG, "add cache error", e)
            }
        }
    }

    /**
     * The patterns are anchored only at the start, so only the leading host prefix is rewritten
     * and the rest of the string is kept.
     */
    private val regexPic = Regex("^pic[0-9]*.imagehost.example")
    private val regexImg = Regex("^img[0-9]*.imagehost.example")

    @JvmStatic
    fun formatImageHost(host: String?): String? {
        if (host.isNullOrBlank()) {
            return null
        }
        // Numbered hosts collapse to one name, e.g. pic23.imagehost.example becomes
        // pic1.imagehost.example, so variants fetched from different numbered hosts share one
        // origin key.
        return regexPic.replace(host, "pic1.imagehost.example")
                .replace(regexImg, "img1.imagehost.example")
    }

    /**
     * Keeps the entry whose area is closest to the target; on equal distance the larger area wins,
     * then higher quality, else the later candidate. Example: target 100x100 = 10000, areas 8000
     * and 12000 are both 2000 away, so 12000 is kept.
     */
    private fun matchSuitableImage(bestImage: SharedImageCacheEntity?,
                                   compareImage: SharedImageCacheEntity,
                                   targetImageArea: Int): SharedImageCacheEntity {
        if (bestImage == null) {
            return compareImage
        }
        val bestImageDiff = abs(targetImageArea - bestImage.imageArea)
        val compareImageDiff = abs(targetImageArea - compareImage.imageArea)
        if (bestImageDiff > compareImageDiff) {
            return compareImage
        }
        if (bestImageDiff == compareImageDiff) {
            if (bestImage.imageArea > compareImage.imageArea) {
                return bestImage
            }
            if (bestImage.imageArea == compareImage.imageArea
                    && bestImage.quality > compareImage.quality) {
                return bestImage
            }
            return compareImage
        }
        return bestImage
    }

    @JvmStatic
    @WorkerThread
    fun getSuitableCache(imageUrl: String?): SharedImageCacheEntity? {
        if (imageUrl.isNullOrBlank()) {
            return null
        }
        val uri = Uri.parse(imageUrl)
        val host = uri.host
        val formatHost = formatImageHost(host)
        if (formatHost.isNullOrBlank()) {
            return null
        }
        val path = uri.path
        if (path.isNullOrBlank()) {
            return null
        }
        // Guarded because getQueryParameter throws on non-hierarchical URIs; a missing or
        // non-numeric value becomes 0.
        val wString = try {
            uri.getQueryParameter("w")
        } catch (e: Throwable) {
            null
        }
        val width = wString?.toIntOrNull() ?: 0
        val hString = try {
            uri.getQueryParameter("h")
        } catch (e: Throwable) {
            null
        }
        val height = hString?.toIntOrNull() ?: 0
        // A single known side is squared, e.g. w=200 alone gives a target of 40000.
        val targetImageArea = when {
            width <= 0 && height <= 0 -> {
                // 无宽高参数时，优先选择面积最大的图片
                Int.MAX_VALUE
            }
            width > 0 && height <= 0 -> width * width
            width <= 0 && height > 0 -> height * height
            else -> width * height
        }
        val start = System.currentTimeMillis()
        // The query is dropped so every size variant of one image maps to the same key.
        val originUrl = "https://$formatHost$path"
        val cacheList = try {
            sharedImageCacheDao?.loadByOriginUrl(originUrl)
        } catch (e: Throwable) {
            null
        }
        var suitableCache: SharedImageCacheEntity? = null
        // Rows whose file no longer exists are skipped but left in the table.
        cacheList?.filter { File(it.filePath).exists() }?.forEach {
            suitableCache = matchSuitableImage(suitableCache, it, targetImageArea)
        }
        // matchCount is the row count before the file-existence filter.
        Log.d(TAG, "getSuitableCache" +
                " imageUrl=$imageUrl" +
                " suitableUrl=${suitableCache?.url}" +
                " matchCount=${cacheList?.size}" +
                " cost=${System.currentTimeMillis() - start}")
        return suitableCache
    }

    @JvmStatic
    fun init(application: Application) {
        SharedImageCacheDatabaseManager.init(application)
        sharedImageCacheDao = SharedImageCacheDatabaseManager.database.sharedImageCacheDao()
        // The trim runs in the background after the DAO is set; a delete failure just ends the
        // job.
        GlobalScope.launch(Dispatchers.IO) {
            val recordCount = try {
                sharedImageCacheDao?.count() ?: 0
            } catch (e: Throwable) {
                Int.MAX_VALUE
            }
            if (recordCount > maxCacheCount) {
                // 超出缓存限制条数
                try {
                    sharedImageCacheDao?.deleteExpiredCache(recordCount - maxCacheCount)
                } catch (e: Throwable) {
                    return@launch
                }
            }
        }
    }

    /**
     * Null until init, which makes addCache do nothing and getSuitableCache return null.
     */
    private var sharedImageCacheDao: SharedImageCacheDao? = null
}
