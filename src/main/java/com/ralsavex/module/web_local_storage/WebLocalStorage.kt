/*
 * Wraps a DAO as a key-value store whose listeners hear of every set, removal and clear. init must
 * run first: it builds the DAO and, on the IO dispatcher, calls deleteExpired with a cutoff 90
 * days before now. Every store call catches any Throwable, logs it and returns null or false
 * instead of throwing, and before init the null DAO makes the getters return null. Listener
 * callbacks run later on the Default dispatcher, not on the caller's thread.
 */
package com.ralsavex.module.web_local_storage

import android.app.Application
import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object WebLocalStorage {

    private const val TAG = "WebLocalStorage"

    internal var dao : WebLocalStorageDao? = null

    /**
     * 3个月，90天（单位：秒）
     */
    private const val EXPIRED_DURATION = 24 * 3600 * 90

    /**
     * Copy-on-write lets listeners be added or removed while a notification coroutine is
     * iterating.
     */
    private val listeners by lazy {
        CopyOnWriteArrayList<WebLocalStorageDataChangedListener>()
    }

    internal fun init(application: Application) {
        WebLocalStorageDatabaseManager.init(application)
        dao = WebLocalStorageDatabaseManager.database.WebLocalStorageDao()
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // 90 days is 7,776,000 seconds; multiplying by 1000L keeps the 7,776,000,000 ms in
                // Long range, which Int would overflow.
                dao?.deleteExpired(System.currentTimeMillis() - EXPIRED_DURATION * 1000L)
            } catch (e : Throwable) {
                Log.w(TAG, "delete expired error", e)
            }
        }
    }


    private fun notifyDataSet(key : String, value : String?) {
        GlobalScope.launch (Dispatchers.Default) {
            listeners.forEach { it.onItemChanged(key, value) }
        }
    }

    private fun notifyDataRemoved(key : String) {
        GlobalScope.launch (Dispatchers.Default) {
            listeners.forEach { it.onItemRemoved(key) }
        }
    }

    private fun notifyDataDeleteAll() {
        GlobalScope.launch (Dispatchers.Default) {
            listeners.forEach { it.onDeleteAll() }
        }
    }

    internal fun getItem(key : String) : WebLocalStorageItemEntity? {
        return try {
            val entity = dao?.loadByKey(key)
            if (entity != null) {
                // Each read rewrites the item with the current time as its last use time; the
                // caller still gets the entity as loaded, not the rewritten one.
                dao?.insertOrReplace(entity.cloneWithNewLastUseTime(System.currentTimeMillis()))
            }
            entity
        } catch (e : Throwable) {
            Log.w(TAG, "get error", e)
            null
        }
    }

    fun getItemAll() : List<WebLocalStorageItemEntity>? {
        return try {
            dao?.loadAll()
        } catch (e : Throwable) {
            Log.w(TAG, "get error", e)
            null
        }
    }

    fun setItem(key : String, value : String?) : Boolean {
        return try {
            dao?.insertOrReplace(WebLocalStorageItemEntity(key = key, value = value, lastUseTime = System.currentTimeMillis()))
            // Listeners are only scheduled here, so true is returned before they run.
            notifyDataSet(key, value)
            true
        } catch (e : Throwable) {
            Log.w(TAG, "set error", e)
            false
        }
    }

    internal fun removeItem(key : String) : Boolean {
        return try {
            dao?.deleteByKey(key)
            notifyDataRemoved(key)
            true
        } catch (e : Throwable) {
            Log.w(TAG, "remove error", e)
            false
        }
    }

    fun deleteAll() {
        try {
            dao?.deleteAll()
            notifyDataDeleteAll()
        } catch (e : Throwable) {
            Log.w(TAG, "delete all error", e)
        }
    }

    fun addDataChangedListener(listener : WebLocalStorageDataChangedListener) {
        listeners.add(listener)
    }

    fun removeDataChangedListener(listener : WebLocalStorageDataChangedListener) {
        listeners.remove(listener)
    }
}
