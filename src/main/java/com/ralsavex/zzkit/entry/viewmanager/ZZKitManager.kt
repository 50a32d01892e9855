package com.ralsavex.zzkit.entry.viewmanager

/**
 * The entry's switches: whether the entrance should show on each page (isShowEntry), whether it is
 * shown now (isVisible), and whether a new kit view snaps to a screen edge when released (sticky).
 */
object ZZKitManager {
    @JvmStatic
    var isVisible = false

    @JvmStatic
    var isShowEntry = false

    @JvmStatic
    var sticky = false
}
