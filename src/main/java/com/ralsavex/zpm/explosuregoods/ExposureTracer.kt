/*
 * Collects exposed items into a pending set and reports them in batches, section by section.
 * onExposure accepts items whose position is non-negative, notifies the listeners and starts a
 * report once the set grows past ZPMConfig.globalThreshold. onIntercept answers whether an item is
 * already pending or already reported by any section recorder. trackExposure needs enable to be
 * true and a non-empty set. It then resolves the page id and query from the container view's
 * activity and gives the set to each SectionRecorder, with callbacks that build the params and
 * send the report. Finally it clears the set and flushes on a background coroutine.
 */
package com.ralsavex.zpm.explosuregoods

import android.view.View
import com.ralsavex.autotrack.sdk.AutoTrackUtils
import com.ralsavex.zpm.LegoUtils
import com.ralsavex.zpm.ZPMConfig
import com.ralsavex.zpm.ZPMManager
import com.ralsavex.zpm.createLogger
import com.ralsavex.zpm.explosuregoods.calculator.IExposureCalculator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * @description 商品曝光追踪
 */
class ExposureTracer {

    private val logger by lazy { createLogger("ExplosureGoods") }

    constructor()

    private var trackListener: ExplosureGoods.OnTrackExposureListener? = null

    private var containerView: View? = null
    private var enable = false
    private var pageId: String? = null
    private var pageQuery: String? = null
    private var calculator: IExposureCalculator? = null
    private var sectionRecorders: Map<String, SectionRecorder> = emptyMap()
    private val pendingExposures: HashSet<ItemExposureData> by lazy { hashSetOf() }

    /**
     * Returns twice the position minus the corrected value. For example, position 5 corrected to 3
     * gives 5 - 3 + 5 = 7. An identity corrector gives back 5, and with no calculator or corrector
     * the position is returned unchanged.
     */
    private fun computeCorrectedPosition(position: Int): Int {
        val corrector = calculator?.positionCorrector ?: return position
        val corrected = corrector.correct(position)
        return position - corrected + position
    }

    /**
     * 处理单个商品的曝光
     */
    private fun onExposure(view: View, lifecycleOwner: Any?, data: ItemExposureData) {
        // 只处理有效的 item
        if (data.position >= 0) {
            // 通知全局曝光
            trackListener?.onItemExposed(view, lifecycleOwner, data)
            // Global listeners hear of every valid item at once, whether or not a report follows.
            ExplosureGoods.dispatchExposure(data.infoId)

            // Equality ignores position, so the same item seen again at another index does not
            // grow the set.
            pendingExposures.add(data)

            // 超出全局上限时执行一次上报
            if (pendingExposures.size > ZPMConfig.globalThreshold) {
                // The check is strictly greater, so with a threshold of 50 the report fires on the
                // 51st distinct item.
                trackExposure()
            }
        }

        if (ZPMManager.debugEnabled) {
            logger.d("onExposure $data")
        }
    }

    /**
     * 是否拦截曝光
     */
    private fun onIntercept(data: ItemExposureData): Boolean {
        // 判断是否已经加入曝光队列，加入的话，则是拦截上传
        val isPending = pendingExposures.contains(data)
        // Once any section has recorded the item as reported, it stays intercepted.
        return isPending || sectionRecorders.any {
            it.value.reportedExposures.contains(data)
        }
    }

    private fun resolvePageInfo() {
        // The page id is looked up only once; after a non-null value is found it is kept.
        if (pageId == null) {
            pageId = ZPMManager
                .getPageOfActivity(AutoTrackUtils.findActivity(containerView))?.lastPage?.pageId
        }
        if (ZPMManager.debugEnabled) {
            val currentPageId = pageId
        }
        // If the page params carry no query, pageQuery stays null and the lookup is tried again on
        // the next report.
        if (pageQuery == null) {
            val activity = AutoTrackUtils.findActivity(containerView)
            val pageBox = ZPMManager.getPageOfActivity(activity)?.lastPage
            val params = ZPMManager.findPageParams(activity, pageBox?.page)
            if (!params?.pageQuery.isNullOrEmpty()) {
                // Every section recorder's params get the same "pagequery" value.
                this.sectionRecorders.values.forEach { it.params["pagequery"] = params?.pageQuery ?: "" }
                pageQuery = params?.pageQuery ?: ""
            }
        }
    }

    /**
     * 统计曝光进行上报
     */
    fun trackExposure() {
        // Both early returns leave pendingExposures untouched, so the items wait for a later call.
        if (!enable) {
            return
        }
        if (pendingExposures.isEmpty()) {
            return
        }

        // The page info is resolved before recording, so the report callbacks see the page id and
        // any pagequery.
        resolvePageInfo()

        sectionRecorders.values.forEach {
            it.recordExposure(
                pendingExposures,
                extraTrace = { data ->
                    if (data.isEmpty() || trackListener == null) {
                        // With an empty batch or no track listener, no extra params are built.
                        return@recordExposure null
                    }
                    val commonParams = mutableMapOf<String, String>()
                    trackListener!!.onTrack(
                        data.map { itemExposureData ->
                            computeCorrectedPosition(itemExposureData.position)
                        },
                        data,
                        commonParams
                    )
                    commonParams
                },
                report = { params ->
                    logger.d("traceExposure explosureGoods $params")
                    LegoUtils.report("explosureGoods", this.pageId, params.toMutableMap<String, String?>())
                })
        }

        // The set is cleared only after all recorders have received it, so each section sees the
        // same items.
        pendingExposures.clear()

        // The flush runs on the Default dispatcher and is not awaited, so trackExposure returns
        // before it finishes.
        GlobalScope.launch(Dispatchers.Default) {
            LegoUtils.flush()
        }
    }

}
