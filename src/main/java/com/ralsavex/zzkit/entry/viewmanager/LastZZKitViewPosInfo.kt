package com.ralsavex.zzkit.entry.viewmanager

/**
 * The last place and measured size of a kit view, kept by its tag.
 */
class LastZZKitViewPosInfo {
    var leftMargin = 0
    var topMargin = 0
    var width = 0
    var height = 0
}
