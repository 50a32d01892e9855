package com.ralsavex.module.web_local_storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface WebLocalStorageDao {

    @Query("SELECT * FROM web_local_storage WHERE `key` = :key")
    fun loadByKey(key: String): WebLocalStorageItemEntity?

    @Query("SELECT * FROM web_local_storage")
    fun loadAll(): List<WebLocalStorageItemEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(entity: WebLocalStorageItemEntity)

    @Query("DELETE FROM web_local_storage WHERE `key` = :key")
    fun deleteByKey(key: String)

    @Query("DELETE FROM web_local_storage")
    fun deleteAll()

    /** Deletes the items last used before [time] (ms). */
    @Query("DELETE FROM web_local_storage WHERE last_use_time < :time")
    fun deleteExpired(time: Long)
}
