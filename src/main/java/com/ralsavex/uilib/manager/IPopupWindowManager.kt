package com.ralsavex.uilib.manager

/**
 * The popup queue as its windows see it: a window that closes frees its position and lets the
 * next message show. Position 0 is never held, so a call without one frees nothing.
 */
interface IPopupWindowManager {

    fun pollMessage(currentPosition: Int = 0)
}
