/*
 * Reports an area exposure for the page fragment that holds a view. The report carries the section
 * label, sort id and click common params that Utils finds for that view.
 */
@file:JvmName("ZPMKt")

package com.ralsavex.zpm.buz

import android.view.View

/**
 * ZPM 扩展函数
 */

/**
 * 上报控件所在区域的曝光埋点
 */
internal fun View.trackExposure() {
    val sectionId = Utils.findSectionBox(this)?.label
    val sortId = Utils.findSortBox(this)?.sortId
    val clickCommonParams = Utils.getClickCommonParams(this)
    val pageHost = Utils.findPageFragment(this)
    ZPMTracker.trackPageAreaExposure(pageHost, AreaExposureCommonParams().apply {
        setSectionId(sectionId)
        setExtraCustomParams(mutableMapOf<String, String>().apply {
            sortId?.let { put("sortId", it.toString()) }
            clickCommonParams?.sortName?.let { put("sortName", it) }
            clickCommonParams?.postId?.let { put("postid", it) }
            clickCommonParams?.infoId?.let { put("infoId", it) }
            // These are added last, so an extra param under sortId, sortName, postid or infoId
            // overrides the value set above.
            clickCommonParams?.extraCustomParams?.let { putAll(it) }
        })
    })
}
