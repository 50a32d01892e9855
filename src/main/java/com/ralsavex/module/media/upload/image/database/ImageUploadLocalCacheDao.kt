/*
 * Gives the cache its Room operations: fetch at most one row per key, purge rows older than a
 * timestamp, and insert rows that overwrite on conflict.
 */
package com.ralsavex.module.media.upload.image.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * deleteExpiredCache uses a strict less-than, so a row whose create_time equals minCreateTime is
 * kept.
 */
@Dao
interface ImageUploadLocalCacheDao {

    /**
     * 查询：根据 cache key 查询，只返回第一条
     */
    @Query("SELECT * FROM image_upload_local_cache WHERE cache_key = :cacheKey limit 1")
    fun loadByCacheKey(cacheKey: String): ImageUploadLocalCache?

    /**
     * 删除给定时间之前的缓存
     */
    @Query("DELETE FROM image_upload_local_cache where create_time < :minCreateTime")
    fun deleteExpiredCache(minCreateTime: Long)

    /**
     * 缓存，如果存在冲突则覆盖
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg images: ImageUploadLocalCache)

}
