/*
 * Keeps TemplateAndLayout entries in a bounded pool and adds lookup by template model or by URL on
 * top of the synchronized base pool. When the pool is full, a push makes room only by evicting an
 * entry whose type is 2. A URL match takes the chosen entry out of the pool.
 */
package com.ralsavex.module.webview.prerender

class TemplatePool(initMaxPoolSize: Int) : SynchronizedPool<TemplateAndLayout>(initMaxPoolSize) {
    fun hasAvailableSpace(): Boolean = synchronized(lock) {
        // A full pool still has room when it holds a type 2 entry, which push may evict
        size() < maxPoolSize || find { it.type == 2 }.isNotEmpty()
    }

    /**
     * True when any pooled entry's template equals instance by TemplateModel.isEqual.
     * isNullOrEmpty also treats a null find result as no match.
     */
    fun isExist(instance: TemplateModel): Boolean {
        val find = find { target ->
            TemplateModel.isEqual(instance, target.template)
        }
        return find.isNullOrEmpty().not()
    }

    fun matchTargetUrl(targetUrl: String): TemplateAndLayout? {
        var temp: TemplateAndLayout? = null
        for (template in find { it.template.match(targetUrl) }) {
            // Among the matches, this keeps the entry with the most urlQuery entries, counting
            // null as 0. The strict < keeps the earlier entry on ties, so sizes 2, 3, 3 pick the
            // first 3.
            if (temp == null || (temp.template?.urlQuery?.size ?: 0) < (template.template?.urlQuery?.size ?: 0)) {
                temp = template
            }
        }
        // Removing the chosen entry hands it out only once. The method returns null when nothing
        // matches.
        if (temp != null) {
            remove(temp)
        }
        return temp
    }

    override fun push(instance: TemplateAndLayout): Boolean {
        // The size check, the eviction and the insert all run under lock, so other code
        // synchronized on it cannot fill the freed slot in between.
        synchronized(lock) {
            if (size() >= maxPoolSize) {
                // 池内已满且无待删除项，将无法继续放入
                val firstOrNull = find { it.type == 2 }.firstOrNull()
                return if (firstOrNull == null) {
                    false
                } else {
                    PrerenderLogger.d(TAG, "add_template_need_remove, remove_template=${firstOrNull.template}")
                    remove(firstOrNull)
                    super.push(instance)
                }
            }
            return super.push(instance)
        }
    }

    companion object {
        const val TAG = "WebPrerender#TemplatePool"
    }
}
