/*
 * Holds the single Room database file web_local_storage. Only the first init call builds it; later
 * calls return early. Reading database before init fails.
 */
package com.ralsavex.module.web_local_storage

import android.content.Context
import androidx.room.Room
import java.util.concurrent.atomic.AtomicBoolean

object WebLocalStorageDatabaseManager {

    val initialized = AtomicBoolean(false)

    lateinit var database: WebLocalStorageDatabase

    @JvmStatic
    fun init(applicationContext: Context) {
        if (initialized.get()) return
        initialized.set(true)
        database = Room.databaseBuilder(applicationContext, WebLocalStorageDatabase::class.java, "web_local_storage")
            .allowMainThreadQueries()
            .build()
    }

}
