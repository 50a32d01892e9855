/*
 * Records which pages are present, keyed by the id in each page's annotation, and forwards
 * page-show reports with the manager's current reference model.
 */
package com.ralsavex.zpm.zpmshow

import android.app.Activity

import com.ralsavex.zpm.ZPMManager
import com.ralsavex.zpm.ZPMUtils

import java.lang.ref.WeakReference

/**
 * 页面点展记录器
 * 记录页面点展状态
 */
class ZpmShow {

    /**
     * Holds pages weakly so the map does not keep them alive, but an entry is removed only when
     * updatePageRecord is called with isRemoved true.
     */
    private val records: MutableMap<String, WeakReference<Any?>> by lazy { LinkedHashMap() }

    /**
     * A null id never counts as unrecorded.
     */
    fun isUnrecorded(id: String?): Boolean = id != null && !records.containsKey(id)

    fun updatePageRecord(isRemoved: Boolean, page: Any) {
        // Pages without the annotation are ignored in both directions.
        ZPMUtils.getPageAnnotation(page)?.let {
            if (isRemoved) {
                records.remove(it.id)
            } else {
                records[it.id] = WeakReference(page)
            }
        }
    }

    fun reportShow(
        activity: Activity?,
        page: Any?
    ) {
        ZPMUtils.reportPageShow(activity, page, ZPMManager.getRefModel())
    }

}
