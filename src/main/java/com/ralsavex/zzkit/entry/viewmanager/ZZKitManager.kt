package com.ralsavex.zzkit.entry.viewmanager

/**
 * The entry's switches: whether the entrance should show on each page (isShowEntry), whether it is
 * shown now (isVisible), and whether new kit views keep their place across pages (sticky).
 */
object ZZKitManager {
    @JvmStatic
    var isVisible = false

    @JvmStatic
    var isShowEntry = false

    @JvmStatic
    var sticky = false
}
