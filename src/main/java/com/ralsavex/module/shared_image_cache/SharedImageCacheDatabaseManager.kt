/*
 * Builds the single Room database once per process. Later init calls return early, and the
 * @Synchronized lock stops concurrent first calls from building it twice.
 */
package com.ralsavex.module.shared_image_cache

import android.content.Context
import androidx.room.Room
import java.util.concurrent.atomic.AtomicBoolean

object SharedImageCacheDatabaseManager {

    @JvmStatic
    @Synchronized
    fun init(applicationContext: Context) {
        if (initialized.get()) {
            return
        }
        initialized.set(true)
        database = Room
                .databaseBuilder(applicationContext,
                        SharedImageCacheDatabase::class.java, "shared_image_cache")
                .allowMainThreadQueries() // 谨慎，禁止大批量以及操作，包括且不限于：批量增删改查、建表。
                .build()
    }

    private val initialized = AtomicBoolean(false)

    /**
     * Reading this before init throws, since it is lateinit.
     */
    lateinit var database: SharedImageCacheDatabase
}
