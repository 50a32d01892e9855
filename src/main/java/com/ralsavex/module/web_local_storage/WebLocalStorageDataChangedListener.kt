package com.ralsavex.module.web_local_storage

/**
 * Told of each change of the native storage, off the main thread.
 */
interface WebLocalStorageDataChangedListener {
    fun onItemChanged(key: String, value: String?)

    fun onItemRemoved(key: String)

    fun onDeleteAll()
}
