/*
 * Helpers that resolve tracking context for a view, fragment or activity. A page owner is
 * recognised by the ZPMPage annotation on its class. For a fragment without it, the search climbs
 * to the parent fragment or, failing that, the activity. Page ids and common params come from
 * ZPMManager, and a fragment is looked up through its activity. The SortBox lookup walks up the
 * view hierarchy, reading the view_sort_box tag at each level.
 */
package com.ralsavex.zpm.buz

import com.ralsavex.zpm.R
import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.ralsavex.zpm.PageCommonParams
import com.ralsavex.zpm.SortBox
import com.ralsavex.zpm.ZPMManager
import com.ralsavex.zpm.ZPMPage

private fun isZPMPage(pageOwner: Any?): Boolean {
    return pageOwner?.javaClass.let {
        it?.getAnnotation(ZPMPage::class.java) != null
    }
}

/**
 * 返回fragment或者activity所在activity当前页面的pageId。
 */
internal fun getPageName(it: Any?): String? {
    if (it is Fragment) {
        return ZPMManager.getPageOfActivity(it.activity)?.lastPage?.pageId
    } else if (it is Activity) {
        return ZPMManager.getPageOfActivity(it)?.lastPage?.pageId
    }
    return null
}

/**
 * 查找`view`所在的[SortBox]，自身没有时沿父控件向上查找。
 * @param it 控件
 */
internal fun findSortBox(it: View?): SortBox? {
    val sortBox = it?.getTag(R.id.view_sort_box) as? SortBox
    return sortBox ?: run {
        val parent = it?.parent as? View
        if (parent != null) {
            // When no view up to the root carries the tag, the lookup returns null.
            findSortBox(parent)
        } else {
            null
        }
    }
}

/**
 * 获取对应的`pageId`下面的公共参数。
 * @param pageId 页面对象。
 * @return [pageId]对应的公共参数
 */
fun getPageCommonParams(pageId: Any?): PageCommonParams? {
    return when (pageId) {
        null ->
            null
        is Fragment ->
            ZPMManager.findPageParams(pageId.activity, pageId)
        else ->
            ZPMManager.findPageParams(pageId, pageId)
    }
}

fun findPageOwner(scrollHost: Any?): Any? {
    var owner: Any? = scrollHost
    if (!isZPMPage(owner)) {
        if (owner is Fragment) {
            // The search recurses until it reaches an annotated owner or a non-fragment, so an
            // activity is returned even without the annotation, and a detached fragment yields
            // null.
            owner = findPageOwner(owner.parentFragment ?: owner.activity)
        }
    }
    return owner
}

fun getPageAnnotation(pageOwner: Any?): ZPMPage? {
    return pageOwner?.javaClass.run {
        (this?.getAnnotation(ZPMPage::class.java))
    }
}
