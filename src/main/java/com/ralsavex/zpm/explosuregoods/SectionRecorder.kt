/*
 * Builds one exposure report for a single section. It selects this section's pending exposures,
 * joins their positions, ids and extras into the shared params map, records them as reported, and
 * passes the map to the report callback.
 */
package com.ralsavex.zpm.explosuregoods

import com.ralsavex.zpm.ZPMManager

/**
 * description 一个 {@GoodsExposure#sectionId} 的状态记录者
 *
 */
class SectionRecorder(
    private val sectionId: String,
    private val rstMark: Long,
    val params: MutableMap<String, String>,
) {
    /**
     * 本段已上报的曝光记录
     */
    val reportedExposures by lazy(LazyThreadSafetyMode.NONE) { HashSet<ItemExposureData>() }

    private fun checkState() {
        if (ZPMManager.debugEnabled && rstMark < 0) {
            // rstMark 非法时不做处理
        }
    }

    fun recordExposure(
        pendingExposures: HashSet<ItemExposureData>,
        extraTrace: (List<ItemExposureData>) -> Map<String, String>?,
        report: (params: Map<String, String>) -> Unit
    ) {
        checkState()

        // Negative positions and exposures from other sections are dropped. Sorting by position
        // keeps the three joined lists aligned in position order.
        val filterExposures = pendingExposures.filter { it.position >= 0 && it.sectionId == sectionId }.sortedBy { it.position }
        if (filterExposures.isEmpty()) return

        val storedParams = extraTrace.invoke(filterExposures)
        val indexBuilder = StringBuilder()
        val goodsBuilder = StringBuilder()
        // 只有存在 extra 时才拼接 tagName
        val exposuresBuilder = filterExposures.firstOrNull {
            it.extra != null
        }?.let {
            StringBuilder()
        }

        filterExposures.forEach {
            // A separator goes before every entry except the first. For example, positions 1 and 3
            // with ids b and a give indexList 1&3 and goodsList b&a. An entry without an extra
            // adds an empty slot to tagName.
            if (indexBuilder.isNotEmpty()) {
                indexBuilder.append('&')
                goodsBuilder.append('&')
                exposuresBuilder?.append('&')
            }
            indexBuilder.append(it.position)
            goodsBuilder.append(it.infoId)
            exposuresBuilder?.append(it.extra ?: "")
            reportedExposures.add(it)
        }

        params["indexList"] = indexBuilder.toString()
        params["goodsList"] = goodsBuilder.toString()
        params["rstmark"] = rstMark.toString()
        exposuresBuilder?.let {
            params["tagName"] = it.toString()
        }
        storedParams?.let {
            params.putAll(storedParams)
        }
        report.invoke(params)
        // Extra trace keys are removed after reporting so they do not carry over into the next
        // call that reuses params. The fixed keys stay and are overwritten on the next call.
        storedParams?.let {
            storedParams.forEach {
                params.remove(it.key)
            }
        }
    }
}
