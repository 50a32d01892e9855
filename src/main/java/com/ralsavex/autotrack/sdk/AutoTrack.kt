/*
 * Keeps one process-wide HashSet of click listeners; a null listener is skipped and a duplicate is
 * stored only once.
 */
package com.ralsavex.autotrack.sdk

import java.util.HashSet

object AutoTrack {

    private val listeners = HashSet<AutoTrackClickListener>()

    fun getListeners():HashSet<AutoTrackClickListener> = listeners

    fun addListener(listener: AutoTrackClickListener?){
        listener?.let {
            getListeners().add(listener)
        }
    }

}
