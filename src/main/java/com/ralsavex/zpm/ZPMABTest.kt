/*
 * Deprecated holder for a private string cache and a value readable from outside.
 */
package com.ralsavex.zpm

@Deprecated("zpm不推荐使用。请使用 ZPMManager.ABTest")
class ZPMABTest {
    companion object {

        private val cache = HashMap<String, String>()

        var value: String? = null
            private set
    }
}
