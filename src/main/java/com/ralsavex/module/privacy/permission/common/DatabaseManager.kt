/*
 * Holds one process-wide Room PrivacyDatabase named privacy. init builds it once and returns early
 * on later calls, and database must not be read before init has run, or the lateinit access
 * throws.
 */
package com.ralsavex.module.privacy.permission.common

import android.content.Context

import androidx.room.Room

import java.util.concurrent.atomic.AtomicBoolean

object DatabaseManager {

    private val initialized = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun init(applicationContext: Context) {
        // The check and set both run under the object lock via @Synchronized, so concurrent first
        // calls build only one database.
        if (initialized.get()) {
            return
        }
        initialized.set(true)
        database = Room.databaseBuilder(
            applicationContext,
            PrivacyDatabase::class.java,
            "privacy"
        ).allowMainThreadQueries().build()
    }

    internal lateinit var database: PrivacyDatabase

}
