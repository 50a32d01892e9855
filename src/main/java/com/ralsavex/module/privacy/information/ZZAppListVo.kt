/*
 * Holds nullable app-list and install-time strings, retained from shrinking by @Keep.
 */
package com.ralsavex.module.privacy.information

import androidx.annotation.Keep

@Keep
class ZZAppListVo {
    var list: String? = null
    var installTime: String? = null
}
