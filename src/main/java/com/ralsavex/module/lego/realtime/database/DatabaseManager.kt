package com.ralsavex.module.lego.realtime.database

import android.content.Context
import androidx.room.Room
import java.util.concurrent.atomic.AtomicBoolean

object DatabaseManager {

    private val initialized = AtomicBoolean(false)
    lateinit var database: LegoEventDatabase

    /**
     * Only the first call builds the database; later calls return without building it. Reading database before
     * init throws because it is lateinit.
     */
    @JvmStatic
    @Synchronized
    fun init(applicationContext: Context) {
        if (initialized.get()) return
        initialized.set(true)
        database =
            Room.databaseBuilder(applicationContext, LegoEventDatabase::class.java, "lego-realtime")
                .allowMainThreadQueries()
                .build()
    }

}
