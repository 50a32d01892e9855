/*
 * Keeps a process-wide list of global exposure listeners and defines the listener a tracker
 * reports batches to. dispatchExposure sends an infoId to every registered global listener in the
 * order they were registered. Registering the same listener twice keeps a single entry.
 */
package com.ralsavex.zpm.explosuregoods

import android.view.View

/**
 * @description 商品曝光
 */
class ExplosureGoods {

    interface OnTrackExposureListener {
        /**
         * @param params 上报的 params
         */
        fun onTrack(positions: List<Int>, data: List<ItemExposureData>, params: MutableMap<String, String>)

        /**
         * Has a no-op default body, so implementers may override only onTrack; the tracer calls it
         * once per valid item, before batching.
         */
        fun onItemExposed(view: View, lifecycleOwner: Any?, data: ItemExposureData) {}
    }

    companion object {
        /**
         * Shared by every ExposureTracer, since it lives in the companion object.
         */
        private val globalExposureListeners: MutableList<OnGlobalExposureListener> = mutableListOf()

        internal fun dispatchExposure(infoId: String) {
            globalExposureListeners.forEach { it.onGlobalExposure(infoId) }
        }

        /**
         * 注册全局曝光回调
         */
        @JvmStatic
        fun registerGlobalExposureListener(listener: OnGlobalExposureListener) {
            // contains uses equals, so an equal listener that is already registered is ignored
            // rather than called twice.
            if (!globalExposureListeners.contains(listener)) {
                globalExposureListeners.add(listener)
            }
        }

        /**
         * 注销全局曝光回调
         */
        @JvmStatic
        fun unregisterGlobalExposureListener(listener: OnGlobalExposureListener) {
            globalExposureListeners.remove(listener)
        }
    }

    /**
     * 全局的商品曝光回调
     */
    fun interface OnGlobalExposureListener {
        /**
         * 当商品曝光时的回调，是在内部曝光后就会回调，可以没有条件拦截，曝光就会回调
         *
         * @param infoId 曝光的商品
         */
        fun onGlobalExposure(infoId: String)
    }

}
