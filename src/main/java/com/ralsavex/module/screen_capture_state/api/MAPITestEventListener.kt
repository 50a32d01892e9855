/*
 * Declares a remote-caller listener interface that receives TestEvent instances through onEvent.
 */
package com.ralsavex.module.screen_capture_state.api

import com.ralsavex.remotecaller.interfaces.IListenerCaller

interface MAPITestEventListener : IListenerCaller {
    fun onEvent(event: TestEvent)
}
