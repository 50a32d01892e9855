/*
 * Supplies the FragmentManager and LifecycleOwner that the search filter needs, plus an optional
 * hook for requesting location.
 */
package com.ralsavex.module.searchfilter

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.ralsavex.module.searchfilter.module.quickfilter.FilterLocationHelper

interface ISearchFilterOuterManagerProvider {
    val fragmentManager: FragmentManager

    val lifecycleOwner: LifecycleOwner

    /**
     * The default body does nothing, so the listener is called only if an implementation overrides
     * this method.
     */
    fun requestLocation(listener: FilterLocationHelper.OnLocationPermissionResultListener) {}
}
