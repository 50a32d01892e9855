package com.ralsavex.module.web_local_storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One item of the pages' native storage: its key, value and when it was last set or read.
 */
@Entity(tableName = "web_local_storage")
data class WebLocalStorageItemEntity(
    @PrimaryKey
    @ColumnInfo(name = "key")
    val key: String,
    @ColumnInfo(name = "value")
    val value: String?,
    @ColumnInfo(name = "last_use_time")
    val lastUseTime: Long
) {
    fun cloneWithNewLastUseTime(lastUseTime: Long): WebLocalStorageItemEntity = copy(lastUseTime = lastUseTime)
}
