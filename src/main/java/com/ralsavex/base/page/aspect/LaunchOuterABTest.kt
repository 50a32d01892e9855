/*
 * Reads the interceptGeTuiLaunchIntent A/B value. Only the value "1" makes this return true.
 */
package com.ralsavex.base.page.aspect

import com.ralsavex.base.abtest.ABTestManager
import com.ralsavex.base.abtest.ABTestSet

@ABTestSet
object LaunchOuterABTest {
    /**
     * 是否拦截个推的LaunchIntent
     */
    fun shouldInterceptGeTuiLaunchIntent(): Boolean =
        ABTestManager.getInstance().isValueEqual("interceptGeTuiLaunchIntent", "1")
}
