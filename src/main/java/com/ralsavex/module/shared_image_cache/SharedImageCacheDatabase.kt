/*
 * Room database holding only the image cache table; schema changes need a higher version and a
 * migration.
 */
package com.ralsavex.module.shared_image_cache

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
        entities = [SharedImageCacheEntity::class],
        version = 1)
abstract class SharedImageCacheDatabase : RoomDatabase() {
    abstract fun sharedImageCacheDao(): SharedImageCacheDao
}
