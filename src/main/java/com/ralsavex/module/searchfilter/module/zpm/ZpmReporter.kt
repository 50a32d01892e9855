/*
 * Sends search-filter tracking events for one page to ZPMTracker. Each tracking call first checks
 * the shared enabled flag and drops null section ids. It then merges the caller's common params
 * with flat key/value varargs. Area exposure is reported against the page object, while
 * filter-goods and click events use a page id resolved once at construction. Filter-goods data
 * comes from the SearchFilterManager's data provider and is sent as JSON.
 */
package com.ralsavex.module.searchfilter.module.zpm

import android.view.View
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet
import com.ralsavex.module.warningdialog.WarningDialog
import com.ralsavex.zpm.buz.AreaExposureCommonParams
import com.ralsavex.zpm.buz.ZPMTracker
import com.ralsavex.zpm.buz.findPageOwner
import com.ralsavex.zpm.buz.findSortBox
import com.ralsavex.zpm.buz.getPageAnnotation

class ZpmReporter(
    private val searchFilterManager: SearchFilterManager,
    private val page: Any,
    private val putZpmCommonParams: ((MutableMap<String, String?>) -> Unit)?,
    val requestTextJsonStringSelectedTextLoaded: ((SearchFilterTextHashSet) -> Unit)?,
) : ISearchFilterZPM {

    /**
     * Looked up once at construction. It falls back to SECTION_ID_IGNORE when the page owner
     * carries no page annotation.
     */
    private val pageId = getPageAnnotation(findPageOwner(page))?.id ?: ISearchFilterZPM.SECTION_ID_IGNORE

    /**
     * Starts true. Every tracking method returns early while it is false.
     */
    private var enabled = true

    private fun Array<out String>.argsInvalid(): Boolean {
        if (paramsInvalid()) return true
        return false
    }

    /**
     * Common params are added first, so a vararg key with the same name overrides them. Entries
     * whose value is null or empty are then dropped. For example, ("a","1","b","") leaves only a=1
     * besides the common params.
     */
    private fun generateParams(vararg params: String): Map<String, String> {
        val map = hashMapOf<String, String?>()
        putZpmCommonParams?.invoke(map)
        val toMutableMap = params.toMutableMap()
        if (toMutableMap != null) {
            map.putAll(toMutableMap)
        }
        // 过滤掉空值
        return map.filter { it.value?.isNotEmpty() == true } as Map<String, String>
    }

    /**
     * Only odd-length arrays are rejected, so one unpaired trailing key stops the whole event.
     * Both vararg callers run this check before generateParams.
     */
    private fun Array<out String>.paramsInvalid(): Boolean {
        if (this.size % 2 == 1) {
            WarningDialog.warning().throwable(IllegalArgumentException("埋点params为空")).log()
            return true
        }
        return false
    }

    /**
     * Reads the elements as (key, value) pairs, so [k1, v1, k2, v2] gives {k1=v1, k2=v2}, and a
     * repeated key keeps its last value. An empty array yields null, so nothing is merged.
     */
    private fun <T> Array<out T>.toMutableMap(): MutableMap<T, T>? {
        if (this.isEmpty()) return null
        if (this.size % 2 == 1) {
            WarningDialog.warning().throwable(IllegalArgumentException("埋点params不是成对的")).log()
            return null
        }
        val map = hashMapOf<T, T?>()
        for (i in indices step 2) {
            val key = this[i]
            val value = this[i + 1]
            if (key != null && value != null) {
                map[key] = value
            }
        }
        return map as MutableMap<T, T>?
    }

    override fun setEnable(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun trackAreaExposure(sectionId: String?, vararg params: String) {
        if (!enabled) return
        sectionId ?: return
        if (params.argsInvalid()) return
        ZPMTracker.trackPageAreaExposure(
            any = page,
            params = AreaExposureCommonParams()
                .setSectionId(sectionId)
                .setExtraCustomParams(generateParams(*params)),
        )
    }

    override fun trackFilterGoods(sectionId: String?) {
        if (!enabled) return
        sectionId ?: return
        if (ISearchFilterZPM.SECTION_ID_IGNORE == sectionId) return
        // 提交筛选曝光，使用SearchFilterTextHashSet.toRequestJsonString()
        this.trackFilterGoods(sectionId,
            searchFilterManager.dataProvider.getRequestTextSet(requestTextJsonStringSelectedTextLoaded))
    }

    override fun trackSingleClick(sectionId: String?, view: View?, sortName: String?) {
        if (!enabled) return
        sectionId ?: return
        // 从view中自动提取sortId
        val sortId = findSortBox(view)?.sortId
        if (sortId == null) {
            WarningDialog.warning().throwable(NullPointerException("sortId为空")).log()
            return
        }
        this.trackSingleClick(sectionId, sortName, sortId)
    }

    fun trackFilterGoods(sectionId: String?, filterData: SearchFilterTextHashSet) {
        if (!enabled) return
        sectionId ?: return
        if (ISearchFilterZPM.SECTION_ID_IGNORE == sectionId) return
        // No varargs are passed to generateParams, so only the common params travel with the JSON.
        ZPMTracker.trackFilterGoods(pageId, sectionId, filterData.toRequestJsonString(), generateParams())
    }

    override fun trackSingleClick(sectionId: String?, sortName: String?, sortId: Int?, vararg params: String) {
        if (!enabled) return
        sectionId ?: return
        // A null sortId is logged but still reported, as 0.
        val safeSortId = if (sortId == null) {
            WarningDialog.warning().throwable(IllegalArgumentException("sortId 转换 int 异常")).log()
            0
        } else sortId
        if (params.argsInvalid()) return
        ZPMTracker.trackClickWithSortName(pageId, sectionId, safeSortId, sortName, generateParams(*params))
    }

}
