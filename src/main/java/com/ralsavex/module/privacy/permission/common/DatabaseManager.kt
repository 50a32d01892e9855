package com.ralsavex.module.privacy.permission.common

import android.content.Context

import androidx.room.Room

import java.util.concurrent.atomic.AtomicBoolean

object DatabaseManager {

    private val initialized = AtomicBoolean(false)

    @JvmStatic
    fun init(applicationContext: Context) {
        // The check and the set are separate steps, so two threads calling at once could both
        // build the database.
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

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    internal lateinit var database: PrivacyDatabase

}
