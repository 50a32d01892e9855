/*
 * Collects offline-resource and skeleton-resource hit records reported by WebResMonitor, grouping
 * them by the uniqueId of the container that holds the reporting view, and exposes them to a
 * debugger plugin. All record state lives in the companion object, so every plugin instance shares
 * it. attach() must run before any hits are recorded; it registers the monitor listener and the
 * lifecycle callback, and detach() unregisters both and empties every map. Each plugin instance
 * reads only its own container's records.
 */
package com.ralsavex.module.webview.debugger.plugin

import android.webkit.WebView

import androidx.lifecycle.Lifecycle

import com.ralsavex.module.webview.container.helper.WebLifecycleMonitor
import com.ralsavex.module.webview.container.widget.WebContainerLayout
import com.ralsavex.module.webview.debugger.WebDebugger
import com.ralsavex.module.zzwebresource.ability.skeleton.widget.SkeletonView
import com.ralsavex.module.zzwebresource.common.monitor.OfflineResHitRecord
import com.ralsavex.module.zzwebresource.common.monitor.SkeletonResHitRecord
import com.ralsavex.module.zzwebresource.common.monitor.WebResMonitor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WebResourceDebugger(host: IWebDebuggerHost, webContainerLayout: WebContainerLayout)
    :IWebDebuggerPlugin(host,webContainerLayout) {
    companion object{

        /**
         * Keyed by container uniqueId; the listener below writes to it only from coroutines on the
         * main dispatcher.
         */
        private val offlineResHitRecords = mutableMapOf<String,MutableList<OfflineResHitRecord>>()

        private val skeletonResHitRecords = mutableMapOf<String,MutableList<SkeletonResHitRecord>>()

        fun getOfflineResHitRecords(uniqueId:String): List<OfflineResHitRecord>? {
            // Returns a newly sorted list ordered by hitTime, so records that arrived as 300 then
            // 100 come back as 100 then 300; returns null if nothing was stored for this id or it
            // was cleared.
            return offlineResHitRecords[uniqueId]?.sortedBy { it.hitTime }
        }

        fun clearOfflineResHitRecords(uniqueId:String){
            offlineResHitRecords.remove(uniqueId)
        }

        fun getSkeletonResHitRecords(uniqueId:String): List<SkeletonResHitRecord>? {
            return skeletonResHitRecords[uniqueId]?.sortedBy { it.hitTime }
        }

        fun clearSkeletonResHitRecords(uniqueId:String){
            skeletonResHitRecords.remove(uniqueId)
        }

        val webResMonitorListener = object :WebResMonitor.Listener{
            override fun onHitOfflineRes(webView: WebView, hitRecord: OfflineResHitRecord) {
                GlobalScope.launch (Dispatchers.Main){
                    // A view that resolves to no container is dropped here, so its hit is never
                    // stored under any key.
                    val uniqueId = WebDebugger.findWebContainerLayout(webView)?.uniqueId ?: return@launch
                    // The first hit for an id creates that id's list and later hits append to it,
                    // so repeated records are all kept.
                    offlineResHitRecords.getOrPut(uniqueId){
                        mutableListOf()
                    }.add(hitRecord)
                }
            }

            override fun onHitSkeletonRes(
                skeletonView: SkeletonView,
                hitRecord: SkeletonResHitRecord
            ) {
                GlobalScope.launch (Dispatchers.Main){
                    val uniqueId = WebDebugger.findWebContainerLayout(skeletonView)?.uniqueId ?: return@launch
                    skeletonResHitRecords.getOrPut(uniqueId){
                        mutableListOf()
                    }.add(hitRecord)
                }
            }

        }

        private val webContainerLifecycleChangeCallback = object :WebLifecycleMonitor.Callback{
            override fun onLifecycleChanged(
                webContainerLayout: WebContainerLayout,
                event: Lifecycle.Event
            ) {
                //容器销毁时清除相关日志，防止内存泄露
                if(event == Lifecycle.Event.ON_DESTROY){
                    offlineResHitRecords.remove(webContainerLayout.uniqueId)
                    skeletonResHitRecords.remove(webContainerLayout.uniqueId)
                }
            }
        }

        fun attach(){
            WebResMonitor.addListener(webResMonitorListener)
            WebLifecycleMonitor.addWebContainerLifecycleCallback(webContainerLifecycleChangeCallback)
        }

        fun detach(){
            WebResMonitor.removeListener(webResMonitorListener)
            WebLifecycleMonitor.removeWebContainerLifecycleCallback(webContainerLifecycleChangeCallback)
            // After detach the getters return null for every id until new hits arrive under a
            // later attach.
            offlineResHitRecords.clear()
            skeletonResHitRecords.clear()
        }


    }

    override fun isHit(): Boolean {
        // Only offline records count here, so a container with skeleton hits alone is not reported
        // as hit; both null and an empty list give false.
        return !getOfflineResHitRecords(webContainerLayout.uniqueId).isNullOrEmpty()
    }

    override fun createPluginFragment(): WebResourceDebuggerFragment {
        return WebResourceDebuggerFragment(this)
    }


    override fun getPluginName(): String {
        return "离线包"
    }

    override fun getPluginPriority(): Int {
        return 200
    }
}
