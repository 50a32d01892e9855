package com.ralsavex.zzkit.entry.trigger

import android.content.Context

import com.ralsavex.zzkit.core.annotation.DebugKit
import com.ralsavex.zzkit.core.kit.AbsDebugKit

/**
 * The kit panel's row that asks again whether the floating entry may show
 * (SetEntryTriggerViewAction: the server's answer, or at once in debug starts).
 */
@DebugKit(name = "调试入口")
class ZZKitEntryTriggerDebugKit : AbsDebugKit() {
    override fun onOpen(context: Context) {
        SetEntryTriggerViewAction().invoke()
    }
}
