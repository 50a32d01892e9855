/*
 * Checks whether the caller runs on the Android main thread, but only while assertions are on; a
 * failed check throws IllegalStateException.
 */
package com.ralsavex.module.assertutil.impl

import android.os.Looper
import com.ralsavex.module.assertutil.interf.AssertUtil

class AssertUtilImpl : AssertUtil {

    /**
     * Starts false, so both thread checks do nothing until assertEnable(true) is called.
     */
    var assertEnable = false

    override fun assertEnable(enable: Boolean) {
        assertEnable = enable
    }

    override fun isAssertEnable(): Boolean {
        return assertEnable
    }

    override fun mainThread() {
        if (assertEnable) {
            val isMainThread = Looper.getMainLooper() == Looper.myLooper()
            check(isMainThread) { "Assertion failed: NOT in main thread" }
        }
    }

    override fun subThread() {
        if (assertEnable) {
            // A thread without a Looper gets null from myLooper, so it counts as a sub thread
            // here.
            val isSubThread = Looper.getMainLooper() != Looper.myLooper()
            check(isSubThread) { "Assertion failed: NOT in sub thread" }
        }
    }

}
