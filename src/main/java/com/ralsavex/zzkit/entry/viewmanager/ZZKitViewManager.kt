package com.ralsavex.zzkit.entry.viewmanager

import android.app.Activity
import android.graphics.Point
import android.view.ViewGroup
import android.widget.FrameLayout

import com.ralsavex.zzkit.entry.extension.kclassCanonicalName
import com.ralsavex.zzkit.entry.kitview.AbsZZKitView
import com.ralsavex.zzkit.entry.kitview.EntranceZZKitView
import com.ralsavex.zzkit.entry.kitview.ZZKitViewInfo

/**
 * Holds the kit views shown over the current page, by tag, and the places they were moved to. A
 * kit view lives in the content frame of one page; showing it on another page moves it there.
 */
class ZZKitViewManager private constructor() {
    private val kitViews = LinkedHashMap<String, AbsZZKitView>()
    private val launchedPositions = HashMap<String, ZZKitViewInfo>()
    private val lastPositions = HashMap<String, LastZZKitViewPosInfo>()

    fun showEntrance(activity: Activity?) {
        val page = activity ?: return
        val content = page.findViewById<FrameLayout>(android.R.id.content) ?: return
        val tag = EntranceZZKitView::class.kclassCanonicalName()
        val shown = kitViews[tag]
        if (shown != null && shown.activity === page && shown.rootView?.parent === content) {
            return
        }
        shown?.let { detach(it) }
        val entrance = EntranceZZKitView()
        entrance.setAttachActivity(page)
        entrance.createView(page)
        content.addView(entrance.rootView, entrance.layoutParams)
        kitViews[tag] = entrance
        ZZKitManager.isVisible = true
        entrance.onAttached()
    }

    fun hideAllKitViews() {
        for (kitView in kitViews.values.toList()) {
            detach(kitView)
        }
        ZZKitManager.isVisible = false
    }

    private fun detach(kitView: AbsZZKitView) {
        val root = kitView.rootView
        (root?.parent as? ViewGroup)?.removeView(root)
        kitView.onDetached()
        kitView.release()
        kitView.onRelease()
    }

    fun removeKitView(tag: String) {
        kitViews.remove(tag)
    }

    fun getLaunchedKitViewPosInfo(tag: String): ZZKitViewInfo? = launchedPositions[tag]

    fun updateLaunchedKitViewPos(tag: String, x: Int, y: Int) {
        launchedPositions[tag] = ZZKitViewInfo(Point(x, y))
    }

    fun getLastKitViewPosInfo(tag: String): LastZZKitViewPosInfo? = lastPositions[tag]

    fun saveLastKitViewPosInfo(tag: String, info: LastZZKitViewPosInfo) {
        lastPositions[tag] = info
    }

    companion object {
        private val instance = ZZKitViewManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
