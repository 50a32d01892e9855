/*
 * Holds one whitelist entry: a host plus a set of paths that is created only when the first
 * non-null path is added.
 */
package com.ralsavex.module.webview.container.buz.whitelist.type

import androidx.annotation.Keep

/**
 * 描述 白名单的每个实体Item，可能为host或者host+多个path
 *
 * @see WhiteListTypeHostPaths
 */
@Keep
class HostPaths {

    val host: String
    var paths: MutableSet<String>? = null

    constructor(host: String) {
        this.host = host
    }

    /**
     * A null path is ignored, and a repeated path is stored once because paths is a HashSet.
     */
    fun addPath(path: String?) {
        if (path == null) {
            return
        }
        if (paths == null) {
            paths = HashSet()
        }
        paths!!.add(path)
    }

}
