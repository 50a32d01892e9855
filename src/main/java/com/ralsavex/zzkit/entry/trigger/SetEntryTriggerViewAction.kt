/*
 * Returns an action with no arguments that asks ZZKitEntryTrigger to refresh the kit entry when it
 * runs.
 */
package com.ralsavex.zzkit.entry.trigger

internal fun SetEntryTriggerViewAction(): () -> Unit = {
    ZZKitEntryTrigger.refreshEntry()
}
