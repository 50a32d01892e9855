/*
 * Holds where an activity was launched from, as from, refContent and extraParams. These are
 * readable anywhere but settable only inside the module, and From supplies the default source code
 * 0.
 */
package com.ralsavex.zpm.appstart

import androidx.lifecycle.ViewModel

class ActivityLaunchViewModel: ViewModel() {
    var from = From.getDefaultFrom()
        internal set
    var refContent: String? = null
        internal set
    var extraParams: Map<String, String>? = null
        internal set

    internal object From {
        //默认（没有特定From）
        private const val DEFAULT_FROM = 0
        private const val FROM_1 = 1
        private const val FROM_2 = 2
        private const val FROM_3 = 3

        internal fun getDefaultFrom() = DEFAULT_FROM
    }
}
