/*
 * Room DAO over the shared_image_cache table: inserts skip rows whose url already exists, reads
 * fetch by url or origin url, and count together with deleteExpiredCache lets the caller cap the
 * table size.
 */
package com.ralsavex.module.shared_image_cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SharedImageCacheDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(vararg images: SharedImageCacheEntity)

    @Query("SELECT * FROM shared_image_cache")
    fun loadAll(): List<SharedImageCacheEntity>?

    @Query("SELECT * FROM shared_image_cache WHERE url = :url limit 1")
    fun load(url: String): SharedImageCacheEntity?

    @Query("SELECT * FROM shared_image_cache WHERE origin_url = :originUrl")
    fun loadByOriginUrl(originUrl: String): List<SharedImageCacheEntity>?

    @Query("SELECT * FROM shared_image_cache WHERE origin_url IN (:originUrls)")
    fun loadByOriginUrls(originUrls: Array<String>): List<SharedImageCacheEntity>?

    @Query("SELECT count(*) FROM shared_image_cache")
    fun count(): Int

    @Query("DELETE FROM shared_image_cache where id in" +
            "(SELECT id FROM shared_image_cache ORDER BY id LIMIT :expiredCount)")
    fun deleteExpiredCache(expiredCount: Int)
}
