/*
 * Carries a page's own untyped business parameters, assignable only inside this class.
 */
package com.ralsavex.module.searchfilter.vo

import androidx.annotation.Keep

@Keep
open class SearchFilterModuleServerParamsOutput {

    /**
     * 页面自身的业务参数
     * k-v 可以是任意结构
     */
    var businessParams: Map<Any?, Any?>? = null
        private set
}
