/*
 * Declares the Room database at schema version 1, with the cache table as its only entity.
 */
package com.ralsavex.module.media.upload.image.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [ImageUploadLocalCache::class],
    version = 1
)
abstract class ImageUploadLocalCacheDatabase : RoomDatabase() {

    abstract fun localCacheDao(): ImageUploadLocalCacheDao

}
