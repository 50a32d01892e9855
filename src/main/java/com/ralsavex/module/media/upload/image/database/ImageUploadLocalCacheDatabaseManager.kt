/*
 * Lazily builds a single Room database named image_upload_local_cache and hands the same instance
 * to every caller.
 */
package com.ralsavex.module.media.upload.image.database

import android.content.Context
import androidx.room.Room

object ImageUploadLocalCacheDatabaseManager {

    private var database: ImageUploadLocalCacheDatabase? = null

    /**
     * Locking on the object stops two first calls from building two instances. The context only
     * matters on the first call. Queries may run on the main thread.
     */
    fun getDatabase(applicationContext: Context): ImageUploadLocalCacheDatabase = synchronized(this) {
        if (database == null) {
            database = Room.databaseBuilder(
                applicationContext,
                ImageUploadLocalCacheDatabase::class.java,
                "image_upload_local_cache"
            ).allowMainThreadQueries().build()
        }
        database!!
    }
}
