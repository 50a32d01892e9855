/*
 * Holds raw, nullable prerender settings and exposes them through getters that fill in defaults
 * when values are missing. The template pool size comes either from memory tiers checked against
 * the JVM max heap or from a fixed count. A device is disabled when any valid constraint matches
 * the given Context. The inner helper groups prerender scenes by type the first time they are
 * looked up.
 */
package com.ralsavex.module.webview.prerender

import android.content.Context
import androidx.annotation.Keep
import androidx.annotation.RestrictTo

@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class PrerenderConfig(
    private val isOpenPreRender: String? = null,
    private val platform: String? = null,
    private val renderMaxTimeout: Long? = null,
    private val renderedListMaxCount: Int? = null,
    private val willRenderListMaxCount: Int? = null,
    private val singleUrlFailMaxCount: Int? = null,
    private val urlTypeFailMaxCount: Int? = null,
    val preRenderList: List<TemplateModel>? = null,
    val tempPreRenderList: List<PrerenderScene>? = null,
    val delayRenderSeconds: Long? = null,
    val memTplCountRestrict: List<MemTplCountRestrict>? = null,
    val disableDevices: List<DeviceConstraints>? = null
) {

    val configHelper = ConfigHelper()

    /**
     * Only the exact string "1" turns prerendering on; null or any other value means off.
     */
    fun getIsOpenPreRender(): Boolean = isOpenPreRender == "1"

    val renderMaxTimeoutMillis: Long
        get() = (renderMaxTimeout ?: 10) * 1000L

    /**
     * Zero or negative values count as unset and fall back to 2.
     */
    val renderParallelism: Int
        get() = willRenderListMaxCount?.takeIf {
            it > 0
        } ?: 2

    fun getSingleUrlFailMaxCount(): Int = singleUrlFailMaxCount ?: 3

    fun getUrlTypeFailMaxCount(): Int = urlTypeFailMaxCount ?: 3

    /**
     * 判断当前设备是否被禁用
     */
    internal fun isDisableDevice(context: Context): Boolean {
        // The comparison with true makes a null list yield false.
        return disableDevices
            ?.filterNotNull()
            ?.filter { it.isValid() }
            ?.any { it.isMatch(context) } == true
    }

    /**
     * 获取最大预渲染模板数量
     * (这个数字作为模板池管理的大小)
     */
    internal fun maxTemplatePoolSize(): Int {
        return when {
            // 1. 按 memTplCountRestrict 配置
            // memTplCountRestrict 是：
            //   maxMemory：MB 维度的阈值（用“当前 JVM 最大可用堆内存”对比）。
            //   tplCount：在阈值满足时，允许的“模板缓存上限”。
            !memTplCountRestrict.isNullOrEmpty() -> {
                val maxMemoryInMB = Runtime.getRuntime().maxMemory() / (1024 * 1024)

                // 找到匹配的最高内存阈值（maxMemory 最大且 maxMemoryInMB 大于等于 maxMemory）
                memTplCountRestrict
                    .filterNotNull()
                    .filter {
                        it.isValid()
                    }
                    .sortedBy {
                        // Tiers are sorted ascending, so the last threshold at or below the heap
                        // wins. For example, tiers 256→3, 512→6 and 1024→10 with a 512 MB heap
                        // give 6. A heap below every tier gives 0.
                        it.maxMemory
                    }
                    .fold(0) { acc, restrict ->
                        if (maxMemoryInMB >= restrict.maxMemory!!) {
                            restrict.tplCount!!
                        } else {
                            acc
                        }
                    }
            }
            // 2. 未配置 memTplCountRestrict 时使用 renderedListMaxCount（模板池大小）
            else -> {
                // This default is used only when the list is null or empty. A non-empty list with
                // no valid entries yields 0 instead.
                renderedListMaxCount ?: 5
            }
        }
    }

    // ============================== 缓存相关 ==============================

    inner class ConfigHelper {
        /**
         * Scenes with a null type are stored under the empty-string key.
         */
        private val tempPreRenderMap: HashMap<String, MutableList<PrerenderScene>> by lazy {
            HashMap<String, MutableList<PrerenderScene>>().apply {
                tempPreRenderList?.forEach {
                    val type = it.type ?: ""
                    // 1. 根据type从缓存中取
                    // 2. 如果没有就新建一个
                    // 3. 添加数据到list
                    getOrPut(type) { mutableListOf() }.add(it)
                }
            }
        }

        fun getPrerenderScenesByType(
            type: String?
        ): List<PrerenderScene>? {
            val key = type ?: ""
            // Returns null, not an empty list, for a type that has no scenes.
            return tempPreRenderMap[key]
        }
    }
}
